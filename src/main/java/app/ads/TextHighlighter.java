/*
 * Turns plain text into a Spannable highlighted using a color attribute.
 */
package app.ads;

import android.text.Spannable;

public interface TextHighlighter {

	Spannable highlight(String text, int colorAttr);
}
