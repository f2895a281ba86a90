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
}
