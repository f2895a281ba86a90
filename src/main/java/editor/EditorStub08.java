/*
 * An empty final class in package editor, with no fields or methods.
 */
package editor;

public final class EditorStub08 {
}
