// Stand-in for the "ob" build of the Pangle ad SDK (com.ttshell): the request of one ad slot.
package com.ttshell.sdk.api.model;

public class TTObSlot {

    public String codeId;
    public boolean supportDeepLink;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public int count = 1;

    public static class Builder {
        private final TTObSlot slot = new TTObSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setObCount(int count) {
            slot.count = count;
            return this;
        }

        public TTObSlot build() {
            return slot;
        }
    }
}
