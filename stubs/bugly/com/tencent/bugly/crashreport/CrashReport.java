// Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly.crashreport): the served SDK ends the
// test JVM at the app's crashes (README, "Stand-ins"). It keeps what the app gives it (app id, strategy,
// device and user ids) and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static String appId;
    private static boolean debug;
    private static boolean developmentDevice;
    private static UserStrategy strategy;
    private static String deviceId;
    private static String userId;

    private CrashReport() {
    }

    public static class UserStrategy {
        private final Context context;
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public UserStrategy setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppPackageName() {
            return appPackageName;
        }
    }

    /**
     * The context is ignored and nothing is started: this stub only stores the arguments, while
     * Bugly's own initCrashReport begins catching and uploading crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        CrashReport.strategy = strategy;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    /** The app id given at init, or null before it. */
    public static String getAppId() {
        return appId;
    }

    public static UserStrategy getUserStrategy() {
        return strategy;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getUserId() {
        return userId;
    }
}
