/*
 * Relays android.app.Fragment lifecycle events to a FragmentCallbacks object that must also be a
 * BaseDrawFragment. When callbacks is set, it supplies the view, gets the Activity in onAttach,
 * and in onViewCreated runs initData, initView, attachPresenter and loadData in that order. The
 * other events are forwarded after the framework's own handling. With callbacks null, each hook
 * does only the default Fragment work.
 */
package app.net.holder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CallbackFragment extends Fragment {

    /**
     * Set this before the fragment attaches so onAttach can store the Activity; the
     * BaseDrawFragment casts throw ClassCastException for any other subclass.
     */
    public FragmentCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (this.callbacks != null) {
            BaseDrawFragment fragment = (BaseDrawFragment) this.callbacks;
            // A context that is not an Activity fails this cast and is ignored, which leaves the
            // fragment's activity field as it was.
            try {
                fragment.activity = (Activity) context;
            } catch (Throwable ignored) {
                // context is not an Activity
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCallbacks callbacks = this.callbacks;
        if (callbacks != null) {
            // The callbacks object builds the whole view; the container and saved state are passed
            // to it unchanged.
            return callbacks.onCreateView(inflater, container, savedInstanceState);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Each hook calls super first and then forwards. Apart from onStop, onDestroyView and
        // onDestroy, a FragmentCallbacks method that is not overridden throws
        // NullPointerException.
        super.onDestroy();
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onDetach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentCallbacks callback = this.callbacks;
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            BaseDrawFragment fragment = (BaseDrawFragment) callback;
            // Data is set up before views and the presenter before loading. initView gets the
            // fragment's rootView field rather than the view argument.
            fragment.initData(savedInstanceState);
            fragment.initView(fragment.rootView);
            fragment.attachPresenter();
            fragment.loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentCallbacks callback = this.callbacks;
        if (callback != null) {
            callback.onUserVisibleHint(isVisibleToUser);
        }
    }
}
