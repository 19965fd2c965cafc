package app.resources;

import com.lalafo.R;

/**
 * String resource ids copied from R.string when the class initializes; mutable statics, not constants.
 */
public abstract class StringIds {
    public static int profile__ok_thanks = R.string.profile__ok_thanks;
}
