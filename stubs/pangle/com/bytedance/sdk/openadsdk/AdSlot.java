// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk.AdSlot): only what the app calls.
package com.bytedance.sdk.openadsdk;

/** What kind of ad is asked for. No ad is ever served here, so nothing of it is kept. */
public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
