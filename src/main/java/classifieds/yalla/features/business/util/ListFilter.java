/*
 * Functional contract that filters a list, given an htmlDecoded flag.
 */
package classifieds.yalla.features.business.util;

import java.util.List;

@FunctionalInterface
public interface ListFilter<T> {
    List<T> filter(List<T> data, boolean htmlDecoded);
}
