/*
 * Groups integer identifiers for recycler view attributes as public static fields of an abstract
 * class, so callers read them by name without creating an instance.
 */
package app.ui.recycler;

public abstract class RecyclerViewAttrs
{
   /**
    * Each field is a mutable static int rather than a constant, so reads see any value assigned at
    * run time.
    */
   public static int fastScrollEnabled                 = 2130969149;
   public static int fastScrollHorizontalThumbDrawable = 2130969150;
   public static int fastScrollHorizontalTrackDrawable = 2130969151;
   public static int fastScrollVerticalThumbDrawable   = 2130969152;
   public static int fastScrollVerticalTrackDrawable   = 2130969153;
   public static int layoutManager                     = 2130969328;
   public static int recyclerViewStyle                 = 2130969682;
   public static int reverseLayout                     = 2130969689;
   public static int spanCount                         = 2130969753;
   public static int stackFromEnd                      = 2130969769;
}
