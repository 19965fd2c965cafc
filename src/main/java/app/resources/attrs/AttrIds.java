/*
 * Holds integer resource ids as static fields for theme attributes covering fonts, alpha and
 * elevation.
 */
package app.resources.attrs;

public abstract class AttrIds {
    /**
     * The fields are mutable statics, not compile-time constants, so readers see whatever value
     * each field currently holds.
     */
    public static int alpha = 2130968631;
    public static int drawerLayoutStyle = 2130969082;
    public static int elevation = 2130969091;
    public static int font = 2130969193;
    public static int fontProviderAuthority = 2130969195;
    public static int fontProviderCerts = 2130969196;
    public static int fontProviderFetchStrategy = 2130969198;
    public static int fontProviderFetchTimeout = 2130969199;
    public static int fontProviderPackage = 2130969200;
    public static int fontProviderQuery = 2130969201;
    public static int fontStyle = 2130969203;
    public static int fontVariationSettings = 2130969204;
    public static int fontWeight = 2130969205;
    public static int ttcIndex = 2130969998;
}
