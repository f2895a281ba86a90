/*
 * Empty final class; it declares no fields or methods.
 */
package app.lorveno;

public final class SplashMarker {}
