/*
 * Base listener for lifecycle events of a hosting fragment; it keeps no state. onStop,
 * onDestroyView and onDestroy do nothing. The other methods execute throw null, which raises
 * NullPointerException, so a subclass must override each of those its host fragment forwards.
 */
package app.net.holder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 方便继承实现对 Fragment 各个生命周期的监听
 */
public class FragmentCallbacks {

    public void onHiddenChanged(boolean hidden) {
        throw null;
    }

    public void onResume() {
        throw null;
    }

    public void onPause() {
        throw null;
    }

    public void onStop() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        throw null;
    }

    public void onDestroyView() {

    }

    public void onDestroy() {

    }

    public void onDetach() {
        throw null;
    }

    public void onUserVisibleHint(boolean isVisibleToUser) {
        throw null;
    }

}
