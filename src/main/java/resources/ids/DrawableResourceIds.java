/*
 * Drawable resource ids as public static int fields; most are fixed numbers, while ic_pen,
 * ic_settings and iconsIcEdit are copied from another R class when this class initializes.
 */
package resources.ids;

public abstract class DrawableResourceIds {
    public static int bubble_top = 2131230955;
    public static int filter_clear_field = 2131231010;
    public static int ic_action_edit = 2131231015;
    public static int ic_all_categories_3 = 2131231027;
    public static int ic_back_arrow = 2131231050;
    public static int ic_favorites = 2131231142;
    public static int ic_password = 2131231232;
    public static int ic_password_invisible = 2131231233;
    public static int ic_password_visible = 2131231234;
    public static int ic_pen = com.lalafo.R.drawable.ic_pen;
    public static int ic_pin_green = 2131231245;
    public static int ic_plus = 2131231248;
    public static int ic_profile_avatar = 2131231261;
    public static int ic_settings = com.lalafo.R.drawable.ic_settings;
    public static int ic_target = 2131231312;
    public static int ic_tiny_location_pin = 2131231315;
    public static int ic_user_blocked_avatar = 2131231325;
    /**
     * The field name differs from the referenced resource ic_edit, so searches need both names.
     */
    public static int iconsIcEdit = com.lalafo.R.drawable.ic_edit;
}
