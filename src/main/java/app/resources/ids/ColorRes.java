/*
 * Holds named int identifiers as public static fields, one per name, listed in alphabetical order
 * with values that rise down the list. The class is abstract, so it cannot be instantiated
 * directly, and it is only used through its static fields. The fields are not final, so they are
 * not compile-time constants. They cannot be used as switch case labels or annotation values, and
 * any code can reassign them, so a read always sees the current static value.
 */
package app.resources.ids;

public abstract class ColorRes {
    /**
     * Every value in this class is distinct and larger than the one declared before it, with gaps
     * where numbers are skipped (for example 2131099652 is followed by 2131099655).
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    /**
     * Many names come in dark and light pairs declared next to each other, and the light entry is
     * usually one more than the dark entry, as with 2131099659 and 2131099660 just below.
     */
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099675;
    public static int accent_material_light = 2131099676;
    public static int androidx_core_ripple_material_light = 2131099683;
    public static int androidx_core_secondary_text_default_material_light = 2131099684;
    public static int background_floating_material_dark = 2131099688;
    public static int background_floating_material_light = 2131099689;
    public static int background_material_dark = 2131099690;
    public static int background_material_light = 2131099691;
    public static int bright_foreground_disabled_material_dark = 2131099713;
    public static int bright_foreground_disabled_material_light = 2131099714;
    public static int bright_foreground_inverse_material_dark = 2131099715;
    public static int bright_foreground_inverse_material_light = 2131099716;
    public static int bright_foreground_material_dark = 2131099717;
    public static int bright_foreground_material_light = 2131099718;
    public static int browser_actions_bg_grey = 2131099719;
    public static int browser_actions_divider_color = 2131099720;
    public static int browser_actions_text_color = 2131099721;
    public static int browser_actions_title_color = 2131099722;
    public static int button_material_dark = 2131099726;
    public static int button_material_light = 2131099727;
    public static int cardview_dark_background = 2131099735;
    public static int cardview_light_background = 2131099736;
    public static int cardview_shadow_end_color = 2131099737;
    public static int cardview_shadow_start_color = 2131099738;
    /**
     * The com_facebook entries form one run in sequence from 2131099750 to 2131099761, and
     * com_smart_login_code follows immediately at 2131099762.
     */
    public static int com_facebook_blue = 2131099750;
    public static int com_facebook_button_background_color = 2131099751;
    public static int com_facebook_button_background_color_disabled = 2131099752;
    public static int com_facebook_button_background_color_pressed = 2131099753;
    public static int com_facebook_button_text_color = 2131099754;
    public static int com_facebook_device_auth_text = 2131099755;
    public static int com_facebook_likeboxcountview_border_color = 2131099756;
    public static int com_facebook_likeboxcountview_text_color = 2131099757;
    public static int com_facebook_likeview_text_color = 2131099758;
    public static int com_facebook_primary_button_disabled_text_color = 2131099759;
    public static int com_facebook_primary_button_pressed_text_color = 2131099760;
    public static int com_facebook_primary_button_text_color = 2131099761;
    public static int com_smart_login_code = 2131099762;
    public static int dim_foreground_disabled_material_dark = 2131099821;
    public static int dim_foreground_disabled_material_light = 2131099822;
    public static int dim_foreground_material_dark = 2131099823;
    public static int dim_foreground_material_light = 2131099824;
    public static int error_color_material_dark = 2131099829;
    public static int error_color_material_light = 2131099830;
    public static int foreground_material_dark = 2131099838;
    public static int foreground_material_light = 2131099839;
    public static int highlighted_text_material_dark = 2131099865;
    public static int highlighted_text_material_light = 2131099866;
    /**
     * From here on the values jump to a higher range, starting at 2131100307, while the
     * alphabetical order of names continues unbroken.
     */
    public static int material_blue_grey_800 = 2131100307;
    public static int material_blue_grey_900 = 2131100308;
    public static int material_blue_grey_950 = 2131100309;
    public static int material_deep_teal_200 = 2131100311;
    public static int material_deep_teal_500 = 2131100312;
    public static int material_grey_100 = 2131100387;
    public static int material_grey_300 = 2131100388;
    public static int material_grey_50 = 2131100389;
    public static int material_grey_600 = 2131100390;
    public static int material_grey_800 = 2131100391;
    public static int material_grey_850 = 2131100392;
    public static int material_grey_900 = 2131100393;
    public static int notification_action_color_filter = 2131100531;
    public static int notification_icon_bg_color = 2131100533;
    public static int notification_material_background_media_default_color = 2131100534;
    /**
     * The primary_ and secondary_ entries again follow the dark-then-light pattern, each pair on
     * consecutive values.
     */
    public static int primary_dark_material_dark = 2131100558;
    public static int primary_dark_material_light = 2131100559;
    public static int primary_material_dark = 2131100560;
    public static int primary_material_light = 2131100561;
    public static int primary_text_default_material_dark = 2131100563;
    public static int primary_text_default_material_light = 2131100564;
    public static int primary_text_disabled_material_dark = 2131100565;
    public static int primary_text_disabled_material_light = 2131100566;
    public static int ripple_material_dark = 2131100584;
    public static int ripple_material_light = 2131100585;
    public static int secondary_text_default_material_dark = 2131100587;
    public static int secondary_text_default_material_light = 2131100588;
    public static int secondary_text_disabled_material_dark = 2131100589;
    public static int secondary_text_disabled_material_light = 2131100590;
    public static int switch_thumb_disabled_material_dark = 2131100605;
    public static int switch_thumb_disabled_material_light = 2131100606;
    public static int switch_thumb_material_dark = 2131100607;
    public static int switch_thumb_material_light = 2131100608;
    public static int switch_thumb_normal_material_dark = 2131100609;
    public static int switch_thumb_normal_material_light = 2131100610;
    /**
     * The final pair holds the largest values in the class, 2131100724 and 2131100725.
     */
    public static int tooltip_background_dark = 2131100724;
    public static int tooltip_background_light = 2131100725;
}
