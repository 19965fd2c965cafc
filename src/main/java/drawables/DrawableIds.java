/*
 * Holds a flat table of drawable resource identifiers as public static int fields on an abstract
 * class, one field per drawable name. Most fields get their value from an integer literal, while a
 * block in the middle copies its values from same-named fields of another package's R.drawable
 * class. Nothing here computes or looks anything up. The static initializer assigns each field
 * once, in declaration order, when the class is first used. After that, each field keeps its value
 * unless some code assigns a new one, since none of them is final.
 */
package drawables;

/**
 * Declared abstract with no constructor or methods, so it cannot be created directly with new.
 * Every member is a static field reached through the class name, and reading any of them runs the
 * class's one-time static initialization first.
 */
public abstract class DrawableIds {
  /**
   * The literal values in this file rise strictly from top to bottom, so no two literal fields
   * share a value. This first run, up to abc_spinner_textfield_background_material, is
   * consecutive: 2131230836 here plus 62 steps gives 2131230898. Because the fields are not final,
   * they are not compile-time constants, so each use site reads the current field value instead of
   * having the number copied into it.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230836;
  public static int abc_action_bar_item_background_material = 2131230837;
  public static int abc_btn_borderless_material = 2131230838;
  public static int abc_btn_check_material = 2131230839;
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
  /**
   * The literal sequence skips values here: the previous field holds 2131230898 and this one holds
   * 2131230901. No field in this class holds the two numbers in between.
   */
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
   * Name order and value order agree for every literal field in the file. Keeping both orders in
   * step means a literal field placed alphabetically between two neighbours takes a value between
   * their two values.
   */
  public static int avd_hide_password = 2131230924;
  public static int avd_show_password = 2131230925;
  public static int belvedere_fam_icon_add = 2131230926;
  public static int belvedere_fam_icon_add_file = 2131230927;
  public static int belvedere_fam_icon_close = 2131230928;
  public static int belvedere_fam_icon_send = 2131230929;
  public static int belvedere_ic_camera = 2131230930;
  public static int belvedere_ic_camera_black = 2131230931;
  public static int belvedere_ic_check_bg = 2131230932;
  public static int belvedere_ic_check_circle = 2131230933;
  public static int belvedere_ic_close = 2131230934;
  public static int belvedere_ic_collections = 2131230935;
  public static int belvedere_ic_file = 2131230936;
  public static int belvedere_ic_image = 2131230937;
  public static int belvedere_round_corner_background = 2131230938;
  public static int belvedere_toolbar_shadow = 2131230939;
  /**
   * Another jump in the literals, from 2131230939 on the previous field to 2131230943 here. Within
   * this btn_ group the values then run consecutively up to 2131230950.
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
   * Literal values jump from 2131230950 on the previous field to 2131231002 here. The numbers in
   * between are held by no field of this class.
   */
  public static int design_fab_background = 2131231002;
  public static int design_ic_visibility = 2131231003;
  public static int design_ic_visibility_off = 2131231004;
  public static int design_password_eye = 2131231005;
  public static int design_snackbar_background = 2131231006;
  /**
   * This is the first field whose value comes from a same-named field of another package's
   * R.drawable class instead of a literal. It therefore tracks whatever that class defines, rather
   * than staying fixed like its literal neighbours.
   */
  public static int filter_clear_field = com.lalafo.R.drawable.filter_clear_field;
  public static int ic_action_edit = com.lalafo.R.drawable.ic_action_edit;
  public static int ic_arrow_back = com.lalafo.R.drawable.ic_arrow_back;
  public static int ic_back_arrow = com.lalafo.R.drawable.ic_back_arrow;
  public static int ic_back_arrow_thin = com.lalafo.R.drawable.ic_back_arrow_thin;
  /**
   * A literal field sits inside the referenced block. It keeps its fixed number while the fields
   * around it take theirs from R.drawable, so literal and referenced values are not ordered
   * against each other.
   */
  public static int ic_clock_black_24dp = 2131231105;
  public static int ic_close = com.lalafo.R.drawable.ic_close;
  public static int ic_close_steel = com.lalafo.R.drawable.ic_close_steel;
  public static int ic_consumption = com.lalafo.R.drawable.ic_consumption;
  public static int ic_donate = com.lalafo.R.drawable.ic_donate;
  public static int ic_favorites_empty_state = com.lalafo.R.drawable.ic_favorites_empty_state;
  public static int ic_favorites_like = com.lalafo.R.drawable.ic_favorites_like;
  public static int ic_keyboard_black_24dp = 2131231175;
  /**
   * Literal values resume here and stay above every earlier literal: 2131231208 against the
   * previous literal 2131231175. This keeps the increasing order across the block of referenced
   * fields.
   */
  public static int ic_mtrl_checked_circle = 2131231208;
  public static int ic_mtrl_chip_checked_black = 2131231209;
  public static int ic_mtrl_chip_checked_circle = 2131231210;
  public static int ic_mtrl_chip_close_circle = 2131231211;
  public static int ic_no_internet = com.lalafo.R.drawable.ic_no_internet;
  public static int ic_phone_call = com.lalafo.R.drawable.ic_phone_call;
  public static int ic_placeholder = com.lalafo.R.drawable.ic_placeholder;
  public static int ic_profile_empty_state = com.lalafo.R.drawable.ic_profile_empty_state;
  public static int ic_search = com.lalafo.R.drawable.ic_search;
  public static int ic_search_empty_state = com.lalafo.R.drawable.ic_search_empty_state;
  public static int ic_tiny_location_pin = com.lalafo.R.drawable.ic_tiny_location_pin;
  public static int ic_updated_search = com.lalafo.R.drawable.ic_updated_search;
  public static int ic_utp_add_more_items = com.lalafo.R.drawable.ic_utp_add_more_items;
  public static int ic_utp_return_items = com.lalafo.R.drawable.ic_utp_return_items;
  public static int ic_utp_safe = com.lalafo.R.drawable.ic_utp_safe;
  public static int ic_warning = com.lalafo.R.drawable.ic_warning;
  /**
   * From here to the last field, every value is a literal again, and no further R.drawable
   * references follow.
   */
  public static int material_cursor_drawable = 2131231397;
  public static int material_ic_calendar_black_24dp = 2131231398;
  public static int material_ic_clear_black_24dp = 2131231399;
  public static int material_ic_edit_black_24dp = 2131231400;
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231401;
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231402;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231403;
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231404;
  public static int material_ic_menu_arrow_down_black_24dp = 2131231405;
  public static int material_ic_menu_arrow_up_black_24dp = 2131231406;
  /**
   * The literals here skip values as well, for example from 2131231422 to 2131231426 between
   * mtrl_ic_cancel and mtrl_ic_error. Adjacent names therefore do not imply adjacent numbers.
   */
  public static int mtrl_dialog_background = 2131231418;
  public static int mtrl_dropdown_arrow = 2131231419;
  public static int mtrl_ic_arrow_drop_down = 2131231420;
  public static int mtrl_ic_arrow_drop_up = 2131231421;
  public static int mtrl_ic_cancel = 2131231422;
  public static int mtrl_ic_error = 2131231426;
  public static int mtrl_navigation_bar_item_background = 2131231428;
  public static int mtrl_popupmenu_background = 2131231429;
  public static int mtrl_tabs_default_indicator = 2131231443;
  public static int navigation_empty_icon = 2131231444;
  /**
   * Single values are skipped inside this notification group: from 2131231445 to 2131231447, and
   * from 2131231452 to 2131231454. Each field's number still exceeds the one before it.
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
   * Like every field here, this one is a mutable static. A reassignment anywhere in the program
   * changes what every later reader of the field sees, because none of them has the number built
   * in.
   */
  public static int tooltip_frame_dark = 2131231536;
  public static int tooltip_frame_light = 2131231537;
  public static int zg_toolbar_shadow = 2131231540;
  /**
   * The zs_ fields keep the same pattern of fixed, rising literals. The jump from 2131231551 to
   * 2131231572 between the thumb icons and the toolbar search icon leaves a range held by no field
   * here.
   */
  public static int zs_create_ticket_fab = 2131231542;
  public static int zs_help_conversations_icon_dark = 2131231543;
  public static int zs_help_conversations_icon_light = 2131231544;
  public static int zs_help_ic_expand_more = 2131231545;
  public static int zs_help_ic_expand_more_black_24dp = 2131231546;
  public static int zs_help_ic_list_dark = 2131231547;
  public static int zs_help_ic_list_light = 2131231548;
  public static int zs_help_separator = 2131231549;
  public static int zs_ic_thumb_down = 2131231550;
  public static int zs_ic_thumb_up = 2131231551;
  public static int zs_toolbar_search_icon = 2131231572;
  public static int zs_toolbar_search_icon_disabled = 2131231573;
  public static int zs_toolbar_search_selector = 2131231574;
  public static int zs_vote_button_disabled_shadow = 2131231575;
  public static int zs_vote_button_enabled_shadow = 2131231576;
  public static int zs_vote_button_shadow_selector = 2131231577;
  /**
   * The final run, from here to the last field, is consecutive with no skips. It goes from
   * 2131231579 up to 2131231609, one value per field, across 31 fields.
   */
  public static int zui_avatar_bot_default = 2131231579;
  public static int zui_avd_typing_indicator = 2131231580;
  public static int zui_background_agent_cell = 2131231581;
  public static int zui_background_attachments_indicator_counter = 2131231582;
  public static int zui_background_cell_errored = 2131231583;
  public static int zui_background_cell_file = 2131231584;
  public static int zui_background_cell_options_content = 2131231585;
  public static int zui_background_cell_options_footer = 2131231586;
  public static int zui_background_composer_disabled = 2131231587;
  public static int zui_background_composer_inactive = 2131231588;
  public static int zui_background_composer_pressed = 2131231589;
  public static int zui_background_composer_selected = 2131231590;
  public static int zui_background_end_user_cell = 2131231591;
  public static int zui_background_progressbar = 2131231592;
  public static int zui_background_response_option = 2131231593;
  public static int zui_background_response_option_selected = 2131231594;
  public static int zui_background_supplementary_label = 2131231595;
  public static int zui_background_typing_indicator_dot = 2131231596;
  public static int zui_cell_option_background = 2131231597;
  public static int zui_composer = 2131231598;
  public static int zui_ic_article = 2131231599;
  public static int zui_ic_attach_file = 2131231600;
  public static int zui_ic_back = 2131231601;
  public static int zui_ic_default_avatar_16 = 2131231602;
  public static int zui_ic_insert_drive_file = 2131231603;
  public static int zui_ic_send = 2131231604;
  public static int zui_ic_status_fail = 2131231605;
  public static int zui_ic_status_pending = 2131231606;
  public static int zui_ic_status_sent = 2131231607;
  public static int zui_shadow_toolbar = 2131231608;
  /**
   * This is the last field and the highest literal in the file. A literal field appended after it
   * keeps the increasing order only if its value is above 2131231609.
   */
  public static int zui_view_stacked_response_options_divider = 2131231609;
}
