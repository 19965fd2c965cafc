/*
 * Holds integer identifiers for fast-scroll and item-touch-helper dimensions as public static
 * fields, in an abstract class that is not instantiated directly.
 */
package app.ui.recycler;

public abstract class RecyclerViewDimens
{
   public static int fastscroll_default_thickness                  = 2131165378;
   public static int fastscroll_margin                             = 2131165379;
   public static int fastscroll_minimum_range                      = 2131165380;
   public static int item_touch_helper_max_drag_scroll_per_frame   = 2131165389;
   public static int item_touch_helper_swipe_escape_max_velocity   = 2131165390;
   public static int item_touch_helper_swipe_escape_velocity        = 2131165391;
}
