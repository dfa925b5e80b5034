// Stand-in for the Baidu ad SDK: the request parameters of a content-unit load.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUAdRequest {
    public final Map<String, String> extras;
    public final CpuLpFontSize fontSize;
    public final String customUserId;
    public final int listScene;
    public final String keyWords;

    private CPUAdRequest(Builder b) {
        extras = b.extras;
        fontSize = b.fontSize;
        customUserId = b.customUserId;
        listScene = b.listScene;
        keyWords = b.keyWords;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private String customUserId;
        private int listScene;
        private String keyWords;
        private int downloadPolicy;

        /**
         * Kept only in the builder and never passed to the built request, so it has no effect
         * here, unlike the Baidu SDK, where it sets download confirmation.
         */
        public Builder setDownloadAppConfirmPolicy(int policy) {
            downloadPolicy = policy;
            return this;
        }

        public Builder setCustomUserId(String id) {
            customUserId = id;
            return this;
        }

        public Builder setListScene(int scene) {
            listScene = scene;
            return this;
        }

        public Builder setKeyWords(String words) {
            keyWords = words;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            fontSize = size;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
