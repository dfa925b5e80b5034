/*
 * Bottom-sheet dialog that lists share actions in a horizontal RecyclerView, with the action keys
 * taken from the feed config. The constructor builds shareItems from the config and the visibility
 * setters trim it. onCreate, which runs on first show, copies whatever remains into the adapter,
 * so any trimming must happen before showing. show then pins the window to the bottom at full
 * width, and both cancel views close the dialog through the shared click listener.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import java.util.ArrayList;
import java.util.List;

import app.feed.config.FeedManager;
import app.sdk.core.internal.net.share.DialogRef;

public class ShareDialog extends Dialog {

    public OnItemSelectListener listener;
    public List<String> shareItems;

    public app.sdk.core.internal.net.share.ShareDialog adapter;
    public View cancelButton;
    public TextView cancelTextView;
    public RecyclerView recyclerView;

    public ShareDialog(Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
        List<String> sslist = FeedManager.getInstance().config.shareItems;

        // A copy, so the filtering and removals below never touch the config's own list.
        shareItems = new ArrayList<>(sslist);

        if (!shareItems.isEmpty()) {
            // keep only supported entries, without duplicates
            ArrayList<String> copyList = new ArrayList<>(shareItems);
            shareItems.clear();
            for (int i = 0; i < copyList.size(); i++) {
                String item = copyList.get(i);
                if (item != null && (item.equals("report") || item.equals("copy_link")
                        || item.equals("privacy_setting") || item.equals("dislike"))) {
                    if (!shareItems.contains(item)) {
                        shareItems.add(item);
                    }
                }
            }

        } else {
            // An empty config falls back to all four supported actions.
            ArrayList<String> itemList = new ArrayList<>();
            itemList.add("report");
            itemList.add("copy_link");
            itemList.add("dislike");
            itemList.add("privacy_setting");
            shareItems = itemList;
        }
    }

    public void setCopyLinkVisible(boolean show) {
        // Only hides an action: passing true does not re-add an entry removed earlier, and the
        // change reaches the adapter only if it is made before onCreate.
        if (!show) {
            if (shareItems != null) {
                shareItems.remove("copy_link");
            }
        }
    }

    public void setDislikeVisible(boolean show) {
        // Same rules as setCopyLinkVisible: removal only, and it takes effect only before the
        // dialog is first shown.
        if (!show) {
            if (shareItems != null) {
                shareItems.remove("dislike");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_share_layout);
        if (getWindow() != null) {
            try {
                // A failure to set the animation is swallowed so the dialog still opens without
                // it.
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable e) {
                // ignore
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        cancelButton = findViewById(R.id.ttdp_share_layout_cancel1);
        cancelTextView = findViewById(R.id.ttdp_share_layout_cancel2);
        cancelButton.setOnClickListener(dismissClickListener);
        cancelTextView.setOnClickListener(dismissClickListener);
        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        adapter = new app.sdk.core.internal.net.share.ShareDialog(getContext(), new DialogRef(this));
        // The adapter gets its own copy, so later changes to shareItems do not alter the rows
        // already shown.
        ArrayList itemList = new ArrayList();
        itemList.addAll(shareItems);
        adapter.addItems(itemList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                // Applied after super.show(); bottom gravity with MATCH_PARENT width plus zero
                // decor padding makes the sheet span edge to edge.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is cleared on every dismiss, so a caller that reuses this dialog must set
        // it again before the next show.
        listener = null;
    }

    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    public interface OnItemSelectListener {

        void onItemSelected(String item);
    }
}
