package com.b.w.core.detail;

import java.util.Map;

/** Reads the creative details (title, app, urls ...) of one kind of ad SDK object into a map. */
public interface IAdsDetailGather<T> {
    Map gather(T target);
}
