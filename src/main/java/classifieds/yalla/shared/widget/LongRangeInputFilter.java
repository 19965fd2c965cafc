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
            // The candidate is the existing text followed by the new text, so "12" plus "3" gives
            // 123. Overflow or non-digits throw and are rejected.
            final long input = Long.parseLong(dest.toString() + source.toString());
            if (inRange(min, max, input)) return null;

        } catch (final NumberFormatException ignored) {
        }
        // An empty string drops the edit. Returning null keeps it.
        return "";
    }
}
