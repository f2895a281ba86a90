/*
 * Answers yes/no questions about the running device in three ways: comparing Build.MANUFACTURER,
 * Build.BRAND and Build.DISPLAY with strings from StringLookup.decode, asking the PackageManager
 * for a package, and reading named properties through getProperty. Each check is a static method
 * with no shared fields, so the checks can be called in any order. Every property-based check goes
 * through getProperty, which turns a reflection failure into an empty string, so a failed read
 * counts the same as an empty property value.
 */
package app.adid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import app.ad.report.StringLookup;

public final class DeviceChecks {
    public static boolean hasSystemProperty() {
        // True only when the property read gives a non-empty value; an exception inside
        // getProperty yields "" and so false.
        return !TextUtils.isEmpty(getProperty(StringLookup.decode("", ""), ""));
    }

    public static boolean isVendorMatch() {
        // Both tests are case-insensitive, and Build.BRAND is only compared when the manufacturer
        // test fails, since || stops at the first true operand.
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", "")) || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isVendorMatchAlt() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", "")) || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isPackageInstalled(Context context) {
        try {
            // A missing package makes getPackageInfo throw, and the catch below turns that into
            // false; flags 0 requests no extra package details.
            context.getPackageManager().getPackageInfo(StringLookup.decode("", ""), 0);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean hasPropertyValue() {
        // getProperty never returns null, so equalsIgnoreCase can be called directly on its
        // result.
        return getProperty(StringLookup.decode("", ""), "").equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean hasPropertySetA() {
        return !TextUtils.isEmpty(getProperty(StringLookup.decode("", ""), ""));
    }

    public static boolean hasPropertySetB() {
        return !TextUtils.isEmpty(getProperty(StringLookup.decode("", ""), ""));
    }

    public static boolean isBrandMatch() {
        return Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isKnownBrandFamily() {
        // Returns early on a manufacturer match; otherwise Build.BRAND is read once into a local
        // and compared with two decoded names.
        if (Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", ""))) return true;
        String brand = Build.BRAND;
        return brand.equalsIgnoreCase(StringLookup.decode("", "")) || brand.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isKnownBrandFamilyAlt() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", ""))) return true;
        String brand = Build.BRAND;
        return brand.equalsIgnoreCase(StringLookup.decode("", "")) || brand.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isVendorOrDisplayMatch() {
        // Build.DISPLAY is upper-cased before contains, so this third test matches only if the
        // decoded token appears in upper case, unlike the case-insensitive manufacturer and brand
        // tests.
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", "")) || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", "")) || Build.DISPLAY.toUpperCase().contains(StringLookup.decode("", ""));
    }

    public static boolean hasPropertySetC() {
        return !TextUtils.isEmpty(getProperty(StringLookup.decode("", ""), ""));
    }

    public static boolean isVendorMatchThird() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", "")) || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isVendorMatchFourth() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", "")) || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isVendorMatchFifth() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", "")) || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean hasUnknownVendorProperty() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", ""))) return true;
        String brand = Build.BRAND;
        // The property read runs only when neither the manufacturer nor either brand matched.
        return brand.equalsIgnoreCase(StringLookup.decode("", "")) || brand.equalsIgnoreCase(StringLookup.decode("", "")) || !TextUtils.isEmpty(getProperty(StringLookup.decode("", ""), ""));
    }

    public static boolean hasPropertyValueAlt() {
        return !TextUtils.isEmpty(getProperty(StringLookup.decode("", ""), ""));
    }

    public static boolean isVendorMatchSixth() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", "")) || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isVendorOrPropertySet() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", ""))
                || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""))
                || !TextUtils.isEmpty(getProperty(StringLookup.decode("", ""), ""));
    }

    public static boolean isKnownBrandFamilyThird() {
        if (Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", ""))) return true;
        String brand = Build.BRAND;
        return brand.equalsIgnoreCase(StringLookup.decode("", "")) || brand.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    public static boolean isVendorMatchSeventh() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringLookup.decode("", ""))
                || Build.BRAND.equalsIgnoreCase(StringLookup.decode("", ""));
    }

    // Reads a property through a reflected static (String, String) getter; yields "" on failure or null.
    public static String getProperty(String propName, String fallback) {
        String value;
        try {
            // Both the class name and the method name come from StringLookup.decode; the method is
            // looked up by a (String, String) signature.
            Class<?> systemProperty = Class.forName(StringLookup.decode("", ""));
            // The class object is passed as the receiver, which invoke ignores if the method is
            // static; the fallback goes to the reflected getter, and the result is cast to String.
            value = (String) systemProperty.getMethod(StringLookup.decode("", ""), String.class, String.class).invoke(systemProperty, propName, fallback);
        } catch (Exception e) {
            // Logs the decoded prefix joined with the exception's text, then continues with null
            // instead of rethrowing.
            AdLog.log(StringLookup.decode("", "") + e);
            value = null;
        }

        // A failed call and a null result both become "". For example, a ClassNotFoundException
        // sets value to null, so "" is returned.
        return value == null ? "" : value;
    }
}
