package classifieds.yalla.shared.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class LongRangeInputFilter implements InputFilter {
    private final long min, max;

    public LongRangeInputFilter(long min, long max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Bounds may come in either order. With a=10 and b=1, the value 5 is still in range.
     */
    private boolean inRange(final long a, final long b, final long c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the text as it would read after the edit, so "3" typed before "12"
            // gives 312. A deletion checks the existing text. Overflow or non-digits throw and are rejected.
            final String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            final long input = Long.parseLong(start == end ? dest.toString() : result);
            if (inRange(min, max, input)) return null;

        } catch (final NumberFormatException ignored) {
        }
        // An empty string drops the edit. Returning null keeps it.
        return "";
    }
}
