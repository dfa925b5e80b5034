// Stand-in for the "vf" build of the Pangle ad SDK (com.bykv): the request of one ad slot.
package com.bykv.vk.openvk;

/**
 * Builder setters fill one VfSlot held by the builder, and build returns that same object; count
 * starts at 1 when it is never set.
 */
public class VfSlot {

    public String codeId;
    public boolean supportDeepLink;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public int count = 1;
    public String bid;

    public static class Builder {
        private final VfSlot slot = new VfSlot();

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

        public Builder setAdCount(int count) {
            slot.count = count;
            return this;
        }

        public Builder withBid(String bid) {
            slot.bid = bid;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
