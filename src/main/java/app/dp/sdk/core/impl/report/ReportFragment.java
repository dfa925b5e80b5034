/*
 * Shows a report form: a two-column grid of reasons, a free-text description with a live character
 * count, and an original-link field that appears only for code 321. Picking a reason through
 * reasonListener updates selectedReason, the link field's visibility and whether commit is
 * enabled. The commit click validates the input and, when reportTarget is set, posts a signed form
 * request to /feedback/report/commit. Both the network callback and the no-target path end in
 * notifyReportResult. The caller must assign drawParams and listener directly, since
 * parseArguments reads nothing and both are dereferenced without null checks.
 */
package app.dp.sdk.core.impl.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;

import java.util.HashMap;

import dynamic.feed.adapter.ItemViewHolder;
import app.feed.api.ApiClient;
import app.feed.api.ResultCallback;
import event.bus.EventBus;
import app.feed.callback.LenientJsonResponseHandler;
import app.common.AppContextHolder;
import app.common.DeviceInfo;
import app.common.HashUtils;
import app.common.HashUtils2;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.common.ToastUtils;
import app.net.holder.BaseDrawFragment;
import app.net.holder.BasePresenterFragment;
import app.net.holder.Holder;
import app.net.holder.Payload;
import app.init2.InitConfig;
import app.init2.ServerClock;
import app.init2.TokenHelper;
import app.news.model.FeedItem;
import app.news.model.StatusCode;
import sdk.core.network.transport.client.interceptor.PostRequest;
import app.content.feed.core.net.response.ListDataResult;
import app.dynamic.config.value.IntFlagValue;
import app.util.message.MessageBuilder;

public class ReportFragment extends BasePresenterFragment implements Payload {
    private static final String TAG = "DPReportFragment";
    public RecyclerView reportList;
    public ReportAdapter reportAdapter;
    public ReportStateListener listener;
    public Button commitButton;
    public FeedItem reportTarget;
    public String reportTag;
    public StatusCode selectedReason;
    public int tabType;
    public DPWidgetDrawParams drawParams;
    public EditText complainInput;
    public EditText originalLinkInput;
    public TextView descCountView;
    public RelativeLayout originalLinkLayout;

    /**
     * Keeps at most one radio button checked: the binder checks the tapped button itself, and this
     * clears the one at previousPosition. A null reason is ignored entirely.
     */
    public ReportAdapter.ReportSelectListener reasonListener = new ReportAdapter.ReportSelectListener() {
        @Override
        public void onReasonSelected(StatusCode reason, boolean isOriginal, int previousPosition) {
            if (reason != null) {
                // For code 321 the commit button follows the link field, so an empty link keeps it
                // disabled until text is typed; any other reason enables it at once.
                if (isOriginal) {
                    originalLinkLayout.setVisibility(View.VISIBLE);
                    commitButton.setEnabled((originalLinkInput.getText() == null || "".equals(originalLinkInput.getText().toString()) ? false : true));
                } else {
                    originalLinkLayout.setVisibility(View.GONE);
                    commitButton.setEnabled(true);
                }
                selectedReason = reason;
                // findViewHolderForAdapterPosition returns null for -1 (the first pick) and for
                // rows not currently laid out, so in those cases nothing is unchecked here.
                ItemViewHolder viewHolder = (ItemViewHolder) reportList.findViewHolderForAdapterPosition(previousPosition);
                if (viewHolder != null) {
                    RadioButton btn = (RadioButton) viewHolder.findView(R.id.ttdp_item_radio_btn);
                    btn.setChecked(false);
                }
            }
        }
    };

    /**
     * Reports the outcome to the host's draw listener and then to this fragment's own listener.
     * When no draw listener is set, only this fragment's own listener is told.
     */
    public static void notifyReportResult(ReportFragment fragment, boolean success) {
        // listener is dereferenced on both paths, so it must be set before any report finishes.
        if (fragment.drawParams == null || fragment.drawParams.mListener == null) {
            fragment.listener.onReportDone(success);
            return;
        }
        // With no reportTarget the map carries group_id 0.
        long id = fragment.reportTarget != null ? fragment.reportTarget.groupId : 0;
        HashMap map = new HashMap<>();
        map.put("group_id", id);
        // This check always passes here, because the early return above already handled a missing
        // draw listener; both the one-argument and the map overloads are called.
        if (fragment.drawParams != null && fragment.drawParams.mListener != null) {
            fragment.drawParams.mListener.onDPReportResult(success);
            fragment.drawParams.mListener.onDPReportResult(success, map);
            Logger2.logDebug(TAG, "onDPReportResult isSucceed = " + success + ", map = " + map.toString(), null);
        }
        fragment.listener.onReportDone(success);
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void initViews(final View rootView) {
        // drawParams is read without a null check, so it must be assigned before the view is
        // built; mReportTopPadding is in dp and converted to pixels.
        rootView.setPadding(0, ScreenUtils2.dpToPx(drawParams.mReportTopPadding), 0, 0);
        reportList = (RecyclerView) findView(R.id.ttdp_report_list);
        // reasonListener touches commitButton and originalLinkInput, which are assigned later in
        // this method; its callbacks only run on a tap, after they are set.
        reportAdapter = new ReportAdapter(getActivity(), reasonListener);
        // Two columns, so the nine reasons fill five rows, the last holding one.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        reportList.setLayoutManager(layoutManager);
        reportList.setAdapter(reportAdapter);

        originalLinkInput = (EditText) findView(R.id.ttdp_report_original_link);
        originalLinkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, enables commit; the URL format is checked
                // only on click.
                if (s != null && !"".equals(s.toString())) {
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setEnabled(false);
                }
            }
        });

        complainInput = (EditText) findView(R.id.ttdp_report_complain_des);
        descCountView = (TextView) findView(R.id.ttdp_report_des_count);
        originalLinkLayout = (RelativeLayout) findView(R.id.ttdp_report_original_link_layout);

        complainInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                // Counts UTF-16 chars, so typing "abc" shows 3.
                int count = s.toString().length();
                descCountView.setText(String.valueOf(count));
            }
        });

        commitButton = (Button) findView(R.id.ttdp_btn_report_commit);
        // Starts disabled, so commit cannot be clicked before a reason is chosen.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the hosting activity is no longer active, the report is dropped with a
                // failure toast and no listener is notified.
                if (!AppContextHolder.isActive(getActivity())) {
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.ttdp_report_fail_tip), DPToastType.NONE);
                    return;
                }
                if (selectedReason == null) return;
                String originalUrl = originalLinkInput.getText().toString();
                // reason 321 (plagiarism) needs a valid link to the original
                if (selectedReason != null && selectedReason.code == 321 && (HashUtils2.isEmpty(originalUrl))) {
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.ttdp_report_original_link_tip), DPToastType.NONE);
                    return;
                }
                String reportUrl = originalUrl;
                // A link counts as valid only if it is non-blank and matches URL_PATTERN; for
                // reasons other than 321 a missing or malformed link is not an error and is still
                // sent unchanged as evidence_urls.
                if (reportUrl != null && reportUrl.trim().length() != 0 && HashUtils2.URL_PATTERN.matcher(reportUrl).matches()) {
                } else if (selectedReason != null && selectedReason.code == 321) {
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.ttdp_report_original_correct_link_tip), DPToastType.NONE);
                    return;
                }
                // Without reportTarget nothing is sent, and the code below reports success
                // directly.
                if (reportTarget != null) {
                    String description = complainInput.getText().toString();
                    ApiClient apiClient = ApiClient.getInstance();
                    String tag = reportTag;
                    int reportType = selectedReason.code;
                    long groupId = reportTarget.groupId;
                    // Both outcomes go through notifyReportResult, with true on success and false
                    // on error.
                    ResultCallback callback = new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            ListDataResult listDataResult = (ListDataResult) data;
                            Logger2.logDebug(TAG, "report success", null);
                            notifyReportResult(ReportFragment.this, true);
                        }

                        @Override
                        public void onError(int code, String message, Object data) {
                            ListDataResult listDataResult = (ListDataResult) data;
                            notifyReportResult(ReportFragment.this, false);
                            Logger2.logDebug(TAG, "report failed code = " + code + ", msg = " + message, null);
                        }
                    };
                    PostRequest request = new PostRequest();
                    request.tag = MessageBuilder.appendPrefixAndString(new StringBuilder(), "/feedback/report/commit");
                    request.addHeader("Content-Type", "application/x-www-form-urlencoded");
                    // The Salt header uses randomToken, separate from the shortId nonce that
                    // enters the signature.
                    request.addHeader("Salt", HashUtils.randomToken());
                    HashMap<String, String> params = new HashMap<>();
                    String salt = HashUtils.shortId();
                    String timestampString = MessageBuilder.averageAsString(ServerClock.INSTANCE, 1000L);
                    // The signature is computed from the nonce, InitConfig.secureKey and the
                    // timestamp, so the same salt and timestampString are sent below as nonce and
                    // timestamp.
                    String sign = HashUtils.sha1Sorted(salt, InitConfig.secureKey, timestampString);
                    String accessToken = TokenHelper.getInstance().getToken();
                    // Every entry is posted as a form field, including those set to empty strings.
                    params.put("source", "2208");
                    params.put("report_type", String.valueOf(reportType));
                    params.put("group_id", String.valueOf(groupId));
                    params.put("content_type", "608");
                    params.put("report_form", "");
                    params.put("desc", description);
                    params.put("evidence_urls", originalUrl);
                    params.put("app_name", "");
                    params.put("ouid", "");
                    params.put("partner", InitConfig.partner);
                    params.put("user_id", "");
                    params.put("access_token", accessToken);
                    params.put("platform_id", "1");
                    params.put("os_version", DeviceInfo.getOsVersion());
                    params.put("channel", "");
                    params.put("install_id", AppLog.getIid());
                    params.put("timestamp", timestampString);
                    params.put("signature", sign);
                    params.put("nonce", salt);
                    request.params = params;
                    request.execute(new LenientJsonResponseHandler(callback));
                    // The result arrives later through callback; returning here skips the
                    // immediate success call below.
                    return;
                }
                // Reached only when reportTarget is null: success is reported without any request.
                notifyReportResult(ReportFragment.this, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Attach and detach events are posted only when listener is set, each carrying tabType as
        // count; enabled is false here and true in attachPresenter.
        if (listener != null) {
            listener.onReportDetach(this);
            EventBus eventBus = EventBus.getInstance();
            IntFlagValue flagValue = new IntFlagValue();
            flagValue.enabled = false;
            flagValue.count = tabType;
            eventBus.post(flagValue);
        }
    }

    @Override
    public void attachPresenter() {
        super.attachPresenter();
        // Mirrors onDestroy: the listener is told first, then an event with enabled true and
        // tabType is posted.
        if (listener != null) {
            listener.onReportAttach(this);
            EventBus eventBus = EventBus.getInstance();
            IntFlagValue flagValue = new IntFlagValue();
            flagValue.enabled = true;
            flagValue.count = tabType;
            eventBus.post(flagValue);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_report;
    }

    @Override
    public Holder createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void parseArguments(Bundle args) {
    }

    public interface ReportStateListener {
        void onReportAttach(BaseDrawFragment baseDrawFragment);

        /**
         * Receives the same success flag passed to notifyReportResult.
         */
        void onReportDone(boolean success);

        void onReportDetach(BaseDrawFragment baseDrawFragment);
    }
}
