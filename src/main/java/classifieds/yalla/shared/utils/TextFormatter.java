/*
 * Expands printf-style placeholders inside a CharSequence while keeping its spans, so styled text
 * can serve both as the template and as an argument. formatWithLocale repeatedly finds the next
 * placeholder, works out which argument it refers to and replaces it in a SpannableStringBuilder.
 * format does the same with the default locale.
 */
package classifieds.yalla.shared.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextFormatter {

    /**
     * Group 1 is an explicit index such as "2$", a "<", or empty. Group 2 holds flags, width and
     * precision. Group 3 is the conversion, where t or T needs one more letter.
     */
    public static final Pattern FORMAT_PATTERN = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    public static SpannedString format(CharSequence formatString, Object... params) {
        return formatWithLocale(Locale.getDefault(), formatString, params);
    }

    public static SpannedString formatWithLocale(Locale locale, CharSequence formatString, Object... params) {
        int start;
        int end;
        String formatter;
        String argument;
        String type;
        int next = 0;
        // Running index for placeholders without an explicit index, starting at -1 so the first
        // one takes params[0].
        int currentIndex = -1;
        SpannableStringBuilder ssb = new SpannableStringBuilder(formatString);
        while (next < ssb.length()) {
            // A new matcher is created on each pass because the builder changes after every
            // replacement.
            Matcher matcher = FORMAT_PATTERN.matcher(ssb);
            if (matcher.find(next)) {
                start = matcher.start();
                end = matcher.end();
                argument = matcher.group(1);
                formatter = matcher.group(2);
                type = matcher.group(3);
            } else {
                break;
            }

            CharSequence toReplaceString = "";
            // "%%" and "%n" consume no argument.
            if (type.equals("%")) {
                toReplaceString = "%";
            } else if (type.equals("n")) {
                toReplaceString = "\n";
            } else {
                // An explicit index ("2$") does not move the running index
                int argIndex;
                if (argument.equals("")) {
                    currentIndex++;
                    argIndex = currentIndex;
                } else if (argument.equals("<")) {
                    argIndex = currentIndex;
                } else {
                    argIndex = Integer.parseInt(argument.substring(0, argument.length() - 1)) - 1;
                }
                // Too few params throw ArrayIndexOutOfBoundsException here.
                Object arg = params[argIndex];
                // A Spanned argument for %s is inserted as is, keeping its spans but ignoring any
                // width or flags.
                if (type.equals("s") && arg instanceof Spanned) {
                    toReplaceString = (Spanned) arg;
                } else {
                    // Only the flags and the conversion are passed on, not the index, since the
                    // single argument is already chosen. For example, "%2$d" with 5 becomes
                    // String.format("%d", 5).
                    toReplaceString = String.format(
                            locale,
                            "%" + formatter + type,
                            arg
                    );
                }
            }

            ssb.replace(
                    start,
                    end,
                    toReplaceString
            );

            // Resumes after the inserted text, so a '%' inside an argument is never expanded. For
            // example, "%s: %2$d %%" with "a" and 5 ends as "a: 5 %".
            next = start + toReplaceString.length();
        }
        return new SpannedString(ssb);
    }

}
