package classifieds.yalla.filter.data.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface FilterRepository {
    Object getFilterForProfile(String profile, long id, Continuation continuation);

    /**
     * The boxed parameters here may be null, unlike the primitive id of getFilterForProfile.
     */
    Object getFilterLegacy(Long id, Integer number, Double firstValue, Double secondValue, Long otherId, Continuation continuation);

    Object updateFilterParams(Map map, Continuation continuation);
}
