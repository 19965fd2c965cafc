/*
 * Declares the app's feature flags as enum constants, each carrying a lookup key, a display title
 * and description, a default state, a restart hint and optional preconditions. The composite
 * resolver returns defaultValue when no resolver claims a flag or the claiming resolver yields
 * null. It returns false without asking any resolver when preconditions are unmet. Every entry
 * passes defaultValue and requiresRestart explicitly, so the constructor defaults apply only to
 * entries that leave them out. Just one entry carries preconditions, and just one requires a
 * restart.
 */
package classifieds.yalla.shared.flags.impl.flags

import classifieds.yalla.shared.flags.Flag
import classifieds.yalla.shared.flags.Preconditions
import preconditions.EdgeToEdgePreconditions

/**
 * When an argument is omitted, a feature flag defaults to enabled and to needing a restart, unlike
 * developer flags, which default to disabled.
 */
enum class FeatureFlag(
    override val key: String,
    val title: String,
    val description: String,
    override val defaultValue: Boolean = true,
    val requiresRestart: Boolean = true,
    override val preconditions: Preconditions? = null,
) : Flag {
    /**
     * The first four entries are enabled by default, so they stay on unless a resolver that claims
     * them returns false.
     */
    PROFILE_REDESIGN(
        key = "profile_redesign",
        title = "Profile redesign",
        description = "Redesign of top section of My User Profile page",
        defaultValue = true,
        requiresRestart = false,
    ),
    RED_DISCOUNT_PRICE(
        key = "red_discount_price",
        title = "Red Discount Price",
        description = "Red Discount Price",
        defaultValue = true,
        requiresRestart = false,
    ),
    CATEGORY_CACHE_MINUTES(
        key = "android_category_cache_minutes",
        title = "Category cache minutes",
        description = "Category cache minutes",
        defaultValue = true,
        requiresRestart = false,
    ),
    /**
     * An empty description, here and in several later entries, leaves the title as the only text
     * describing the flag.
     */
    HAS_GESTURE_CHECK(
        key = "has_gesture_check",
        title = "Has gesture check in WebView",
        description = "",
        defaultValue = true,
        requiresRestart = false,
    ),
    /**
     * Every entry from here through ONE_DAY_PPV defaults to disabled, so each stays off until a
     * resolver turns it on.
     */
    SELL_AND_BUY_SAFELY_DIALOG(
        key = "sell_and_buy_safely_dialog",
        title = "sell_and_buy_safely_dialog",
        description = "",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * This entry and the next one have separate keys, and each is resolved and cached on its own,
     * so turning one on does not change the other.
     */
    AD_PAGE_CALLBACK_FORM_ONLY_FOR_BP(
        key = "ad_page_callback_form_only_for_bp",
        title = "ad_page_callback_form_only_for_bp",
        description = "",
        defaultValue = false,
        requiresRestart = false,
    ),
    AD_PAGE_CALLBACK_FORM_FOR_ALL(
        key = "ad_page_callback_form_for_all",
        title = "ad_page_callback_form_for_all",
        description = "",
        defaultValue = false,
        requiresRestart = false,
    ),
    NOTIFICATIONS_SETTINGS(
        key = "notifications_settings",
        title = "notifications settings",
        description = "",
        defaultValue = false,
        requiresRestart = false,
    ),
    SELECT_PARAMS_FLOW(
        key = "ad_posting_select_params_flow",
        title = "Ad Posting Select Params Flow",
        description = "",
        defaultValue = false,
        requiresRestart = false,
    ),
    CATEGORIES_EXPIRED(
        key = "categories_expired",
        title = "Categories expired",
        description = "",
        defaultValue = false,
        requiresRestart = false,
    ),
    NOTIFY_WHEN_CONTACT(
        key = "notify_when_contact",
        title = "Notify when contact",
        description = "",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * The key property returns this string, which does not follow the constant name.
     */
    IS_PROMO_CODE_IN_PROFILE(
        key = "add_promocode_to_manage_profile_menu",
        title = "Enable promocode in Profile section",
        description = "if true - promocode shown in Wallet and Profile, if false - only Wallet",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * This entry and the next one toggle ignoring and logging independently, and both can be on at
     * once because each has its own key.
     */
    IS_IGNORE_WEBVIEW_ERRORS(
        key = "is_ignore_react_webview_errors",
        title = "Is ignoring react webview errors enabled",
        description = "A lot of errors on React pages - this flag activate IGNORING some of them",
        defaultValue = false,
        requiresRestart = false,
    ),
    IS_LOGGING_WEBVIEW_ERRORS(
        key = "is_logging_react_webview_errors",
        title = "Is logging react webview errors enabled",
        description = "A lot of errors on React pages - this flag activate LOGGING all of them",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * The name describes the disabled case, so true turns the v2 location UI off, per the
     * description, while the default false keeps it in use.
     */
    IS_AD_LOCATION_V2_DISABLED(
        key = "is_location_v2_disabled",
        title = "Is AdEdit location UI v2 disabled",
        description = "Map with Compose library - disabled if troubles",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * The four Poland banner entries starting here have independent keys and no preconditions, so
     * any combination of them can be on at the same time.
     */
    IS_POLAND_BANNER_ENABLED(
        key = "is_poland_banner_enabled",
        title = "Is poland banner enabled",
        description = "Is poland banner enabled",
        defaultValue = false,
        requiresRestart = false,
    ),
    IS_EXPANDED_POLAND_BANNER_ENABLED(
        key = "is_expanded_poland_banner_enabled",
        title = "Is expanded poland banner enabled",
        description = "Is expanded poland banner enabled",
        defaultValue = false,
        requiresRestart = false,
    ),
    IS_SWITCH_TO_POLAND_BANNER_PAGE_2_ENABLED(
        key = "is_switch_to_poland_banner_page_2_enabled",
        title = "Is switch to poland banner page 2 enabled",
        description = "Is switch to poland banner page 2 enabled",
        defaultValue = false,
        requiresRestart = false,
    ),
    IS_SWITCH_TO_POLAND_BANNER_PAGE_1_AND_2_ENABLED(
        key = "is_switch_to_poland_banner_page_1_and_2_enabled",
        title = "Is switch to poland banner page 1 and 2 enabled",
        description = "Is switch to poland banner page 1 and 2 enabled",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * Another entry whose key does not follow the constant name.
     */
    IS_UKRAINE_SUSPEND_ENABLED(
        key = "disable_ios_ukraine",
        title = "Is ukraine freedom suspended",
        description = "Is ukraine freedom suspended",
        defaultValue = false,
        requiresRestart = false,
    ),
    IS_POLAND_REFUGEE_ENABLED(
        key = "enable_ios_poland_hint",
        title = "Is Poland refugee enabled",
        description = "Is Poland refugee enabled",
        defaultValue = false,
        requiresRestart = false,
    ),
    IS_MODAL_COMMUNICATION_ENABLED(
        key = "is_modal_communication_enabled",
        title = "Is modal communication enabled",
        description = "Is modal communication enabled",
        defaultValue = false,
        requiresRestart = false,
    ),
    /**
     * Unlike most keys, this one has no underscore separators, so a lookup must match it exactly.
     */
    STATUS_TAB_11(
        key = "statustab11",
        title = "Status tab 11",
        description = "Status tab 11",
        defaultValue = false,
        requiresRestart = false,
    ),
    BUSINESS_PROFILE_SALES_DEPARTMENT(
        key = "business_profile_sales_department",
        title = "Business-profile sales department",
        description = "Business-profile sales department",
        defaultValue = false,
        requiresRestart = false,
    ),
    ONE_DAY_PPV(
        key = "onedayppv",
        title = "PPV subscription",
        description = "PPV subscription with Onboarding on first PPV open and from button click",
        defaultValue = false,
        requiresRestart = false,
    ),

    // || [ Miscellaneous ] || //
    EDGE_TO_EDGE(
        key = "edge_to_edge",
        title = "Edge-2-Edge Drawing",
        description = "This flag enables drawing on or behind the system bars on Android 5.0 and higher." +
            "This flag should not take affect on Android 19 and lower.",
        defaultValue = true,
        requiresRestart = false,
        preconditions = EdgeToEdgePreconditions(),
    ),
    /**
     * This is the only entry that requires a restart, so a consumer honouring requiresRestart must
     * relaunch before a change takes effect. Passing preconditions = null is the same as leaving
     * the parameter out. By contrast, EDGE_TO_EDGE above uses EdgeToEdgePreconditions, so it
     * resolves to false when they are unmet even though its default is true.
     */
    DISABLE_MOY_O_INTEGRATION(
        key = "cross_app_integrations_disabled",
        title = "Disable 'Moy O!' Integration",
        description = "If flag enabled 'Moy O!' cross-app integration on Payment WebView will be disabled. " +
            "Requires restart to be enabled or disabled manually.",
        defaultValue = false,
        requiresRestart = true,
        preconditions = null,
    ),

    /**
     * This entry and every one after it, except LIB_PHONE_NUMBER, default to enabled.
     */
    SMART_LOCK_ON_AUTH(
        key = "smart_lock_one_tap_login",
        title = "Smart Lock One Tap Sign In",
        description = "Enables Google Smart Lock 'One Tap' Sign in feature right on the Login controller.",
        defaultValue = true,
        requiresRestart = false,
    ),
    /**
     * Defaults to false, so this validation stays off unless a resolver enables it.
     */
    LIB_PHONE_NUMBER(
        key = "anroid_libphonenumber_validation",
        title = "Validate phones w/ LibPhoneNumber",
        description = "If enabled all phone entries in Android project will be validated with Google LibPhoneNumber. " +
            "Enabled by default.",
        defaultValue = false,
        requiresRestart = false,
    ),

    /**
     * Enabled by default and carries no preconditions, so only a resolver returning false turns it
     * off.
     */
    LOONA(
        key = "loona",
        title = "Project Loona",
        description = "Enables Project Loona if turned on.",
        defaultValue = true,
        requiresRestart = false,
    ),
    COUNTRY_AUTODETECT(
        key = "country_autodetect",
        title = "Country autodetect",
        description = "Enables country detection from mobile cellular if turned on.",
        defaultValue = true,
        requiresRestart = false,
    ),
    CATALOG_WITH_PHOTO_OPEN(
        key = "catalog_with_photo_open",
        title = "Catalog with photo and open categories",
        description = "New ui for categories on home feed and open categories during search",
        defaultValue = true,
        requiresRestart = false,
    ),
    POLAND_WELCOME_NOTIFICATION(
        key = "poland_welcome_notification",
        title = "Poland lazy notification",
        description = "Poland lazy notification",
        defaultValue = true,
        requiresRestart = false,
    ),
    CSAT_RATING(
        key = "android_csat_rating_enable",
        title = "Csat Rating",
        description = "Csat Rating state",
        defaultValue = true,
        requiresRestart = false,
    ),
    /**
     * This is the last entry, so appending new entries after it leaves the ordinals of the
     * existing ones unchanged.
     */
    REJECTED_SCREEN(
        key = "android_ad_page_rejected_screen_experiment",
        title = "Rejected screen",
        description = "Toggling between new and old Rejected screen",
        defaultValue = true,
        requiresRestart = false,
    ),
}
