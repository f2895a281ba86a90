/*
 * Empty final class with no members, state or behaviour.
 */
package BriroVex;

public final class SdkPlaceholder {
}
