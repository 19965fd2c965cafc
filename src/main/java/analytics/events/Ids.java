/*
 * Maps readable names of screen elements, actions and request tags to int identifiers, one public
 * static field per name, so other code can refer to an element by name instead of by raw number.
 * There are no methods, so callers only read the fields through the class name and no call order
 * is involved. The fields are listed in character-code order of their names, and their values rise
 * strictly in that same order, so every value in this class is distinct.
 */
package analytics.events;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and serves only as
 * a holder for static fields. The fields are static but not final, so they are not compile-time
 * constants: they cannot be case labels in a switch, they are read at run time rather than inlined
 * into callers, and an assignment anywhere changes the value every later reader sees.
 */
public abstract class Ids {
    /**
     * Lowest value in the class; each later field is larger, with gaps allowed: the next entry is
     * 2131361849, one higher, but action_block jumps to 2131361857, so one identifier cannot be
     * computed by adding an offset to another.
     */
    public static int action_add_template_message = 2131361848;
    public static int action_add_to_favorites = 2131361849;
    public static int action_block = 2131361857;
    public static int action_change_promotion_budget = 2131361858;
    public static int action_complaint = 2131361859;
    public static int action_edit_ad = 2131361866;
    public static int action_greeting_message = 2131361867;
    public static int action_mode_delete = 2131361874;
    public static int action_open_cart = 2131361875;
    public static int action_report = 2131361877;
    public static int action_sell_and_buy_safely = 2131361879;
    public static int action_share = 2131361880;
    public static int action_stop_promotion = 2131361881;
    public static int action_template_message = 2131361882;
    public static int activeTabInfoPln = 2131361886;
    public static int ad_page_send_message_view = 2131361903;
    public static int ad_page_toolbar = 2131361904;
    public static int ad_preview_view = 2131361905;
    public static int all_add_photo1 = 2131361913;
    public static int amu_text = 2131361915;
    public static int app_bar_layout = 2131361922;
    public static int arrow = 2131361924;
    public static int auth_hint_request = 2131361934;
    public static int btnAddPhoto = 2131361967;
    public static int btnDelete = 2131361968;
    public static int btnSave = 2131361969;
    public static int buy_safely = 2131361972;
    public static int cart__remove_all = 2131361978;
    public static int cart__save_for_later_all = 2131361979;
    public static int chat_toolbar_title = 2131361989;
    public static int collapsing_toolbar_layout = 2131362000;
    public static int compose_balances = 2131362013;
    public static int compose_profile = 2131362014;
    public static int compose_view = 2131362015;
    public static int content_container = 2131362026;
    public static int coordinator_layout = 2131362030;
    public static int date = 2131362041;
    public static int divider = 2131362065;
    public static int dpf_recycler_view = 2131362068;
    public static int e2e_auth_layout = 2131362078;
    public static int edit_text = 2131362085;
    public static int email_btn = 2131362088;
    public static int empty_view = 2131362090;
    public static int etAlbumTitle = 2131362103;
    public static int etDescription = 2131362104;
    public static int et_desc = 2131362105;
    public static int exit_btn = 2131362107;
    public static int filter_list = 2131362116;
    public static int glide_ad_image_request = 2131362139;
    public static int glide_cv_drawable = 2131362141;
    public static int glide_dpf_package_image_request = 2131362142;
    public static int glide_pro_account_banner_create = 2131362143;
    public static int glide_pro_account_banner_image_request = 2131362144;
    public static int glide_pro_account_logo_image_request = 2131362145;
    /**
     * The numbered request fields are sorted as text, not by number, so _1 is followed by _10
     * through _19, then _2, _20 and _3 through _9; values follow the listed order, giving the
     * field ending _10 the value 2131362147 and the one ending _2 the larger 2131362157.
     */
    public static int glide_request_1 = 2131362146;
    public static int glide_request_10 = 2131362147;
    public static int glide_request_11 = 2131362148;
    public static int glide_request_12 = 2131362149;
    public static int glide_request_13 = 2131362150;
    public static int glide_request_14 = 2131362151;
    public static int glide_request_15 = 2131362152;
    public static int glide_request_16 = 2131362153;
    public static int glide_request_17 = 2131362154;
    public static int glide_request_18 = 2131362155;
    public static int glide_request_19 = 2131362156;
    public static int glide_request_2 = 2131362157;
    public static int glide_request_20 = 2131362158;
    public static int glide_request_3 = 2131362159;
    public static int glide_request_4 = 2131362160;
    public static int glide_request_5 = 2131362161;
    public static int glide_request_6 = 2131362162;
    public static int glide_request_7 = 2131362163;
    public static int glide_request_8 = 2131362164;
    /**
     * Last of the numbered run at 2131362165, exactly 19 above the field ending _1 (2131362146),
     * so these twenty fields fill one block with no gaps, unlike most of the class.
     */
    public static int glide_request_9 = 2131362165;
    public static int glide_top_category_image_request = 2131362166;
    public static int glide_user_image_request = 2131362167;
    public static int google_plus_btn = 2131362169;
    public static int greeting = 2131362172;
    public static int greeting_icon = 2131362173;
    public static int header = 2131362178;
    public static int help_center = 2131362180;
    public static int history_view = 2131362188;
    public static int image = 2131362205;
    public static int info_banner = 2131362214;
    public static int info_banner_close_btn = 2131362215;
    public static int info_banner_emoji = 2131362216;
    public static int info_banner_title = 2131362217;
    public static int invite_friends_btn = 2131362225;
    public static int ivCover = 2131362230;
    public static int ivDelivered = 2131362231;
    public static int ivPhoto = 2131362232;
    public static int left_radio_button = 2131362240;
    public static int legal = 2131362242;
    public static int list = 2131362247;
    public static int list2 = 2131362248;
    public static int list3 = 2131362249;
    public static int log_out = 2131362263;
    public static int loona = 2131362264;
    public static int main_container = 2131362268;
    public static int message = 2131362296;
    public static int message_bkg = 2131362297;
    public static int messenger_btn = 2131362301;
    public static int middle_radio_button = 2131362303;
    public static int msg = 2131362312;
    public static int notification_btn = 2131362356;
    public static int notifications_view = 2131362359;
    public static int pager = 2131362390;
    public static int param = 2131362392;
    public static int param_edit = 2131362393;
    public static int param_edit_rv = 2131362394;
    public static int param_title = 2131362395;
    public static int params_list = 2131362396;
    public static int photogallery_add_title1 = 2131362406;
    public static int photogallery_up_to_20 = 2131362407;
    public static int ppv_container = 2131362412;
    public static int ppv_content_container = 2131362413;
    public static int primary_button = 2131362415;
    public static int pro_account_socials = 2131362416;
    public static int progress_bar = 2131362418;
    public static int progress_message = 2131362421;
    public static int progress_title = 2131362422;
    public static int promo_input = 2131362423;
    public static int promo_layout = 2131362424;
    public static int promo_terms = 2131362425;
    public static int rating_bar = 2131362427;
    public static int recyclerView = 2131362433;
    public static int replenish_button = 2131362434;
    public static int replenish_edit_text = 2131362435;
    /**
     * The sequence jumps by 79 here, from 2131362435 for replenish_edit_text to 2131362514,
     * another case of the uneven spacing.
     */
    public static int right_radio_button = 2131362514;
    public static int root_layout = 2131362516;
    public static int rv_attach_images = 2131362522;
    public static int scroll_view = 2131362533;
    public static int scroll_view_2 = 2131362534;
    public static int sdv_add_image = 2131362536;
    public static int search_list = 2131362543;
    public static int secondary_button = 2131362548;
    public static int select_country = 2131362551;
    public static int select_language = 2131362553;
    public static int select_single_item = 2131362554;
    public static int selected_category_rv = 2131362556;
    public static int selected_params_list = 2131362557;
    public static int shadow = 2131362559;
    public static int sms_btn = 2131362573;
    public static int spinner = 2131362585;
    public static int status = 2131362603;
    public static int subscription_tab = 2131362609;
    public static int subscription_view_pager = 2131362610;
    public static int swipe_refresh_layout = 2131362615;
    public static int tab_container = 2131362617;
    public static int tab_menu = 2131362618;
    public static int tab_menu_container = 2131362619;
    public static int tabs = 2131362620;
    public static int textInputEditText = 2131362638;
    public static int textInputLayout = 2131362639;
    public static int title = 2131362654;
    public static int toolbar = 2131362658;
    public static int toolbar_chat = 2131362659;
    public static int toolbar_chats = 2131362660;
    public static int toolbar_ppv = 2131362661;
    public static int toolbar_subscription = 2131362662;
    public static int tvFirstPhoto = 2131362677;
    public static int tvTitle = 2131362678;
    public static int twitter_btn = 2131362679;
    public static int upload_image_view = 2131362685;
    public static int user_info = 2131362689;
    public static int wallet_header = 2131362707;
    /**
     * Highest value in the class, 2131362708, which is 860 above the lowest (2131361848) while the
     * class holds 167 fields, so most numbers in that span belong to no field here.
     */
    public static int wallet_toolbar = 2131362708;
}
