/*
 * Text helpers for user-facing strings. They convert HTML to Spanned across Android versions, cut
 * long runs of spaces or newlines, and trim spaces and newlines from the edges. They also provide
 * digit and emptiness checks used for price validation.
 */
package classifieds.yalla.shared.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public abstract class HtmlUtils {

    public static Spanned fromHtml(String source) {
        // FROM_HTML_MODE_LEGACY reproduces the behavior of the single-argument overload used below
        // API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            return Html.fromHtml(source);
        }
    }

    public static String collapseBlankLines(CharSequence s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        // Newline runs and space runs are counted separately, and any other character, tabs and
        // carriage returns included, resets its counter.
        int newlineCount = 0;
        int whitespaceCount = 0;

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            if (c == '\n') {
                newlineCount++;
            } else {
                newlineCount = 0;
            }

            if (c == ' ') {
                whitespaceCount++;
            } else {
                whitespaceCount = 0;
            }

            // At most two characters of each run are kept, so four newlines between words shrink
            // to two, and so do five spaces.
            if (!(newlineCount > 2 || whitespaceCount > 2)) {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Each run of two or more spaces becomes a single space; null becomes "".
     */
    public static String getFilteredSpaceString(CharSequence s) {
        if (s == null) {
            return "";
        }
        // Only the plain space character counts here, so tabs and newlines are left as they are.
        return s.toString().replaceAll(" {2,}", " ");
    }

    public static CharSequence trimWhitespace(CharSequence s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        // Strips only ' ' and '\n' from both ends, taking one subSequence per character. An input
        // made only of these becomes empty, while null or empty input is returned unchanged.
        while (s.length() > 0 && (s.charAt(0) == '\n' || s.charAt(0) == ' ')) {
            s = s.subSequence(1, s.length());
        }

        while (s.length() > 0
                && (s.charAt(s.length() - 1) == '\n' || s.charAt(s.length() - 1) == ' ')) {
            s = s.subSequence(0, s.length() - 1);
        }

        return s;
    }

    public static boolean isDigitsOnly(CharSequence str) {
        if (isEmpty(str)) {
            return false;
        }
        final int len = str.length();

        // Steps by code point so a surrogate pair is tested as one character, and
        // Character.isDigit also accepts non-ASCII decimal digits such as Arabic-Indic ones.
        for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(str, i);

            if (!Character.isDigit(cp)) {
                return false;
            }

        }

        return true;
    }

    // A price is valid when it is digits only and not zero, the prices PostingValidator.validatePrice keeps.
    public static boolean isValidPrice(String price) {
        // "0+" must match the whole string, so "000" is rejected but "0100" passes. A null price
        // fails in isDigitsOnly before matches runs.
        return isDigitsOnly(price) && !price.matches("0+");
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }
}
