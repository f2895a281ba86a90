/*
 * An empty final class in package text, with no fields or methods.
 */
package text;

public final class TextStub17 {
}
