/*
 * Enumerates Boolean feature flags. Each constant binds the key string exposed through Flag to a
 * title, a description, a default value, a restart requirement and optional preconditions.
 * Constructor defaults fill in whatever an entry leaves out, so an entry with no defaultValue
 * argument starts as true, and one with no requiresRestart argument also starts as true.
 * FeatureFlagSet lists every constant by default, so a new entry joins that set without further
 * wiring. Nothing here checks that keys are unique.
 */
package classifieds.yalla.feature_flag.model.flag

import precondition.DefaultPrecondition
import precondition.Precondition

/**
 * These defaults differ from DeveloperFlag, where defaultValue starts as false. A new entry here
 * that should start off must pass defaultValue = false explicitly.
 */
enum class FeatureFlag(
    override val key: String,
    val title: String,
    val description: String,

    override val defaultValue: Boolean = true,
    val requiresRestart: Boolean = true,

    override val preconditions: Precondition? = null
) : Flag {

    /**
     * This is the first of nine entries, through HAS_GESTURE_CHECK, that leave out defaultValue
     * and so default to true. Each of them sets requiresRestart to false.
     */
    DISCOUNT_BANNER(
        key = "android_discount_banner",
        title = "Discount banner",
        description = "Hide banner with discounts",
        requiresRestart = false
    ),

    GOOGLE_CREDENTIAL_LOGIN(
        key = "android_google_credential",
        title = "Google login update to Credential",
        description = "Changed Google One Tap to CredentialManager login",
        requiresRestart = false
    ),

    PROFILE_BALANCE(
        key = "android_profile_balance",
        title = "Showing balance on Poland",
        description = "Wallet balance on profile icon Poland",
        requiresRestart = false
    ),

    FLUTTER_FEEDBACK(
        key = "flutter_feedback",
        title = "Flutter extension payment feedback",
        description = "Flutter module with failed payment feedback UI",
        requiresRestart = false
    ),

    POLAND_BONUS(
        key = "sign_up_bonus_android",
        title = "Sign up bonus for Poland",
        description = "Welcome bonus for new registered users in Poland",
        requiresRestart = false,
    ),

    PROFILE_REDESIGN(
        key = "profile_redesign",
        title = "Profile redesign",
        description = "Redesign of top section of My User Profile page",
        requiresRestart = false,
    ),

    RED_DISCOUNT_PRICE(
        key = "red_discount_price",
        title = "Red Discount Price",
        description = "Red Discount Price",
        requiresRestart = false,
    ),

    /**
     * Like every entry, this holds only a Boolean default, here true because the argument is left
     * out. Flag.key returns the string given here, not the constant name.
     */
    CATEGORY_CACHE_MINUTES(
        key = "android_category_cache_minutes",
        title = "Category cache minutes",
        description = "Category cache minutes",
        requiresRestart = false,
    ),

    /**
     * This is the last entry that takes the constructor's true default by omission, until
     * EDGE_TO_EDGE.
     */
    HAS_GESTURE_CHECK(
        key = "has_gesture_check",
        title = "Has gesture check in WebView",
        description = "",
        requiresRestart = false,
    ),

    /**
     * From here through ONE_DAY_PPV, all 21 entries pass defaultValue = false explicitly,
     * overriding the constructor's true. Some of them use the key string as the title.
     */
    SELL_AND_BUY_SAFELY_DIALOG(
        key = "sell_and_buy_safely_dialog",
        title = "sell_and_buy_safely_dialog",
        description = "",
        requiresRestart = false,
        defaultValue = false
    ),

    /**
     * This and AD_PAGE_CALLBACK_FORM_FOR_ALL are separate keys with separate defaults, both false.
     * This enum does not stop both from being on at once.
     */
    AD_PAGE_CALLBACK_FORM_ONLY_FOR_BP(
        key = "ad_page_callback_form_only_for_bp",
        title = "ad_page_callback_form_only_for_bp",
        description = "",
        requiresRestart = false,
        defaultValue = false
    ),

    AD_PAGE_CALLBACK_FORM_FOR_ALL(
        key = "ad_page_callback_form_for_all",
        title = "ad_page_callback_form_for_all",
        description = "",
        requiresRestart = false,
        defaultValue = false
    ),

    NOTIFICATIONS_SETTINGS(
        key = "notifications_settings",
        title = "notifications settings",
        description = "",
        requiresRestart = false,
        defaultValue = false
    ),

    SELECT_PARAMS_FLOW(
        key = "ad_posting_select_params_flow",
        title = "Ad Posting Select Params Flow",
        description = "",
        requiresRestart = false,
        defaultValue = false
    ),

    CATEGORIES_EXPIRED(
        key = "categories_expired",
        title = "Categories expired",
        description = "",
        requiresRestart = false,
        defaultValue = false
    ),

    NOTIFY_WHEN_CONTACT(
        key = "notify_when_contact",
        title = "Notify when contact",
        description = "",
        requiresRestart = false,
        defaultValue = false
    ),

    IS_PROMO_CODE_IN_PROFILE(
        key = "add_promocode_to_manage_profile_menu",
        title = "Enable promocode in Profile section",
        description = "if true - promocode shown in Wallet and Profile, if false - only Wallet",
        requiresRestart = false,
        defaultValue = false
    ),

    /**
     * Ignoring and logging are two independent flags, IS_IGNORE_WEBVIEW_ERRORS and
     * IS_LOGGING_WEBVIEW_ERRORS. Each has its own key and a false default, so any combination of
     * the two can be represented.
     */
    IS_IGNORE_WEBVIEW_ERRORS(
        key = "is_ignore_react_webview_errors",
        title = "Is ignoring react webview errors enabled",
        description = "A lot of errors on React pages - this flag activate IGNORING some of them",
        requiresRestart = false,
        defaultValue = false
    ),

    IS_LOGGING_WEBVIEW_ERRORS(
        key = "is_logging_react_webview_errors",
        title = "Is logging react webview errors enabled",
        description = "A lot of errors on React pages - this flag activate LOGGING all of them",
        requiresRestart = false,
        defaultValue = false
    ),

    /**
     * The key leaves out the "ad" wording of the constant name. Renaming the constant keeps the
     * key string unchanged, because the key is given explicitly.
     */
    IS_AD_LOCATION_V2_DISABLED(
        key = "is_location_v2_disabled",
        title = "Is AdEdit location UI v2 disabled",
        description = "Map with Compose library - disabled if troubles",
        requiresRestart = false,
        defaultValue = false
    ),

    /**
     * The four banner flags from here down are independent keys, all defaulting to false. Nothing
     * in this enum orders them or makes one depend on another.
     */
    IS_POLAND_BANNER_ENABLED(
        key = "is_poland_banner_enabled",
        title = "Is poland banner enabled",
        description = "Is poland banner enabled",
        requiresRestart = false,
        defaultValue = false
    ),

    IS_EXPANDED_POLAND_BANNER_ENABLED(
        key = "is_expanded_poland_banner_enabled",
        title = "Is expanded poland banner enabled",
        description = "Is expanded poland banner enabled",
        requiresRestart = false,
        defaultValue = false
    ),
    IS_SWITCH_TO_POLAND_BANNER_PAGE_2_ENABLED(
        key = "is_switch_to_poland_banner_page_2_enabled",
        title = "Is switch to poland banner page 2 enabled",
        description = "Is switch to poland banner page 2 enabled",
        requiresRestart = false,
        defaultValue = false
    ),
    IS_SWITCH_TO_POLAND_BANNER_PAGE_1_AND_2_ENABLED(
        key = "is_switch_to_poland_banner_page_1_and_2_enabled",
        title = "Is switch to poland banner page 1 and 2 enabled",
        description = "Is switch to poland banner page 1 and 2 enabled",
        requiresRestart = false,
        defaultValue = false
    ),
    /**
     * The key shares little wording with the constant name. Code that matches on keys sees only
     * the string given here.
     */
    IS_UKRAINE_SUSPEND_ENABLED(
        key = "disable_ios_ukraine",
        title = "Is ukraine freedom suspended",
        description = "Is ukraine freedom suspended",
        requiresRestart = false,
        defaultValue = false
    ),
    IS_POLAND_REFUGEE_ENABLED(
        key = "enable_ios_poland_hint",
        title = "Is Poland refugee enabled",
        description = "Is Poland refugee enabled",
        requiresRestart = false,
        defaultValue = false
    ),
    IS_MODAL_COMMUNICATION_ENABLED(
        key = "is_modal_communication_enabled",
        title = "Is modal communication enabled",
        description = "Is modal communication enabled",
        requiresRestart = false,
        defaultValue = false
    ),

    STATUS_TAB_11(
        key = "statustab11",
        title = "Status tab 11",
        description = "Status tab 11",
        requiresRestart = false,
        defaultValue = false
    ),

    BUSINESS_PROFILE_SALES_DEPARTMENT(
        key = "business_profile_sales_department",
        title = "Business-profile sales department",
        description = "Business-profile sales department",
        requiresRestart = false,
        defaultValue = false
    ),

    ONE_DAY_PPV(
        key = "onedayppv",
        title = "PPV subscription",
        description = "PPV subscription with Onboarding on first PPV open and from button click",
        requiresRestart = false,
        defaultValue = false
    ),

    /**
     * This entry leaves out defaultValue, so it defaults to true. It is the only entry with a
     * precondition: one DefaultPrecondition instance, created when the enum class initializes.
     * Every other entry leaves preconditions null.
     */
    EDGE_TO_EDGE(
        key = "edge_to_edge",
        title = "Edge-2-Edge Drawing",
        description = "This flag enables drawing on or behind the system bars on Android 5.0 and higher." +
            "This flag should not take affect on Android 19 and lower.",
        requiresRestart = false,
        preconditions = DefaultPrecondition()
    ),
    /**
     * This is the only entry that requires a restart. It passes requiresRestart = true explicitly,
     * which matches the constructor default, while defaultValue = false overrides the
     * constructor's true.
     */
    DISABLE_MOY_O_INTEGRATION(
        key = "cross_app_integrations_disabled",
        title = "Disable 'Moy O!' Integration",
        description = "If flag enabled 'Moy O!' cross-app integration on Payment WebView will be disabled." +
            " Requires restart to be enabled or disabled manually.",
        defaultValue = false,
        requiresRestart = true
    ),
    /**
     * This entry leaves out defaultValue, so it defaults to true.
     */
    SMART_LOCK_ON_AUTH(
        key = "smart_lock_one_tap_login",
        title = "Smart Lock One Tap Sign In",
        description = "Enables Google Smart Lock 'One Tap' Sign in feature right on the Login controller.",
        requiresRestart = false,
    ),
    /**
     * The effective default comes from defaultValue = false. The description string has no effect
     * on behaviour in this enum.
     */
    LIB_PHONE_NUMBER(
        key = "anroid_libphonenumber_validation",
        title = "Validate phones w/ LibPhoneNumber",
        description = "If enabled all phone entries in Android project will be validated with Google LibPhoneNumber." +
            " Enabled by default.",
        requiresRestart = false,
        defaultValue = false
    ),

    /**
     * From here to the end, all seven entries pass defaultValue = true explicitly. That equals the
     * constructor default, so dropping the argument would not change their values.
     */
    LOONA(
        key = "loona",
        title = "Project Loona",
        description = "Enables Project Loona if turned on.",
        requiresRestart = false,
        defaultValue = true
    ),

    COUNTRY_AUTODETECT(
        key = "country_autodetect",
        title = "Country autodetect",
        description = "Enables country detection from mobile cellular if turned on.",
        requiresRestart = false,
        defaultValue = true
    ),

    POLAND_WELCOME_NOTIFICATION(
        key = "poland_welcome_notification",
        title = "Poland lazy notification",
        description = "Poland lazy notification",
        requiresRestart = false,
        defaultValue = true
    ),

    CSAT_RATING(
        key = "android_csat_rating_enable",
        title = "Csat Rating",
        description = "Csat Rating state",
        requiresRestart = false,
        defaultValue = true
    ),

    REJECTED_SCREEN(
        key = "android_ad_page_rejected_screen_experiment",
        title = "Rejected screen",
        description = "Toggling between new and old Rejected screen",
        requiresRestart = false,
        defaultValue = true
    ),
    BONUSES_SUPPLIER_FLOW(
        key = "android_bonuses_supplier_flow",
        title = "Supplier bonuses",
        description = "No comments",
        requiresRestart = false,
        defaultValue = true
    ),
    /**
     * This is the last constant, so it comes last in FeatureFlagSet's default list. No semicolon
     * is needed after it because the enum declares no members after its entries.
     */
    CATALOG_WITH_PHOTO_OPEN(
        key = "catalog_with_photo_open",
        title = "Catalog with photo and open categories",
        description = "New ui for categories on home feed and open categories during search",
        requiresRestart = false,
        defaultValue = true
    )
}
