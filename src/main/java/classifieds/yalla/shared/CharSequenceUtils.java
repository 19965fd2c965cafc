/*
 * Null-tolerant text checks. isNotEmpty and isNotNullOrEmpty are true for any non-null text of
 * length one or more, a lone space included, while hasText defers to StringUtils.
 */
package classifieds.yalla.shared;

public abstract class CharSequenceUtils {
    public static final boolean isNotEmpty(CharSequence charSequence) {
        return charSequence != null && charSequence.length() > 0;
    }

    public static final boolean isNotNullOrEmpty(CharSequence charSequence) {
        return isNotEmpty(charSequence);
    }

    /**
     * False for null, empty and whitespace-only text.
     */
    public static final boolean hasText(CharSequence charSequence) {
        return classifieds.yalla.shared.utils.StringUtils.hasText(charSequence);
    }
}
