/*
 * Compile-time constants for the build: release type, debugging off, and a package name.
 */
package ad.kuaishou.bridge;

public final class KsConfig {
    public static final String BUILD_TYPE = "release";

    public static final boolean IS_DEBUG = false;

    public static final String PACKAGE_NAME = "com.b.w.ad.ks";
}
