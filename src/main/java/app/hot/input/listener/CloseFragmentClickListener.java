/*
 * On click, finishes the activity that hosts the given ListFragment, which closes the whole screen
 * rather than only removing the fragment.
 */
package app.hot.input.listener;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.crypto.decode.Base64Decoder;
import app.runtime.intrinsics.NullChecks;

public final class CloseFragmentClickListener implements View.OnClickListener {
    public final ListFragment fragment;

    public CloseFragmentClickListener(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    public final void onClick(View view) {
        Fragment fragment2 = this.fragment;
        ListFragment.Companion companion = ListFragment.Companion;
        NullChecks.checkNotNullParameter(fragment2, Base64Decoder.decodeBase64Keyed(new byte[0], 14));
        Activity activity = fragment2.getActivity();
        // getActivity returns null while the fragment is not attached to an activity; the click
        // then does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
