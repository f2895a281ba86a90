// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.network.gdt;

/** A network adapter of the mediation layer; the stand-in serves its own ads, so none is created. */
public class GDTATRewardedVideoAdapter {
}
