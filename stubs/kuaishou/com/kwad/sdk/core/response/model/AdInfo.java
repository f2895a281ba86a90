// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public String trace;
}
