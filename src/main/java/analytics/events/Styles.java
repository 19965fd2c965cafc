/*
 * Assigns int identifiers to named visual styles and themes, covering dialogs, buttons, toolbars,
 * tab layouts, text appearances and input fields, each as a public static non-final field. There
 * are no methods; other code reads these numbers through the class name and passes them where a
 * style is expected.
 */
package analytics.events;

public abstract class Styles {
    /**
     * Lowest value here; the list ends at 2132018416 for divider_vertical, a span of 1262 across
     * 51 fields.
     */
    public static int AlertDialogAnimation = 2132017154;
    public static int ChatActionMode = 2132017454;
    public static int ChatActionModeCloseButton = 2132017455;
    public static int ChatActionModeTextAppearence = 2132017456;
    public static int ChatActionModeTheme = 2132017457;
    public static int CustomBottomSheetStyle = 2132017458;
    public static int DefaultActionMenuText = 2132017459;
    public static int DefaultEditText = 2132017460;
    public static int DefaultField = 2132017461;
    public static int DefaultTabLayout = 2132017462;
    public static int DefaultTabTextAppearance = 2132017463;
    public static int DefaultToolbar = 2132017464;
    /**
     * Adjacent fields need not be adjacent in value: DefaultToolbar above is 2132017464 and this
     * one is 2132017470.
     */
    public static int Lalafo_BottomSheetDialog = 2132017470;
    public static int Lalafo_RoundBlueButton = 2132017471;
    public static int Lalafo_RoundGreenCornerButton = 2132017472;
    public static int Lalafo_RoundPinkButton = 2132017473;
    public static int Lalafo_RoundPinkCornerButton = 2132017474;
    public static int Lalafo_RoundTransparentGreyButton = 2132017475;
    public static int Lalafo_RoundWhiteCornerButtonTransparent = 2132017476;
    public static int Lalafo_TransparentDialog = 2132017477;
    public static int Lalafo_WhiteButton = 2132017478;
    public static int Lalafo_WhiteButton2 = 2132017479;
    public static int NotificationButton = 2132017500;
    public static int OnboardingMapSearch = 2132017501;
    public static int OnboardingPopupAnimation = 2132017502;
    public static int PinkButton = 2132017503;
    public static int ProfileTabLayout = 2132017518;
    public static int ScreenAnimation = 2132017536;
    public static int SubmitButton = 2132017599;
    public static int Theme_App_Starting = 2132017725;
    public static int Theme_Lalafo = 2132017756;
    public static int Theme_Lalafo_Auth = 2132017757;
    public static int Theme_Lalafo_TextInputLayout = 2132017758;
    public static int ThemeOverlay_App_LalaTextInput = 2132017840;
    public static int ThemeOverlay_App_RadioButton = 2132017841;
    public static int ThemeOverlay_App_TimePicker = 2132017842;
    public static int ThemeOverlay_AppTheme_TextInputEditText_Outlined = 2132017852;
    public static int ToolbarTitle = 2132017958;
    public static int Widget_App_RadioButton = 2132017960;
    /**
     * Unlike most of this list, values here are not ascending: these four run from 2132018386 to
     * 2132018389, but the two Light_Request_ entries after them are smaller, 2132018378 and
     * 2132018382, so list order cannot be taken as numeric order.
     */
    public static int ZendeskSdkTheme_Light_RequestList_Body = 2132018386;
    public static int ZendeskSdkTheme_Light_RequestList_Subject = 2132018387;
    public static int ZendeskSdkTheme_Light_RequestList_Time = 2132018388;
    public static int ZendeskSdkTheme_Light_RequestList_Title = 2132018389;
    public static int ZendeskSdkTheme_Light_Request_Date = 2132018378;
    public static int ZendeskSdkTheme_Light_Request_Message_Text = 2132018382;
    public static int ZendeskTheme = 2132018392;
    /**
     * The four amu_ entries hold consecutive values, 2132018406 to 2132018409.
     */
    public static int amu_Bubble_TextAppearance_Dark = 2132018406;
    public static int amu_Bubble_TextAppearance_Light = 2132018407;
    public static int amu_ClusterIcon_TextAppearance = 2132018408;
    public static int amu_ClusterIcon_TextAppearance_Light = 2132018409;
    public static int divider_vertical = 2132018416;
}
