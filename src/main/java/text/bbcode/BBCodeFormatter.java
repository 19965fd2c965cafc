/*
 * Declares createSpannableWithBBCode, turning a String and an int colour id into a Spannable;
 * DefaultImpls supplies the default colour.
 */
package text.bbcode;

import android.text.Spannable;

import app.resources2.ColorIds;

public interface BBCodeFormatter {
    abstract class DefaultImpls {
        public static Spannable createSpannableWithBBCode$default(BBCodeFormatter bBCodeFormatter, String str, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createSpannableWithBBCode");
            }
            // Bit 2 of the mask marks the colour as omitted: mask 2 replaces i with
            // ColorIds.primary_text, while mask 0 keeps the caller's value.
            if ((i2 & 2) != 0) {
                i = ColorIds.primary_text;
            }
            return bBCodeFormatter.createSpannableWithBBCode(str, i);
        }
    }

    Spannable createSpannableWithBBCode(String str, int i);
}
