package classifieds.yalla.shared;

public abstract class CharSequenceUtils {
    /**
     * Null and zero length both count as empty; whitespace-only text counts as not empty.
     */
    public static final boolean isNotEmpty(CharSequence charSequence) {
        return charSequence != null && charSequence.length() > 0;
    }
}
