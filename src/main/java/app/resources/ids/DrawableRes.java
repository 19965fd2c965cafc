/*
 * Holds named int identifiers as public static fields in alphabetical order, with values that rise
 * down the list and skip numbers in places. The class is abstract and only serves as a holder of
 * static fields. The fields are not final, so they are not compile-time constants. They cannot be
 * switch case labels or annotation values, and any code may reassign them.
 */
package app.resources.ids;

public abstract class DrawableRes {
    /**
     * Every value here is unique and larger than the previous one. Gaps appear between runs, such
     * as 2131230898 followed by 2131230901.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230836;
    public static int abc_action_bar_item_background_material = 2131230837;
    public static int abc_btn_borderless_material = 2131230838;
    public static int abc_btn_check_material = 2131230839;
    /**
     * Some names have an _anim variant declared right after the plain one, with the next
     * consecutive value.
     */
    public static int abc_btn_check_material_anim = 2131230840;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230841;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230842;
    public static int abc_btn_colored_material = 2131230843;
    public static int abc_btn_default_mtrl_shape = 2131230844;
    public static int abc_btn_radio_material = 2131230845;
    public static int abc_btn_radio_material_anim = 2131230846;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230847;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230848;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230849;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230850;
    public static int abc_cab_background_internal_bg = 2131230851;
    public static int abc_cab_background_top_material = 2131230852;
    public static int abc_cab_background_top_mtrl_alpha = 2131230853;
    public static int abc_control_background_material = 2131230854;
    public static int abc_dialog_material_background = 2131230855;
    public static int abc_edit_text_material = 2131230856;
    public static int abc_ic_ab_back_material = 2131230857;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230858;
    public static int abc_ic_clear_material = 2131230859;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230860;
    public static int abc_ic_go_search_api_material = 2131230861;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230862;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230863;
    public static int abc_ic_menu_overflow_material = 2131230864;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230865;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230866;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230867;
    public static int abc_ic_search_api_material = 2131230868;
    public static int abc_ic_voice_search_api_material = 2131230869;
    public static int abc_item_background_holo_dark = 2131230870;
    public static int abc_item_background_holo_light = 2131230871;
    public static int abc_list_divider_material = 2131230872;
    public static int abc_list_divider_mtrl_alpha = 2131230873;
    public static int abc_list_focused_holo = 2131230874;
    public static int abc_list_longpressed_holo = 2131230875;
    public static int abc_list_pressed_holo_dark = 2131230876;
    public static int abc_list_pressed_holo_light = 2131230877;
    public static int abc_list_selector_background_transition_holo_dark = 2131230878;
    public static int abc_list_selector_background_transition_holo_light = 2131230879;
    public static int abc_list_selector_disabled_holo_dark = 2131230880;
    public static int abc_list_selector_disabled_holo_light = 2131230881;
    public static int abc_list_selector_holo_dark = 2131230882;
    public static int abc_list_selector_holo_light = 2131230883;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230884;
    public static int abc_popup_background_mtrl_mult = 2131230885;
    public static int abc_ratingbar_indicator_material = 2131230886;
    public static int abc_ratingbar_material = 2131230887;
    public static int abc_ratingbar_small_material = 2131230888;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230889;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230890;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230891;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230892;
    public static int abc_scrubber_track_mtrl_alpha = 2131230893;
    public static int abc_seekbar_thumb_material = 2131230894;
    public static int abc_seekbar_tick_mark_material = 2131230895;
    public static int abc_seekbar_track_material = 2131230896;
    public static int abc_spinner_mtrl_am_alpha = 2131230897;
    public static int abc_spinner_textfield_background_material = 2131230898;
    public static int abc_switch_thumb_material = 2131230901;
    public static int abc_switch_track_mtrl_alpha = 2131230902;
    public static int abc_tab_indicator_material = 2131230903;
    public static int abc_tab_indicator_mtrl_alpha = 2131230904;
    public static int abc_text_cursor_material = 2131230905;
    public static int abc_textfield_activated_mtrl_alpha = 2131230909;
    public static int abc_textfield_default_mtrl_alpha = 2131230910;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230911;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230912;
    public static int abc_textfield_search_material = 2131230913;
    public static int abc_vector_test = 2131230914;
    /**
     * The btn_ entries alternate between a static state and a transition animation, all on
     * consecutive values from 2131230943 to 2131230950.
     */
    public static int btn_checkbox_checked_mtrl = 2131230943;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230944;
    public static int btn_checkbox_unchecked_mtrl = 2131230945;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230946;
    public static int btn_radio_off_mtrl = 2131230947;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230948;
    public static int btn_radio_on_mtrl = 2131230949;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230950;
    /**
     * The com_facebook entries form one consecutive run from 2131230962 to 2131230970.
     */
    public static int com_facebook_auth_dialog_background = 2131230962;
    public static int com_facebook_auth_dialog_cancel_background = 2131230963;
    public static int com_facebook_auth_dialog_header_background = 2131230964;
    public static int com_facebook_button_background = 2131230965;
    public static int com_facebook_button_icon = 2131230966;
    public static int com_facebook_button_like_background = 2131230967;
    public static int com_facebook_button_like_icon_selected = 2131230968;
    public static int com_facebook_close = 2131230969;
    public static int com_facebook_favicon_blue = 2131230970;
    /**
     * The values jump to 2131231445 here, and the run skips 2131231446, 2131231453 and 2131231455.
     */
    public static int notification_action_background = 2131231445;
    public static int notification_bg = 2131231447;
    public static int notification_bg_low = 2131231448;
    public static int notification_bg_low_normal = 2131231449;
    public static int notification_bg_low_pressed = 2131231450;
    public static int notification_bg_normal = 2131231451;
    public static int notification_bg_normal_pressed = 2131231452;
    public static int notification_icon_background = 2131231454;
    public static int notification_template_icon_bg = 2131231456;
    public static int notification_template_icon_low_bg = 2131231457;
    public static int notification_tile_bg = 2131231458;
    public static int notify_panel_notification_icon_bg = 2131231459;
    /**
     * The last pair holds the largest values in the class, dark before light.
     */
    public static int tooltip_frame_dark = 2131231536;
    public static int tooltip_frame_light = 2131231537;
}
