// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

/** The user segment the mediation layer targets; the app fills only the custom infos. */
public class MediationConfigUserInfoForSegment {
    private String userId;
    private String channel;
    private String subChannel;
    private int age;
    private String gender;
    private String userValueGroup;
    private Map<String, String> customInfos;

    public Map<String, String> getCustomInfos() {
        return customInfos;
    }

    public void setCustomInfos(Map<String, String> customInfos) {
        this.customInfos = customInfos;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getUserValueGroup() {
        return userValueGroup;
    }
}
