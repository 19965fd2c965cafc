/*
 * Holds named int identifiers as static fields, with no methods or logic. The class is abstract
 * and has only static members, so an instance would carry nothing. Fields are listed in
 * alphabetical order of name, and their values rise strictly in that same order, so no two fields
 * share a value.
 */
package analytics.events;

/**
 * The fields are public and not final, so they are not compile-time constants. They cannot be used
 * as case labels in a switch, and an assignment anywhere changes the value that every later reader
 * gets.
 */
public abstract class AttrIds {
    public static int actionButtonTitle = 2130968591;
    public static int authTabLayoutStyle = 2130968648;
    /**
     * The sixteen donut_ fields take consecutive values, from 2130969050 here to 2130969065 on
     * donut_unfinished_stroke_width.
     */
    public static int donut_background_color = 2130969050;
    public static int donut_circle_starting_degree = 2130969051;
    public static int donut_finished_color = 2130969052;
    public static int donut_finished_stroke_width = 2130969053;
    public static int donut_inner_bottom_text = 2130969054;
    public static int donut_inner_bottom_text_color = 2130969055;
    public static int donut_inner_bottom_text_size = 2130969056;
    public static int donut_max = 2130969057;
    public static int donut_prefix_text = 2130969058;
    public static int donut_progress = 2130969059;
    public static int donut_suffix_text = 2130969060;
    public static int donut_text = 2130969061;
    public static int donut_text_color = 2130969062;
    public static int donut_text_size = 2130969063;
    public static int donut_unfinished_color = 2130969064;
    public static int donut_unfinished_stroke_width = 2130969065;
    public static int drawUnderline = 2130969070;
    public static int enableActionButton = 2130969096;
    public static int iconDrawable = 2130969238;
    public static int iconSrc = 2130969243;
    public static int lalafoRoundBlueButtonStyle = 2130969309;
    public static int lalafoRoundGreenCornerButtonStyle = 2130969310;
    public static int lalafoRoundPinkButtonStyle = 2130969311;
    public static int lalafoRoundPinkCornerButtonStyle = 2130969312;
    public static int lalafoRoundTransparentButtonStyle = 2130969313;
    public static int lalafoRoundWhiteCornerButtonTransparentStyle = 2130969314;
    public static int lalafoWhiteButton2Style = 2130969315;
    public static int lalafoWhiteButtonStyle = 2130969316;
    /**
     * This max is a separate field from donut_max and holds a different value: 2130969513 against
     * 2130969057.
     */
    public static int max = 2130969513;
    public static int message = 2130969529;
    public static int notificationButtonStyle = 2130969600;
    public static int pinkButtonStyle = 2130969640;
    public static int profileTabLayoutStyle = 2130969664;
    public static int step = 2130969791;
    public static int stepDoneColor = 2130969792;
    public static int stepMargin = 2130969793;
    public static int stepUndoneColor = 2130969794;
    public static int submitButtonStyle = 2130969803;
    public static int title = 2130969947;
}
