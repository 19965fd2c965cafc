package app.strings;

import com.lalafo.R;

/**
 * String resource ids copied from R.string when the class initializes; mutable statics, not constants.
 */
public abstract class StringIds {
    public static int bonus_success_button = R.string.bonus_success_button;
}
