/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package app.adid;

public final class Placeholder {
}
