/*
 * Gives each named screen, dialog and list-item layout an int identifier as a public static field,
 * so code can refer to a layout by name. There are no methods; callers only read the fields, which
 * are non-final and therefore read at run time rather than inlined.
 */
package analytics.events;

public abstract class Layouts {
    public static int ad_page_info_banner_item = 2131558428;
    public static int controller_chat_notifications = 2131558446;
    public static int controller_chat_v2 = 2131558447;
    public static int controller_chats = 2131558448;
    public static int controller_custom_ad_feed = 2131558449;
    public static int controller_home_ads = 2131558450;
    public static int controller_my_ads = 2131558451;
    public static int controller_my_freedom_ads = 2131558452;
    public static int controller_profile = 2131558453;
    public static int controller_search_subcategory_screen = 2131558454;
    public static int controller_seller_active_ads = 2131558455;
    public static int controller_seller_profile = 2131558456;
    public static int controller_seller_sold_ads = 2131558457;
    public static int dialog_ad_posted_page = 2131558476;
    public static int edit_photogallery_controller = 2131558477;
    public static int edit_photogallery_description_item = 2131558478;
    public static int input_text_area = 2131558481;
    public static int layout_ad_completeness_progress_bar = 2131558482;
    public static int layout_ad_completeness_progress_bar_new = 2131558483;
    public static int layout_ad_image = 2131558484;
    public static int layout_message_right_item = 2131558485;
    public static int layout_spinner_item = 2131558486;
    public static int layout_upload_image_add_cell = 2131558487;
    public static int layout_upload_image_cell = 2131558488;
    /**
     * Values rise down the list but with gaps; here they jump from 2131558488 to 2131558557, so
     * neighbouring names do not imply neighbouring numbers.
     */
    public static int photogallery_edit_item = 2131558557;
    public static int photogallery_item = 2131558558;
    public static int photogallery_new_item = 2131558559;
    public static int view_divider = 2131558565;
    public static int view_edit_param = 2131558566;
    /**
     * 2131558568 skips 2131558567, which no field in this class holds.
     */
    public static int view_input_param = 2131558568;
    public static int view_param_header_item = 2131558569;
    public static int view_param_item = 2131558570;
    public static int view_param_item2 = 2131558571;
}
