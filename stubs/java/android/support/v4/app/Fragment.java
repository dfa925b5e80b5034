// Stand-in for the support library's Fragment (not served on Maven Central) that ARouter 1.5.2 tests routed pages against; the app's pages are AndroidX fragments.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
