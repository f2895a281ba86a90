/*
 * Fixed build settings: debug off, release build type, and a package name string.
 */
package ads.adapter;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String TOPON_PACKAGE = "com.b.w.ad.topon";
    public static final String BUILD_TYPE = "release";
}
