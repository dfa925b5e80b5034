// Stand-in for the content SDK's search page: opened with a trending word, shows that word.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class DPSearchActivity extends FragmentActivity {
    public static void start(String word, Object pageCode, String enterFrom, Object groupId, String wordsContent,
                             String contentType, String scene, String category, Object sceneType,
                             Object componentType, Object extra) {
        Pages.start(DPSearchActivity.class, word);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Pages.text(this, String.valueOf(getIntent().getStringExtra("extra"))));
    }
}
