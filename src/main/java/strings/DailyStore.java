package strings;

import com.lalafo.R;

/**
 * String resource ids copied from R.string when the class initializes; mutable statics, not constants.
 */
public abstract class DailyStore {
    public static int all_save = R.string.all_save;
    public static int edit_profile_set_up = R.string.edit_profile_set_up;
}
