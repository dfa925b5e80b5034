package app.net.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;

/**
 * A page that lives in a host fragment (androidx or platform) and gets its lifecycle through
 * FragmentCallbacks. Its view comes from getLayoutId: a layout resource id or a ready view.
 */
public abstract class BaseDrawFragment extends FragmentCallbacks implements IDPWidget {
    public Activity activity;
    public View rootView;
    public Fragment supportFragment;
    public android.app.Fragment platformFragment;
    /** The reward scene attached to the page (see attachScene). */
    public Object scene;

    /** A layout resource id (Integer) or the View itself. */
    public abstract Object getLayoutId();

    public void initData(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onRestore(savedInstanceState);
        }
    }

    public void initView(View rootView) {
        onViewCreated(rootView);
    }

    /** Takes back the state a page saved. */
    public void onRestore(Bundle savedInstanceState) {
    }

    /** Loads the page's content once its views and presenter are made (the hosts call it last). */
    public void loadData() {
        loadContent();
    }

    public void loadContent() {
    }

    /** initData under the name the widget pages use: reads the arguments, then sets up. */
    public void onCreate(Bundle savedInstanceState) {
        parseArguments(getArguments());
        onInit();
    }

    public void parseArguments(Bundle args) {
    }

    public void onInit() {
    }

    /** initView under the name the widget pages use. */
    public void onViewCreated(View rootView) {
        initViews(rootView);
    }

    public void initViews(View rootView) {
    }

    /** The page is no longer shown (paused or hidden). */
    public void onHidden() {
    }

    public void destroy() {
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    public void attachScene(Object scene) {
        this.scene = scene;
    }

    public void setLogger(Object scene) {
        attachScene(scene);
    }

    /** True while a host fragment shows this page's view. */
    public boolean isAttachedToView() {
        return (supportFragment != null && supportFragment.getView() != null)
                || (platformFragment != null && platformFragment.getView() != null);
    }

    public void attachPresenter() {
    }

    /** Drops the views when the host's view goes away. */
    public void releaseViews() {
    }

    /** The androidx host, made on first use. */
    public Fragment getFragment() {
        if (supportFragment == null) {
            ForwardingFragment host = new ForwardingFragment();
            host.callbacks = this;
            supportFragment = host;
        }
        return supportFragment;
    }

    /** The platform host, made on first use. */
    public android.app.Fragment getFragment2() {
        if (platformFragment == null) {
            CallbackFragment host = new CallbackFragment();
            host.callbacks = this;
            platformFragment = host;
        }
        return platformFragment;
    }

    public boolean isSupportFragment() {
        return supportFragment != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            Object layout = getLayoutId();
            rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        releaseViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onHidden();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        onHidden();
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onUserVisibleHint(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }

    /** The host's visibility hint as the pages take it. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public Activity getActivity() {
        return activity;
    }

    /** getActivity under the name the grid page uses. */
    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Resources getHostResources() {
        return getResources();
    }

    /** Reloads the page when the reader comes back to it; nothing by default. */
    public void backRefresh() {
    }

    public Context getContext() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int id) {
        return getResources().getString(id);
    }

    /** The host's arguments, the androidx host's first. */
    public Bundle getArguments() {
        if (supportFragment != null) {
            return supportFragment.getArguments();
        }
        return platformFragment == null ? null : platformFragment.getArguments();
    }
}
