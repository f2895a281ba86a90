package ads.gather;

/** The value types a ConfigCodec field can have. */
public final class ConfigFieldType {
    public static final int PARSE_TYPE_INTEGER = 1;
    public static final int PARSE_TYPE_STRING = 2;
    public static final int PARSE_TYPE_LIST_STRING = 3;
    public static final int PARSE_TYPE_MAP_STRING = 4;

    private ConfigFieldType() {
    }
}
