/*
 * Puts the given content MIME type array on an Android EditorInfo by plain field assignment, so
 * the EditorInfo shares the caller's array and does not copy it.
 */
package editor;

import android.view.inputmethod.EditorInfo;

public final class EditorMimeHelper {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
