package classifieds.yalla.shared.utils;

import android.text.InputFilter;
import android.widget.EditText;

public abstract class EditTextUtils {
    /**
     * Sets length filter on EditText.
     *
     * @param length Maximum length user can enter into the EditText.
     */
    private static void applyMaxLength(final EditText target, final int length) {
        InputFilter filter =
                new InputFilter.LengthFilter(length);
        // Replaces every existing filter on the view, rather than adding one.
        target.setFilters(new InputFilter[]{filter});
    }

    public static void setMaxLength(EditText toResolve, int maxLength) {
        if (toResolve == null) {
            return;
        }
        applyMaxLength(toResolve, maxLength);
    }

    /**
     * Removes parentheses, whitespace and hyphens only: "+1 (234) 56-7" becomes "+1234567".
     */
    public static String stripPhoneFormatting(String s) {
        return s.replaceAll("[()\\s-]+", "");
    }
}
