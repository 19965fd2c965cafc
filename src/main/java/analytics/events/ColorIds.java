/*
 * Holds named int identifiers as public static, non-final fields, with no methods. Names are in
 * alphabetical order and values rise strictly with them, so no two fields share a value.
 */
package analytics.events;

public abstract class ColorIds {
    /**
     * The five button_ fields are not one consecutive run: the values jump from 2131099725 to
     * 2131099728 between the grey and param entries.
     */
    public static int button_green_text_color_selector = 2131099724;
    public static int button_grey_text_color_selector = 2131099725;
    public static int button_param_text_color_selector = 2131099728;
    public static int button_red_text_color_selector = 2131099729;
    public static int button_white_text_color_selector = 2131099730;

    public static int feed_sort_type_selector = 2131099836;
    public static int filter_first_rb_selector = 2131099837;
    public static int send_btn_color_selector = 2131100592;
    public static int submit_button_color_selector = 2131100602;
    public static int white_button_color_selector = 2131100737;
    /**
     * Because these fields are not final, any of them can be reassigned at runtime, and that
     * changes what every later reader of the field sees.
     */
    public static int zs_help_text_color_primary = 2131100769;
    public static int zs_logo_color = 2131100773;
    public static int zs_message_composer_background_color = 2131100774;
    public static int zs_message_composer_icons_color_tint = 2131100775;
    public static int zs_request_bubble_color_tint = 2131100778;
    public static int zs_request_cell_label_color = 2131100779;
    public static int zs_request_input_hint_color = 2131100782;
    public static int zs_request_input_text_color = 2131100783;
    public static int zs_request_list_light_text_color = 2131100787;
    public static int zs_request_list_white = 2131100789;
    public static int zs_search_icon_color_tint = 2131100795;

}
