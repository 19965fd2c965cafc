/*
 * Holds int identifiers for six named numeric settings, such as animation timing and a text size,
 * as non-final static fields.
 */
package analytics.events;

public abstract class Integers {
    public static int button_pressed_animation_delay = 2131427336;
    public static int button_pressed_animation_duration = 2131427337;
    public static int com_vk_sdk_AppId = 2131427339;
    public static int config_activityDefaultDur = 2131427340;
    public static int config_activityShortDur = 2131427341;
    public static int status_text_size = 2131427409;
}
