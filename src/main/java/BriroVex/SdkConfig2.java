/*
 * Compile-time constants for the build: release type, debugging off, and a package name.
 */
package BriroVex;

public final class SdkConfig2 {
    public static final String BUILD_TYPE = "release";

    public static final boolean IS_DEBUG = false;

    public static final String PACKAGE_NAME = "com.b.w.ad.core";
}
