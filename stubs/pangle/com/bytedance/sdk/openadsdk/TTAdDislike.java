// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
