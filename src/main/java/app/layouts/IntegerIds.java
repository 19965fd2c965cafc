/*
 * Holds a second table of named int values in the same form, mutable public static fields read
 * directly by name, with no methods and no instances. The values run in ascending order from
 * 2131427328 to 2131427414, all distinct. The whole range sits above the largest value in the
 * drawable table, 2131231609, so no number appears in both classes.
 */
package app.layouts;

public abstract class IntegerIds {

    public static int abc_config_activityDefaultDur  = 2131427328;
    public static int abc_config_activityShortDur    = 2131427329;
    public static int app_bar_elevation_anim_duration= 2131427330;
    public static int belvedere_fam_animation_delay_subsequent_item= 2131427331;
    public static int belvedere_fam_animation_duration= 2131427332;
    public static int belvedere_fam_animation_rotation_angle= 2131427333;
    public static int belvedere_image_stream_column_count= 2131427334;
    public static int bottom_sheet_slide_duration= 2131427335;
    /**
     * 2131427336 and 2131427337 are skipped here. Later values also leave gaps, such as 2131427339
     * to 2131427342.
     */
    public static int cancel_button_image_alpha= 2131427338;
    public static int config_tooltipAnimTime= 2131427343;
    public static int design_snackbar_text_max_lines= 2131427345;
    public static int design_tab_indicator_anim_duration_ms= 2131427346;
    public static int hide_password_duration= 2131427348;
    /**
     * Thirty numbers, 2131427349 to 2131427378, are skipped before this field. The sixteen fields
     * that follow are then consecutive up to 2131427394.
     */
    public static int material_motion_duration_long_1= 2131427379;
    public static int material_motion_duration_long_2= 2131427380;
    public static int material_motion_duration_medium_1= 2131427381;
    public static int material_motion_duration_medium_2= 2131427382;
    public static int material_motion_duration_short_1= 2131427383;
    public static int material_motion_duration_short_2= 2131427384;
    public static int material_motion_path= 2131427385;
    public static int mtrl_badge_max_character_count= 2131427386;
    public static int mtrl_btn_anim_delay_ms= 2131427387;
    public static int mtrl_btn_anim_duration_ms= 2131427388;
    public static int mtrl_calendar_header_orientation= 2131427389;
    public static int mtrl_calendar_selection_text_lines= 2131427390;
    public static int mtrl_calendar_year_selector_span= 2131427391;
    public static int mtrl_card_anim_delay_ms= 2131427392;
    public static int mtrl_card_anim_duration_ms= 2131427393;
    public static int mtrl_chip_anim_duration= 2131427394;
    public static int mtrl_tab_indicator_anim_duration_ms= 2131427403;
    public static int show_password_duration= 2131427407;
    public static int status_bar_notification_info_maxnum= 2131427408;
    public static int zs_request_file_attachment_downloading_cell_alpha= 2131427410;
    public static int zs_request_menu_send_btn_alpha_inactive= 2131427411;
    public static int zs_request_message_composer_animation_duration= 2131427412;
    public static int zs_request_rtl_support_scale_x= 2131427413;
    /**
     * This is the last value. The class names 37 fields across the 87 numbers from 2131427328 to
     * 2131427414 inclusive, so values are not a dense index.
     */
    public static int zui_rtl_support_scale_x= 2131427414;
}
