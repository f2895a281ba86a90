package text;

/**
 * Both results of a call are the builder's whole contents: the builder is changed in place and
 * returned as a String.
 */
public final class TextBuilderHelper {

    /**
     * Appends "true" or "false", then the suffix, to the caller's builder. For example, a builder
     * holding "x=" with true and ';' becomes "x=true;", and that is returned. Each call appends
     * again, so two calls give "x=true;true;". A null builder throws NullPointerException.
     */
    public static String appendBoolAndChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        // Returns everything in the builder, including text that was there before the call, not
        // just the part this call appended.
        return builder.toString();
    }

    // The same helper under the other names its callers use.
    public static String appendBooleanAndClose(StringBuilder builder, boolean value, char suffix) {
        return appendBoolAndChar(builder, value, suffix);
    }

    public static String appendBoolean(StringBuilder builder, boolean value, char suffix) {
        return appendBoolAndChar(builder, value, suffix);
    }

    /** Appends any value, then the suffix, and returns the builder's whole contents. */
    public static String appendClosing(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendCloseParen(StringBuilder builder, Object value, char suffix) {
        return appendClosing(builder, value, suffix);
    }

    public static String appendScriptCloseParen(StringBuilder builder, Object value, char suffix) {
        return appendClosing(builder, value, suffix);
    }

    public static String appendIntAndClose(StringBuilder builder, int value, char suffix) {
        return appendClosing(builder, value, suffix);
    }

    public static String appendItems(StringBuilder builder, Object value, char suffix) {
        return appendClosing(builder, value, suffix);
    }

    /** Appends the value, then the closing text, and returns the builder's whole contents. */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String closeWith(StringBuilder builder, Object value, char suffix) {
        return appendClosing(builder, value, suffix);
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
