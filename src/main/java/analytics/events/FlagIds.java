/*
 * Named int identifiers as public static fields; values rise strictly, so each is distinct.
 */
package analytics.events;

public abstract class FlagIds {
    public static int is_dark_mode = 2131034119;
    public static int is_tablet = 2131034120;
    public static int leak_canary_watcher_auto_install = 2131034121;
    public static int useHardwareAcceleration = 2131034123;
}
