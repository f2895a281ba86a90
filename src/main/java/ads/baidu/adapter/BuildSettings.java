package ads.baidu.adapter;

/**
 * This class provides information about the build.
 */
public final class BuildSettings {
    /**
     * Boolean indicating whether or not this build is in debug mode.
     */
    public static final boolean DEBUG = false;

    /**
     * String containing the android package name.
     */
    public static final String PACKAGE_NAME = "com.b.w.ad.baidu";

    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";
}
