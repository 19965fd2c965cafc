/*
 * Collects string resource ids for cart, wallet, payment, subscription and favourites texts in one
 * abstract class. Each field is named exactly like its R.string entry, so Java callers read ids
 * here rather than from R.
 */
package strings;

import com.lalafo.R;

/**
 * String resource ids copied from R.string when the class initializes; mutable statics, not constants.
 */
public abstract class StringIds {
    /**
     * These fields are plain non-final ints, not compile-time constants, so they cannot serve as
     * switch case labels or annotation values. The class is abstract, and its fields are read
     * statically without any instance.
     */
    public static int ad_efficiency_info_toolbar_title = R.string.ad_efficiency_info_toolbar_title;
    public static int ad_page_recommended = R.string.ad_page_recommended;
    public static int all_apply = R.string.all_apply;
    public static int all_cancel = R.string.all_cancel;
    public static int all_delete = R.string.all_delete;
    public static int all_wallet = R.string.all_wallet;
    /**
     * Double underscores, as in cart__got_it, belong to the resource name and must match it
     * exactly.
     */
    public static int cart__got_it = R.string.cart__got_it;
    public static int cart__make_an_order = R.string.cart__make_an_order;
    public static int cart__proceed_to_checkout = R.string.cart__proceed_to_checkout;
    public static int favorites_clean_all_favorites = R.string.favorites_clean_all_favorites;
    public static int favorites_clean_all_favorites_message = R.string.favorites_clean_all_favorites_message;
    public static int filter = R.string.filter;
    public static int no_bonus_dialog_button = R.string.no_bonus_dialog_button;
    public static int payment_continue = R.string.payment_continue;
    public static int payment_increase_impressions = R.string.payment_increase_impressions;
    /**
     * Both the ppv__ and ppv_ prefixes occur, so each field copies its resource's spelling
     * exactly.
     */
    public static int ppv__call_me_back = R.string.ppv__call_me_back;
    public static int ppv__upgrade_profile = R.string.ppv__upgrade_profile;
    public static int ppv_ad_activation = R.string.ppv_ad_activation;
    public static int promo_code_hint = R.string.promo_code_hint;
    public static int subscriptions_unfollow_search_title = R.string.subscriptions_unfollow_search_title;
    public static int subscriptions_unfollow_searches = R.string.subscriptions_unfollow_searches;
    public static int subscriptions_unfollow_searches_message = R.string.subscriptions_unfollow_searches_message;
    public static int wallet_replenish = R.string.wallet_replenish;
    public static int wallet_settings = R.string.wallet_settings;
}
