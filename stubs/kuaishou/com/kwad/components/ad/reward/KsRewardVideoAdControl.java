// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.components.ad.reward;

public class KsRewardVideoAdControl {
}
