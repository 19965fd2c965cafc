/*
 * Declares three suspend-style mappings, each taking a Continuation and returning Object, that
 * turn filter DTOs and parameter lists into a Filter or a FilterParam list. DefaultImpls gives the
 * default-argument entry for mapParams.
 */
package classifieds.yalla.filter.domain.mapper;

import app.filter2.Filter;

import app.filter3.FilterParam;

import classifieds.yalla.filter.data.model.FilterDTO;
import classifieds.yalla.filter.data.model.FilterParamDTO;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FilterMapper {
    Object mapCategories(List<FilterParam> list, Filter filter, Continuation<? super Filter> continuation);

    Object mapFilterDto(FilterDTO filterDTO, boolean flag, Continuation<? super Filter> continuation);

    Object mapParams(List<FilterParamDTO> list, Filter filter, boolean flag, Continuation<? super List<FilterParam>> continuation);

    public abstract class DefaultImpls {
        /**
         * A non-null marker always throws before any mapping. The mask bit worth 4 marks flag as
         * omitted: mask 4 with flag true still calls mapParams with false, while mask 0 keeps
         * true.
         */
        public static Object mapParams$default(FilterMapper filterMapper, List list, Filter filter, boolean flag, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapParams");
            }
            if ((mask & 4) != 0) {
                flag = false;
            }
            return filterMapper.mapParams(list, filter, flag, continuation);
        }
    }
}
