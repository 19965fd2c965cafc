/*
 * Functional contract that combines an old and a new list into one.
 */
package classifieds.yalla.features.business.util;

import java.util.List;

@FunctionalInterface
public interface ListMerger<T> {
    List<T> merge(List<T> oldList, List<T> newList);
}
