package res;

import com.lalafo.R;

/**
 * String resource ids copied from R.string when the class initializes; mutable statics, not constants.
 */
public abstract class StringIds {
    public static int loyalty_increase_limit = R.string.loyalty_increase_limit;
    public static int profile_analytics__place_ad = R.string.profile_analytics__place_ad;
}
