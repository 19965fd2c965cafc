/*
 * Declares one operation that builds an Android Spannable from text and an indent.
 */
package app.text2;

import android.text.Spannable;

public interface SpannableFactory {
    Spannable buildSpannable(String text, int indent);
}
