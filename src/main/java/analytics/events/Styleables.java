/*
 * Pairs each of four int arrays with index fields naming positions in it: an array lists attribute
 * identifiers for one view type, and each Name_attr field gives the position of attr within the
 * array Name. Code reads an attribute by indexing, e.g.
 * DonutProgress[DonutProgress_donut_progress] is DonutProgress[9], which is 2130969059. Reordering
 * an array without updating its index fields would make each lookup return a different attribute.
 */
package analytics.events;

public abstract class Styleables {

    /**
     * No initializer, so Java sets it to 0, the first element of DonutProgress; the same default
     * gives index 0 to EmptyView_android_gravity, InputTextView_android_minHeight and
     * StepProgressBar_max.
     */
    public static int DonutProgress_donut_background_color;
    public static int DonutProgress_donut_circle_starting_degree = 1;
    public static int DonutProgress_donut_finished_color = 2;
    public static int DonutProgress_donut_finished_stroke_width = 3;
    public static int DonutProgress_donut_inner_bottom_text = 4;
    public static int DonutProgress_donut_inner_bottom_text_color = 5;
    public static int DonutProgress_donut_inner_bottom_text_size = 6;
    public static int DonutProgress_donut_max = 7;
    public static int DonutProgress_donut_prefix_text = 8;
    public static int DonutProgress_donut_progress = 9;
    public static int DonutProgress_donut_suffix_text = 10;
    public static int DonutProgress_donut_text = 11;
    public static int DonutProgress_donut_text_color = 12;
    public static int DonutProgress_donut_text_size = 13;
    public static int DonutProgress_donut_unfinished_color = 14;
    public static int DonutProgress_donut_unfinished_stroke_width = 15;
    public static int EmptyView_actionButtonTitle = 1;
    public static int EmptyView_android_gravity;
    public static int EmptyView_enableActionButton = 2;
    public static int EmptyView_iconDrawable = 3;
    public static int EmptyView_message = 4;
    public static int EmptyView_title = 5;
    public static int InputTextView_android_hint = 1;
    public static int InputTextView_android_inputType = 2;
    public static int InputTextView_android_minHeight;
    public static int InputTextView_drawUnderline = 3;
    public static int InputTextView_iconSrc = 4;
    public static int StepProgressBar_max;
    public static int StepProgressBar_step = 1;
    public static int StepProgressBar_stepDoneColor = 2;
    public static int StepProgressBar_stepMargin = 3;
    public static int StepProgressBar_stepUndoneColor = 4;
    /**
     * Sixteen entries for indices 0 to 15, each matched by exactly one DonutProgress_ index field
     * above; EmptyView has six entries and the other two arrays five each, matching their index
     * ranges.
     */
    public static int[] DonutProgress = {2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065};
    public static int[] EmptyView = {16842927, 2130968591, 2130969096, 2130969238, 2130969529, 2130969947};
    public static int[] InputTextView = {16843072, 16843088, 16843296, 2130969070, 2130969243};
    public static int[] StepProgressBar = {2130969513, 2130969791, 2130969792, 2130969793, 2130969794};
}
