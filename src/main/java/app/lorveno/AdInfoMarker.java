/*
 * Empty final class with no members, holding no state or behavior.
 */
package app.lorveno;

public final class AdInfoMarker {}
