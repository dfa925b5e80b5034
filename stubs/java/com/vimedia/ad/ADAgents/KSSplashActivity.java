// Stand-in for the vimedia mediation layer's Kuaishou splash screen (ad service, not served by Maven Central): with no ad to show it closes at once.
package com.vimedia.ad.ADAgents;

import android.app.Activity;
import android.os.Bundle;

public class KSSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
