package classifieds.yalla.features.business.util;

import kotlin.coroutines.Continuation;

/**
 * Java form of a Kotlin suspend function, so the result may be the suspension marker.
 */
@FunctionalInterface
public interface PagedLoader {
    Object loadPage(int pageSize, int requestedLoadSize, Object key, Continuation continuation);
}
