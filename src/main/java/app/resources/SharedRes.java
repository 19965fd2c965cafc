package app.resources;

import com.lalafo.R;

/**
 * Resource ids grouped by kind, copied from R when each nested class initializes.
 */
public abstract class SharedRes {
    public abstract static class strings {
        public static int profile_popup_not_paid_btn_text = R.string.profile_popup_not_paid_btn_text;
        public static int promo_code_button = R.string.promo_code_button;
    }
}
