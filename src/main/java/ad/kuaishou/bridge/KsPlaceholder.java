/*
 * Empty final class with no members, state or behaviour.
 */
package ad.kuaishou.bridge;

public final class KsPlaceholder {
}
