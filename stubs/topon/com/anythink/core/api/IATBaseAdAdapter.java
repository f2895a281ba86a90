// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.core.api;

/** The adapter of one network inside the mediation layer. */
public interface IATBaseAdAdapter {
}
