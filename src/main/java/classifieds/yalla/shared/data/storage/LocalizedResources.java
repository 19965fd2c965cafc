/*
 * Declares text, formatting, dimension and locale lookups keyed by resource ids, plus
 * attachContext and setLocale, which take a context and a locale tag.
 */
package classifieds.yalla.shared.data.storage;

import android.content.Context;

import kotlin.Pair;

public interface LocalizedResources {
    void attachContext(Context context);

    String getText(int resId);

    String formatString(int resId, Object... args);

    String getDefaultLocale();

    String formatWithPairs(int resId, Pair<String, String>... pairs);

    String getLocaleTag();

    int getDimension(int resId);

    // getDimension resolves colour resources; callers also ask for them by this name.
    default int getColor(int resId) {
        // No lookup of its own: for any id it returns exactly what getDimension returns.
        return getDimension(resId);
    }

    String getString(int resId);

    void setLocale(String locale);
}
