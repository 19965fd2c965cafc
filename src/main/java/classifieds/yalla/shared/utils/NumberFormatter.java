/*
 * Formats numbers in US style with a space as the grouping separator, and shortens large values
 * with a k or m suffix. Every method shares one static DecimalFormat that is set up when the class
 * loads.
 */
package classifieds.yalla.shared.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormatter {
    private static final DecimalFormat formatter;

    static {
        // Locale.US fixes '.' as the decimal point and only the grouping separator is swapped
        // afterwards, so 1234567 prints as "1 234 567".
        formatter = (DecimalFormat)NumberFormat.getInstance(Locale.US);
        final DecimalFormatSymbols dfs = formatter.getDecimalFormatSymbols();
        dfs.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(dfs);
    }

    public static String formatDouble(double d) {
        // The default US pattern keeps up to three fraction digits, so 1234.5678 gives "1
        // 234.568".
        return formatter.format(d);
    }

    public static String formatInt(int i) {
        return formatter.format(i);
    }

    public static String formatLong(long l) {
        return formatter.format(l);
    }

    public static String formatShort(
            int number,
            boolean shortThousand,
            boolean shortMillions
    ) {
        return formatCompact(number, shortThousand, shortMillions);
    }

    public static String formatCompact(
            long number,
            boolean shortThousand,
            boolean shortMillions
    ) {
        String value = String.valueOf(number);

        String necessaryValue;

        // The millions branch wins when it applies, so shortThousand is only consulted when it
        // does not.
        if (value.length() > 6 && shortMillions) {
            char[] charArray = value.toCharArray();

            char[] filteredArray = new char[charArray.length - 6];
            char[] postpositiveNumberAndLetterArray = new char[3];

            // Copies all but the last six digits, then puts a comma and the next two digits into
            // the suffix and drops the rest. For example, 12345678 gives "12" + ",34" + "m" =
            // "12,34m".
            for (int counter = 0; counter < charArray.length - 3; counter++) {
                if (counter == charArray.length - 6) {
                    postpositiveNumberAndLetterArray[0] = ',';
                    postpositiveNumberAndLetterArray[1] = charArray[counter];
                    postpositiveNumberAndLetterArray[2] = charArray[counter + 1];
                    break;
                } else {
                    filteredArray[counter] = charArray[counter];
                }
            }

            necessaryValue = formatInt(Integer.parseInt(String.valueOf(filteredArray))) + String
                    .valueOf(postpositiveNumberAndLetterArray) + "m";

            return necessaryValue;

        } else if (value.length() > 3 && shortThousand) {
            // Drops the last three digits without rounding, so 12999 gives "12k". The leading part
            // goes through Integer.parseInt, so it must fit in an int.
            necessaryValue = formatInt(Integer.parseInt(value.substring(0, value.length() - 3)))
                    + "k";

        } else {
            // Otherwise the number is printed in full with space grouping.
            necessaryValue = formatLong(number);
        }

        return necessaryValue;
    }

}
