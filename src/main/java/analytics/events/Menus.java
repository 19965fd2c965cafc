/*
 * Names four menu definitions by int identifier for lookup by other code.
 */
package analytics.events;

public abstract class Menus {
    public static int action_mode_chat_delete = 2131689472;
    public static int menu_buyer_ad_page = 2131689474;
    public static int menu_chat = 2131689475;
    public static int menu_my_ad_page = 2131689476;
}
