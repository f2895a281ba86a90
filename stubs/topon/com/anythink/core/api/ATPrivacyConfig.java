// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevImei();

    String getDevOaid();

    String getDevGaid();
}
