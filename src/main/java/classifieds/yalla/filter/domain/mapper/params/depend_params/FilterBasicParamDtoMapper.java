/*
 * Builds a FilterSearchParam from a DTO and the current filter. Its query text is the filter's q
 * value, or empty when q is null. The id, name, kind and onFeed come from the DTO, and a missing
 * id is replaced by a generated one.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params;

import classifieds.yalla.filter.data.model.FilterParamDTO;

import app.filter2.Filter;
import app.filter3.FilterSearchParam;

import classifieds.yalla.shared.RandomUtils;

import extensions.OrZeroKt;

import filterparam.DependParamMapper;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class FilterBasicParamDtoMapper implements DependParamMapper {
    @Override
    public Object map(FilterParamDTO filterParamDTO, Filter filter, List list, boolean flag, Continuation continuation) {
        long longValue;
        String query = filter.getQ();
        if (query == null) {
            query = "";
        }
        String kind = filterParamDTO.getKind();
        // str starts empty and serves as the fallback for kind. It is then replaced by the name
        // when the DTO has one, so a null name gives an empty name.
        String str = "";
        if (kind == null) {
            kind = str;
        }
        Long id = filterParamDTO.getId();
        if (id != null) {
            longValue = id.longValue();
        } else {
            longValue = RandomUtils.generateId();
        }
        String name = filterParamDTO.getName();
        if (name != null) {
            str = name;
        }
        Boolean onFeed = filterParamDTO.getOnFeed();
        // Unlike the dropdown mappers, a missing onFeed here means false.
        boolean onFeedValue = false;
        if (onFeed != null) {
            onFeedValue = onFeed.booleanValue();
        }
        return new FilterSearchParam(longValue, str, onFeedValue, query, false, false, kind);
    }
}
