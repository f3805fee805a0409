// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk.AdSlot): only what the app calls.
package com.bytedance.sdk.openadsdk;

/** What kind of ad is asked for. Kept only to be passed to a loader. */
public class AdSlot {

    private final String mCodeId;
    private final boolean mSupportDeepLink;
    private final int mAdCount;
    private final float mExpressWidth;
    private final float mExpressHeight;

    private AdSlot(Builder builder) {
        mCodeId = builder.mCodeId;
        mSupportDeepLink = builder.mSupportDeepLink;
        mAdCount = builder.mAdCount;
        mExpressWidth = builder.mExpressWidth;
        mExpressHeight = builder.mExpressHeight;
    }

    public static class Builder {

        private String mCodeId;
        private boolean mSupportDeepLink;
        private int mAdCount = 1;
        private float mExpressWidth;
        private float mExpressHeight;

        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSupportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdCount = adCount;
            return this;
        }

        /** Wanted size of the ad view, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mExpressWidth = width;
            mExpressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
