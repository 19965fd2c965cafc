/*
 * Maps names of text entries, from display labels to service keys and client ids, to int
 * identifiers held in public static fields. Only the numbers are stored: a field such as
 * project_id holds an identifier, not the text its name describes, so code has to resolve the
 * number to obtain the actual string.
 */
package analytics.events;

public abstract class Strings {
    public static int ad_mob_app_id = 2131951711;
    public static int ad_sense_ad_unit_id = 2131951739;
    public static int adjust_token = 2131951743;
    public static int all_email_example = 2131951769;
    public static int all_facebook = 2131951771;
    public static int all_messenger = 2131951777;
    public static int all_twitter = 2131951793;
    public static int all_viber = 2131951795;
    public static int all_whatsapp = 2131951797;
    public static int app_name = 2131951802;
    /**
     * Values rise down the list; this entry jumps from 2131951802 to 2131952053, a gap of 251, so
     * the numbers carry no meaning as offsets from one another.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131952053;
    public static int country_key = 2131952106;
    public static int default_web_client_id = 2131952148;
    public static int empty = 2131952243;
    public static int facebook = 2131952267;
    public static int facebook_app_id = 2131952268;
    public static int facebook_client_token = 2131952269;
    public static int fb_audience_network_key = 2131952280;
    public static int firebase_database_url = 2131952310;
    public static int ga_property_id = 2131952365;
    public static int gcm_defaultSenderId = 2131952371;
    public static int google = 2131952374;
    public static int google_api_key = 2131952375;
    public static int google_app_id = 2131952376;
    public static int google_crash_reporting_api_key = 2131952377;
    public static int google_maps_key = 2131952378;
    public static int google_server_client_id = 2131952379;
    public static int google_storage_bucket = 2131952380;
    public static int invite_friends_twitter = 2131952405;
    public static int lang_key = 2131952439;
    /**
     * ok and the three ok_ fields after it hold four consecutive values, 2131952834 to 2131952837.
     */
    public static int ok = 2131952834;
    public static int ok_app_id = 2131952835;
    public static int ok_public_key = 2131952836;
    public static int ok_uri = 2131952837;
    public static int pro_account_category_image_url = 2131953097;
    public static int project_id = 2131953198;
    public static int spinner_1_tag = 2131953314;
    public static int spinner_tag = 2131953315;
    public static int zendesk_app_id = 2131953450;
    public static int zendesk_oauth_client_id = 2131953452;
    public static int zendesk_url = 2131953454;
}
