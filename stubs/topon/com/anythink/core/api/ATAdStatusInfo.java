// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.core.api;

public class ATAdStatusInfo {
    /** Read as a field by Kotlin callers (.aTTopAdInfo), through the getter by others. */
    public final ATAdInfo aTTopAdInfo;
    private final boolean ready;
    private final boolean loading;

    public ATAdStatusInfo(boolean loading, boolean ready, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.ready = ready;
        this.aTTopAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return aTTopAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoading() {
        return loading;
    }
}
