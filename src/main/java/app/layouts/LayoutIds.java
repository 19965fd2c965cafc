package app.layouts;

import com.lalafo.R;

public abstract class LayoutIds {
    /**
     * The <code>R.layout.abc_action_bar_title_item</code> resource identifier.
     */
    public static int abc_action_bar_title_item = 2131558400;

    /**
     * The <code>R.layout.abc_action_bar_up_container</code> resource identifier.
     */
    public static int abc_action_bar_up_container = 2131558401;

    /**
     * The <code>R.layout.abc_action_menu_item_layout</code> resource identifier.
     */
    public static int abc_action_menu_item_layout = 2131558402;

    /**
     * The <code>R.layout.abc_action_menu_layout</code> resource identifier.
     */
    public static int abc_action_menu_layout = 2131558403;

    /**
     * The <code>R.layout.abc_action_mode_bar</code> resource identifier.
     */
    public static int abc_action_mode_bar = 2131558404;

    /**
     * The <code>R.layout.abc_action_mode_close_item_material</code> resource identifier.
     */
    public static int abc_action_mode_close_item_material = 2131558405;

    /**
     * The <code>R.layout.abc_activity_chooser_view</code> resource identifier.
     */
    public static int abc_activity_chooser_view = 2131558406;

    /**
     * The <code>R.layout.abc_activity_chooser_view_list_item</code> resource identifier.
     */
    public static int abc_activity_chooser_view_list_item = 2131558407;

    /**
     * The <code>R.layout.abc_alert_dialog_button_bar_material</code> resource identifier.
     */
    public static int abc_alert_dialog_button_bar_material = 2131558408;

    /**
     * The <code>R.layout.abc_alert_dialog_material</code> resource identifier.
     */
    public static int abc_alert_dialog_material = 2131558409;

    /**
     * The <code>R.layout.abc_alert_dialog_title_material</code> resource identifier.
     */
    public static int abc_alert_dialog_title_material = 2131558410;

    /**
     * The <code>R.layout.abc_cascading_menu_item_layout</code> resource identifier.
     */
    public static int abc_cascading_menu_item_layout = 2131558411;

    /**
     * The <code>R.layout.abc_dialog_title_material</code> resource identifier.
     */
    public static int abc_dialog_title_material = 2131558412;

    /**
     * The <code>R.layout.abc_expanded_menu_layout</code> resource identifier.
     */
    public static int abc_expanded_menu_layout = 2131558413;

    /**
     * The <code>R.layout.abc_list_menu_item_checkbox</code> resource identifier.
     */
    public static int abc_list_menu_item_checkbox = 2131558414;

    /**
     * The <code>R.layout.abc_list_menu_item_icon</code> resource identifier.
     */
    public static int abc_list_menu_item_icon = 2131558415;

    /**
     * The <code>R.layout.abc_list_menu_item_layout</code> resource identifier.
     */
    public static int abc_list_menu_item_layout = 2131558416;

    /**
     * The <code>R.layout.abc_list_menu_item_radio</code> resource identifier.
     */
    public static int abc_list_menu_item_radio = 2131558417;

    /**
     * The <code>R.layout.abc_popup_menu_header_item_layout</code> resource identifier.
     */
    public static int abc_popup_menu_header_item_layout = 2131558418;

    /**
     * The <code>R.layout.abc_popup_menu_item_layout</code> resource identifier.
     */
    public static int abc_popup_menu_item_layout = 2131558419;

    /**
     * The <code>R.layout.abc_screen_content_include</code> resource identifier.
     */
    public static int abc_screen_content_include = 2131558420;

    /**
     * The <code>R.layout.abc_screen_simple</code> resource identifier.
     */
    public static int abc_screen_simple = 2131558421;

    /**
     * The <code>R.layout.abc_screen_simple_overlay_action_mode</code> resource identifier.
     */
    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    /**
     * The <code>R.layout.abc_screen_toolbar</code> resource identifier.
     */
    public static int abc_screen_toolbar = 2131558423;

    /**
     * The <code>R.layout.abc_search_dropdown_item_icons_2line</code> resource identifier.
     */
    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    /**
     * The <code>R.layout.abc_search_view</code> resource identifier.
     */
    public static int abc_search_view = 2131558425;

    /**
     * The <code>R.layout.abc_select_dialog_material</code> resource identifier.
     */
    public static int abc_select_dialog_material = 2131558426;

    /**
     * The <code>R.layout.abc_tooltip</code> resource identifier.
     */
    public static int abc_tooltip = 2131558427;

    /**
     * The <code>R.layout.belvedere_bottom_sheet</code> resource identifier.
     */
    public static int belvedere_bottom_sheet = 2131558430;

    /**
     * The <code>R.layout.belvedere_dialog</code> resource identifier.
     */
    public static int belvedere_dialog = 2131558431;

    /**
     * The <code>R.layout.belvedere_dialog_row</code> resource identifier.
     */
    public static int belvedere_dialog_row = 2131558432;

    /**
     * The <code>R.layout.belvedere_floating_action_menu</code> resource identifier.
     */
    public static int belvedere_floating_action_menu = 2131558433;

    /**
     * The <code>R.layout.belvedere_floating_action_menu_item</code> resource identifier.
     */
    public static int belvedere_floating_action_menu_item = 2131558434;

    /**
     * The <code>R.layout.belvedere_image_stream</code> resource identifier.
     */
    public static int belvedere_image_stream = 2131558435;

    /**
     * The <code>R.layout.belvedere_stream_list_item</code> resource identifier.
     */
    public static int belvedere_stream_list_item = 2131558436;

    /**
     * The <code>R.layout.belvedere_stream_list_item_genric_file</code> resource identifier.
     */
    public static int belvedere_stream_list_item_genric_file = 2131558437;

    /**
     * The <code>R.layout.belvedere_stream_list_item_square_static</code> resource identifier.
     */
    public static int belvedere_stream_list_item_square_static = 2131558438;

    /**
     * The <code>R.layout.custom_dialog</code> resource identifier.
     */
    public static int custom_dialog = 2131558460;

    /**
     * The <code>R.layout.design_bottom_navigation_item</code> resource identifier.
     */
    public static int design_bottom_navigation_item = 2131558461;

    /**
     * The <code>R.layout.design_bottom_sheet_dialog</code> resource identifier.
     */
    public static int design_bottom_sheet_dialog = 2131558462;

    /**
     * The <code>R.layout.design_layout_snackbar</code> resource identifier.
     */
    public static int design_layout_snackbar = 2131558463;

    /**
     * The <code>R.layout.design_layout_snackbar_include</code> resource identifier.
     */
    public static int design_layout_snackbar_include = 2131558464;

    /**
     * The <code>R.layout.design_layout_tab_icon</code> resource identifier.
     */
    public static int design_layout_tab_icon = 2131558465;

    /**
     * The <code>R.layout.design_layout_tab_text</code> resource identifier.
     */
    public static int design_layout_tab_text = 2131558466;

    /**
     * The <code>R.layout.design_menu_item_action_area</code> resource identifier.
     */
    public static int design_menu_item_action_area = 2131558467;

    /**
     * The <code>R.layout.design_navigation_item</code> resource identifier.
     */
    public static int design_navigation_item = 2131558468;

    /**
     * The <code>R.layout.design_navigation_item_header</code> resource identifier.
     */
    public static int design_navigation_item_header = 2131558469;

    /**
     * The <code>R.layout.design_navigation_item_separator</code> resource identifier.
     */
    public static int design_navigation_item_separator = 2131558470;

    /**
     * The <code>R.layout.design_navigation_item_subheader</code> resource identifier.
     */
    public static int design_navigation_item_subheader = 2131558471;

    /**
     * The <code>R.layout.design_navigation_menu</code> resource identifier.
     */
    public static int design_navigation_menu = 2131558472;

    /**
     * The <code>R.layout.design_navigation_menu_item</code> resource identifier.
     */
    public static int design_navigation_menu_item = 2131558473;

    /**
     * The <code>R.layout.design_text_input_end_icon</code> resource identifier.
     */
    public static int design_text_input_end_icon = 2131558474;

    /**
     * The <code>R.layout.design_text_input_start_icon</code> resource identifier.
     */
    public static int design_text_input_start_icon = 2131558475;

    /**
     * The <code>R.layout.material_chip_input_combo</code> resource identifier.
     */
    public static int material_chip_input_combo = 2131558494;

    /**
     * The <code>R.layout.material_clock_display</code> resource identifier.
     */
    public static int material_clock_display = 2131558495;

    /**
     * The <code>R.layout.material_clock_display_divider</code> resource identifier.
     */
    public static int material_clock_display_divider = 2131558496;

    /**
     * The <code>R.layout.material_clock_period_toggle</code> resource identifier.
     */
    public static int material_clock_period_toggle = 2131558497;

    /**
     * The <code>R.layout.material_clock_period_toggle_land</code> resource identifier.
     */
    public static int material_clock_period_toggle_land = 2131558498;

    /**
     * The <code>R.layout.material_clockface_textview</code> resource identifier.
     */
    public static int material_clockface_textview = 2131558499;

    /**
     * The <code>R.layout.material_clockface_view</code> resource identifier.
     */
    public static int material_clockface_view = 2131558500;

    /**
     * The <code>R.layout.material_radial_view_group</code> resource identifier.
     */
    public static int material_radial_view_group = 2131558501;

    /**
     * The <code>R.layout.material_textinput_timepicker</code> resource identifier.
     */
    public static int material_textinput_timepicker = 2131558502;

    /**
     * The <code>R.layout.material_time_chip</code> resource identifier.
     */
    public static int material_time_chip = 2131558503;

    /**
     * The <code>R.layout.material_time_input</code> resource identifier.
     */
    public static int material_time_input = 2131558504;

    /**
     * The <code>R.layout.material_timepicker</code> resource identifier.
     */
    public static int material_timepicker = 2131558505;

    /**
     * The <code>R.layout.material_timepicker_dialog</code> resource identifier.
     */
    public static int material_timepicker_dialog = 2131558506;

    /**
     * The <code>R.layout.material_timepicker_textinput_display</code> resource identifier.
     */
    public static int material_timepicker_textinput_display = 2131558507;

    /**
     * The <code>R.layout.mtrl_alert_dialog</code> resource identifier.
     */
    public static int mtrl_alert_dialog = 2131558508;

    /**
     * The <code>R.layout.mtrl_alert_dialog_actions</code> resource identifier.
     */
    public static int mtrl_alert_dialog_actions = 2131558509;

    /**
     * The <code>R.layout.mtrl_alert_dialog_title</code> resource identifier.
     */
    public static int mtrl_alert_dialog_title = 2131558510;

    /**
     * The <code>R.layout.mtrl_alert_select_dialog_item</code> resource identifier.
     */
    public static int mtrl_alert_select_dialog_item = 2131558511;

    /**
     * The <code>R.layout.mtrl_alert_select_dialog_multichoice</code> resource identifier.
     */
    public static int mtrl_alert_select_dialog_multichoice = 2131558512;

    /**
     * The <code>R.layout.mtrl_alert_select_dialog_singlechoice</code> resource identifier.
     */
    public static int mtrl_alert_select_dialog_singlechoice = 2131558513;

    /**
     * The <code>R.layout.mtrl_calendar_day</code> resource identifier.
     */
    public static int mtrl_calendar_day = 2131558515;

    /**
     * The <code>R.layout.mtrl_calendar_day_of_week</code> resource identifier.
     */
    public static int mtrl_calendar_day_of_week = 2131558516;

    /**
     * The <code>R.layout.mtrl_calendar_days_of_week</code> resource identifier.
     */
    public static int mtrl_calendar_days_of_week = 2131558517;

    /**
     * The <code>R.layout.mtrl_calendar_horizontal</code> resource identifier.
     */
    public static int mtrl_calendar_horizontal = 2131558518;

    /**
     * The <code>R.layout.mtrl_calendar_month</code> resource identifier.
     */
    public static int mtrl_calendar_month = 2131558519;

    /**
     * The <code>R.layout.mtrl_calendar_month_labeled</code> resource identifier.
     */
    public static int mtrl_calendar_month_labeled = 2131558520;

    /**
     * The <code>R.layout.mtrl_calendar_month_navigation</code> resource identifier.
     */
    public static int mtrl_calendar_month_navigation = 2131558521;

    /**
     * The <code>R.layout.mtrl_calendar_months</code> resource identifier.
     */
    public static int mtrl_calendar_months = 2131558522;

    /**
     * The <code>R.layout.mtrl_calendar_vertical</code> resource identifier.
     */
    public static int mtrl_calendar_vertical = 2131558523;

    /**
     * The <code>R.layout.mtrl_calendar_year</code> resource identifier.
     */
    public static int mtrl_calendar_year = 2131558524;

    /**
     * The <code>R.layout.mtrl_layout_snackbar</code> resource identifier.
     */
    public static int mtrl_layout_snackbar = 2131558525;

    /**
     * The <code>R.layout.mtrl_layout_snackbar_include</code> resource identifier.
     */
    public static int mtrl_layout_snackbar_include = 2131558526;

    /**
     * The <code>R.layout.mtrl_navigation_rail_item</code> resource identifier.
     */
    public static int mtrl_navigation_rail_item = 2131558527;

    /**
     * The <code>R.layout.mtrl_picker_actions</code> resource identifier.
     */
    public static int mtrl_picker_actions = 2131558528;

    /**
     * The <code>R.layout.mtrl_picker_dialog</code> resource identifier.
     */
    public static int mtrl_picker_dialog = 2131558529;

    /**
     * The <code>R.layout.mtrl_picker_fullscreen</code> resource identifier.
     */
    public static int mtrl_picker_fullscreen = 2131558530;

    /**
     * The <code>R.layout.mtrl_picker_header_dialog</code> resource identifier.
     */
    public static int mtrl_picker_header_dialog = 2131558531;

    /**
     * The <code>R.layout.mtrl_picker_header_fullscreen</code> resource identifier.
     */
    public static int mtrl_picker_header_fullscreen = 2131558532;

    /**
     * The <code>R.layout.mtrl_picker_header_selection_text</code> resource identifier.
     */
    public static int mtrl_picker_header_selection_text = 2131558533;

    /**
     * The <code>R.layout.mtrl_picker_header_title_text</code> resource identifier.
     */
    public static int mtrl_picker_header_title_text = 2131558534;

    /**
     * The <code>R.layout.mtrl_picker_header_toggle</code> resource identifier.
     */
    public static int mtrl_picker_header_toggle = 2131558535;

    /**
     * The <code>R.layout.mtrl_picker_text_input_date</code> resource identifier.
     */
    public static int mtrl_picker_text_input_date = 2131558536;

    /**
     * The <code>R.layout.mtrl_picker_text_input_date_range</code> resource identifier.
     */
    public static int mtrl_picker_text_input_date_range = 2131558537;

    /**
     * The <code>R.layout.notification_action</code> resource identifier.
     */
    public static int notification_action = 2131558540;

    /**
     * The <code>R.layout.notification_action_tombstone</code> resource identifier.
     */
    public static int notification_action_tombstone = 2131558541;

    /**
     * The <code>R.layout.notification_media_action</code> resource identifier.
     */
    public static int notification_media_action = 2131558542;

    /**
     * The <code>R.layout.notification_media_cancel_action</code> resource identifier.
     */
    public static int notification_media_cancel_action = 2131558543;

    /**
     * The <code>R.layout.notification_template_big_media</code> resource identifier.
     */
    public static int notification_template_big_media = 2131558544;

    /**
     * The <code>R.layout.notification_template_big_media_custom</code> resource identifier.
     */
    public static int notification_template_big_media_custom = 2131558545;

    /**
     * The <code>R.layout.notification_template_big_media_narrow</code> resource identifier.
     */
    public static int notification_template_big_media_narrow = 2131558546;

    /**
     * The <code>R.layout.notification_template_big_media_narrow_custom</code> resource identifier.
     */
    public static int notification_template_big_media_narrow_custom = 2131558547;

    /**
     * The <code>R.layout.notification_template_custom_big</code> resource identifier.
     */
    public static int notification_template_custom_big = 2131558548;

    /**
     * The <code>R.layout.notification_template_icon_group</code> resource identifier.
     */
    public static int notification_template_icon_group = 2131558549;

    /**
     * The <code>R.layout.notification_template_lines_media</code> resource identifier.
     */
    public static int notification_template_lines_media = 2131558550;

    /**
     * The <code>R.layout.notification_template_media</code> resource identifier.
     */
    public static int notification_template_media = 2131558551;

    /**
     * The <code>R.layout.notification_template_media_custom</code> resource identifier.
     */
    public static int notification_template_media_custom = 2131558552;

    /**
     * The <code>R.layout.notification_template_part_chronometer</code> resource identifier.
     */
    public static int notification_template_part_chronometer = 2131558553;

    /**
     * The <code>R.layout.notification_template_part_time</code> resource identifier.
     */
    public static int notification_template_part_time = 2131558554;

    /**
     * The <code>R.layout.select_dialog_item_material</code> resource identifier.
     */
    public static int select_dialog_item_material = 2131558560;

    /**
     * The <code>R.layout.select_dialog_multichoice_material</code> resource identifier.
     */
    public static int select_dialog_multichoice_material = 2131558561;

    /**
     * The <code>R.layout.select_dialog_singlechoice_material</code> resource identifier.
     */
    public static int select_dialog_singlechoice_material = 2131558562;

    /**
     * The <code>R.layout.support_simple_spinner_dropdown_item</code> resource identifier.
     */
    public static int support_simple_spinner_dropdown_item = 2131558564;

    /**
     * The <code>R.layout.zs_activity_help_center</code> resource identifier.
     */
    public static int zs_activity_help_center = 2131558573;

    /**
     * The <code>R.layout.zs_activity_request</code> resource identifier.
     */
    public static int zs_activity_request = 2131558574;

    /**
     * The <code>R.layout.zs_activity_request_list</code> resource identifier.
     */
    public static int zs_activity_request_list = 2131558575;

    /**
     * The <code>R.layout.zs_activity_request_list_empty_logo</code> resource identifier.
     */
    public static int zs_activity_request_list_empty_logo = 2131558576;

    /**
     * The <code>R.layout.zs_activity_request_list_scene_data</code> resource identifier.
     */
    public static int zs_activity_request_list_scene_data = 2131558577;

    /**
     * The <code>R.layout.zs_activity_request_list_scene_empty</code> resource identifier.
     */
    public static int zs_activity_request_list_scene_empty = 2131558578;

    /**
     * The <code>R.layout.zs_activity_view_article</code> resource identifier.
     */
    public static int zs_activity_view_article = 2131558579;

    /**
     * The <code>R.layout.zs_fragment_help</code> resource identifier.
     */
    public static int zs_fragment_help = 2131558580;

    /**
     * The <code>R.layout.zs_request_agent_attachment_generic</code> resource identifier.
     */
    public static int zs_request_agent_attachment_generic = 2131558581;

    /**
     * The <code>R.layout.zs_request_agent_attachment_image</code> resource identifier.
     */
    public static int zs_request_agent_attachment_image = 2131558582;

    /**
     * The <code>R.layout.zs_request_agent_message</code> resource identifier.
     */
    public static int zs_request_agent_message = 2131558583;

    /**
     * The <code>R.layout.zs_request_attachment_actionview</code> resource identifier.
     */
    public static int zs_request_attachment_actionview = 2131558584;

    /**
     * The <code>R.layout.zs_request_carousel_file</code> resource identifier.
     */
    public static int zs_request_carousel_file = 2131558585;

    /**
     * The <code>R.layout.zs_request_carousel_image</code> resource identifier.
     */
    public static int zs_request_carousel_image = 2131558586;

    /**
     * The <code>R.layout.zs_request_date_message</code> resource identifier.
     */
    public static int zs_request_date_message = 2131558587;

    /**
     * The <code>R.layout.zs_request_dialog_retry</code> resource identifier.
     */
    public static int zs_request_dialog_retry = 2131558588;

    /**
     * The <code>R.layout.zs_request_list_ticket_item</code> resource identifier.
     */
    public static int zs_request_list_ticket_item = 2131558589;

    /**
     * The <code>R.layout.zs_request_system_message</code> resource identifier.
     */
    public static int zs_request_system_message = 2131558590;

    /**
     * The <code>R.layout.zs_request_toolbar_content</code> resource identifier.
     */
    public static int zs_request_toolbar_content = 2131558591;

    /**
     * The <code>R.layout.zs_request_user_attachment_generic</code> resource identifier.
     */
    public static int zs_request_user_attachment_generic = 2131558592;

    /**
     * The <code>R.layout.zs_request_user_attachment_image</code> resource identifier.
     */
    public static int zs_request_user_attachment_image = 2131558593;

    /**
     * The <code>R.layout.zs_request_user_message</code> resource identifier.
     */
    public static int zs_request_user_message = 2131558594;

    /**
     * The <code>R.layout.zs_row_action</code> resource identifier.
     */
    public static int zs_row_action = 2131558595;

    /**
     * The <code>R.layout.zs_row_article</code> resource identifier.
     */
    public static int zs_row_article = 2131558596;

    /**
     * The <code>R.layout.zs_row_article_attachment</code> resource identifier.
     */
    public static int zs_row_article_attachment = 2131558597;

    /**
     * The <code>R.layout.zs_row_category</code> resource identifier.
     */
    public static int zs_row_category = 2131558598;

    /**
     * The <code>R.layout.zs_row_loading_progress</code> resource identifier.
     */
    public static int zs_row_loading_progress = 2131558599;

    /**
     * The <code>R.layout.zs_row_no_articles_found</code> resource identifier.
     */
    public static int zs_row_no_articles_found = 2131558600;

    /**
     * The <code>R.layout.zs_row_padding</code> resource identifier.
     */
    public static int zs_row_padding = 2131558601;

    /**
     * The <code>R.layout.zs_row_search_article</code> resource identifier.
     */
    public static int zs_row_search_article = 2131558602;

    /**
     * The <code>R.layout.zs_row_section</code> resource identifier.
     */
    public static int zs_row_section = 2131558603;

    /**
     * The <code>R.layout.zs_view_article_voting</code> resource identifier.
     */
    public static int zs_view_article_voting = 2131558604;

    /**
     * The <code>R.layout.zs_view_request_attachments_indicator</code> resource identifier.
     */
    public static int zs_view_request_attachments_indicator = 2131558605;

    /**
     * The <code>R.layout.zs_view_request_conversations_disabled</code> resource identifier.
     */
    public static int zs_view_request_conversations_disabled = 2131558606;

    /**
     * The <code>R.layout.zs_view_request_conversations_enabled</code> resource identifier.
     */
    public static int zs_view_request_conversations_enabled = 2131558607;

    /**
     * The <code>R.layout.zs_view_request_message_composer</code> resource identifier.
     */
    public static int zs_view_request_message_composer = 2131558608;

    /**
     * The <code>R.layout.zui_activity_messaging</code> resource identifier.
     */
    public static int zui_activity_messaging = 2131558609;

    /**
     * The <code>R.layout.zui_banner_lost_connection</code> resource identifier.
     */
    public static int zui_banner_lost_connection = 2131558610;

    /**
     * The <code>R.layout.zui_cell_action_options</code> resource identifier.
     */
    public static int zui_cell_action_options = 2131558611;

    /**
     * The <code>R.layout.zui_cell_agent_file_view</code> resource identifier.
     */
    public static int zui_cell_agent_file_view = 2131558612;

    /**
     * The <code>R.layout.zui_cell_agent_image_view</code> resource identifier.
     */
    public static int zui_cell_agent_image_view = 2131558613;

    /**
     * The <code>R.layout.zui_cell_agent_message_view</code> resource identifier.
     */
    public static int zui_cell_agent_message_view = 2131558614;

    /**
     * The <code>R.layout.zui_cell_agent_response_label</code> resource identifier.
     */
    public static int zui_cell_agent_response_label = 2131558615;

    /**
     * The <code>R.layout.zui_cell_articles_response</code> resource identifier.
     */
    public static int zui_cell_articles_response = 2131558616;

    /**
     * The <code>R.layout.zui_cell_end_user_file_view</code> resource identifier.
     */
    public static int zui_cell_end_user_file_view = 2131558617;

    /**
     * The <code>R.layout.zui_cell_end_user_image_view</code> resource identifier.
     */
    public static int zui_cell_end_user_image_view = 2131558618;

    /**
     * The <code>R.layout.zui_cell_end_user_message</code> resource identifier.
     */
    public static int zui_cell_end_user_message = 2131558619;

    /**
     * The <code>R.layout.zui_cell_file_content</code> resource identifier.
     */
    public static int zui_cell_file_content = 2131558620;

    /**
     * The <code>R.layout.zui_cell_response_options</code> resource identifier.
     */
    public static int zui_cell_response_options = 2131558621;

    /**
     * The <code>R.layout.zui_cell_response_options_stacked</code> resource identifier.
     */
    public static int zui_cell_response_options_stacked = 2131558622;

    /**
     * The <code>R.layout.zui_cell_system_message</code> resource identifier.
     */
    public static int zui_cell_system_message = 2131558623;

    /**
     * The <code>R.layout.zui_cell_typing_indicator</code> resource identifier.
     */
    public static int zui_cell_typing_indicator = 2131558624;

    /**
     * The <code>R.layout.zui_layout_navbar</code> resource identifier.
     */
    public static int zui_layout_navbar = 2131558625;

    /**
     * The <code>R.layout.zui_messaging_dialog</code> resource identifier.
     */
    public static int zui_messaging_dialog = 2131558626;

    /**
     * The <code>R.layout.zui_response_options_option</code> resource identifier.
     */
    public static int zui_response_options_option = 2131558627;

    /**
     * The <code>R.layout.zui_response_options_selected_option</code> resource identifier.
     */
    public static int zui_response_options_selected_option = 2131558628;

    /**
     * The <code>R.layout.zui_view_action_option</code> resource identifier.
     */
    public static int zui_view_action_option = 2131558629;

    /**
     * The <code>R.layout.zui_view_action_options_content</code> resource identifier.
     */
    public static int zui_view_action_options_content = 2131558630;

    /**
     * The <code>R.layout.zui_view_agent_file_cell_content</code> resource identifier.
     */
    public static int zui_view_agent_file_cell_content = 2131558631;

    /**
     * The <code>R.layout.zui_view_agent_image_cell_content</code> resource identifier.
     */
    public static int zui_view_agent_image_cell_content = 2131558632;

    /**
     * The <code>R.layout.zui_view_article</code> resource identifier.
     */
    public static int zui_view_article = 2131558633;

    /**
     * The <code>R.layout.zui_view_article_suggestion</code> resource identifier.
     */
    public static int zui_view_article_suggestion = 2131558634;

    /**
     * The <code>R.layout.zui_view_articles_response_content</code> resource identifier.
     */
    public static int zui_view_articles_response_content = 2131558635;

    /**
     * The <code>R.layout.zui_view_attachments_indicator</code> resource identifier.
     */
    public static int zui_view_attachments_indicator = 2131558636;

    /**
     * The <code>R.layout.zui_view_avatar</code> resource identifier.
     */
    public static int zui_view_avatar = 2131558637;

    /**
     * The <code>R.layout.zui_view_end_user_file_cell_content</code> resource identifier.
     */
    public static int zui_view_end_user_file_cell_content = 2131558638;

    /**
     * The <code>R.layout.zui_view_end_user_image_cell_content</code> resource identifier.
     */
    public static int zui_view_end_user_image_cell_content = 2131558639;

    /**
     * The <code>R.layout.zui_view_end_user_message_cell_content</code> resource identifier.
     */
    public static int zui_view_end_user_message_cell_content = 2131558640;

    /**
     * The <code>R.layout.zui_view_input_box</code> resource identifier.
     */
    public static int zui_view_input_box = 2131558641;

    /**
     * The <code>R.layout.zui_view_messaging</code> resource identifier.
     */
    public static int zui_view_messaging = 2131558642;

    /**
     * The <code>R.layout.zui_view_response_options_content</code> resource identifier.
     */
    public static int zui_view_response_options_content = 2131558643;

    /**
     * The <code>R.layout.zui_view_system_message</code> resource identifier.
     */
    public static int zui_view_system_message = 2131558644;

    /**
     * The <code>R.layout.zui_view_text_response_content</code> resource identifier.
     */
    public static int zui_view_text_response_content = 2131558645;

    /**
     * The <code>R.layout.zui_view_typing_indicator_content</code> resource identifier.
     */
    public static int zui_view_typing_indicator_content = 2131558646;
}
