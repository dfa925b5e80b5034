// Stand-in for the content SDK's report page: takes the reported item and callback from static fields.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

public class DPReportActivity extends FragmentActivity {
    public static DPWidgetDrawParams o0000oO;
    public static Object O000O0;
    public static String oO0Oo0Oo;
    public static Object oooO0o0O;
    public static OOO0 o00O0O0o;

    /** Callback the opener installs for the report result. */
    public interface OOO0 {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Pages.text(this, String.valueOf(oO0Oo0Oo)));
    }
}
