/*
 * Orders categories by ads count, highest first, by passing the second count to compareValues
 * before the first. Null counts go last, so 5, null, 9 sorts as 9, 5, null.
 */
package classifieds.yalla.categories.domain.usecase;

import classifieds.yalla.categories.domain.model.Category;

import java.util.Comparator;

public final class CategoryCountDescComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Category) second).getAdsCount(), ((Category) first).getAdsCount());
    }
}
