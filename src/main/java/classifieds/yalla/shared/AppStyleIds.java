/*
 * Holds two static int ids, named after styles, readable without an instance.
 */
package classifieds.yalla.shared;

public abstract class AppStyleIds {

    public static int CustomBottomSheetStyle = 2132017458;

    public static int Lalafo_BottomSheetDialog = 2132017470;
}
