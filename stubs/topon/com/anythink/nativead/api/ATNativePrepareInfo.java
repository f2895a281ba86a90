// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.nativead.api;

/** Which child views of the ad container are clickable; null means the whole container. */
public class ATNativePrepareInfo {
}
