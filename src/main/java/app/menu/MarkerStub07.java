/*
 * An empty final class in package app.menu, with no fields or methods.
 */
package app.menu;

public final class MarkerStub07 {
}
