/*
 * Turns a FilterParamDTO into a FilterInputParam, a param with one entered query, either from the
 * DTO alone or against the current filter. The one-argument map always starts with an empty query.
 * The dependent map looks up the general param with the same id and, when that param is a
 * FilterInputParam, keeps its query. Both fill a missing id with a generated one, a null name,
 * kind or type with the empty string, and a missing onFeed with true.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

import classifieds.yalla.filter.data.model.FilterParamDTO;

import app.filter2.Filter;
import app.filter3.FilterInputParam;
import app.filter3.FilterParam;

import classifieds.yalla.shared.RandomUtils;

import extensions.OrZeroKt;

import filterparam.DependParamMapper;
import filterparam.FilterParamMapper;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class FilterDropdownSingleParamDtoMapper implements FilterParamMapper, DependParamMapper {
    @Override
    public Object map(FilterParamDTO filterParamDTO, Continuation continuation) {
        long longValue;
        String name;
        String kind;
        String type;
        boolean onFeedValue;
        Long id = filterParamDTO.getId();
        if (id != null) {
            longValue = id.longValue();
        } else {
            longValue = RandomUtils.generateId();
        }
        String rawName = filterParamDTO.getName();
        if (rawName == null) {
            name = "";
        } else {
            name = rawName;
        }
        String rawKind = filterParamDTO.getKind();
        if (rawKind == null) {
            kind = "";
        } else {
            kind = rawKind;
        }
        String rawType = filterParamDTO.getType();
        // This empty string is also the query passed to the constructor, so a freshly mapped param
        // has no entered text.
        String empty = "";
        if (rawType == null) {
            type = empty;
        } else {
            type = rawType;
        }
        Boolean onFeed = filterParamDTO.getOnFeed();
        if (onFeed != null) {
            onFeedValue = onFeed.booleanValue();
        } else {
            onFeedValue = true;
        }
        // The feed order value goes last into the constructor and is passed through orZero, as in
        // the dependent map.
        int feedOrderOrdinal = OrZeroKt.orZero(filterParamDTO.getFeedOrderId());
        return new FilterInputParam(longValue, kind, onFeedValue, false, false, name, type, empty, feedOrderOrdinal);
    }

    @Override
    public Object map(FilterParamDTO filterParamDTO, Filter filter, List list, boolean flag, Continuation continuation) {
        Object obj;
        String query;
        // Find the current param with the same id to carry over its entered query
        Iterator it = filter.getGeneralParams().iterator();
        // Linear search: the first general param whose id equals the DTO id is kept, and obj ends
        // null when nothing matches. A DTO without an id matches nothing.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            long paramId = ((FilterParam) obj).getId();
            Long dtoId = filterParamDTO.getId();
            if (dtoId != null && paramId == dtoId.longValue()) {
                break;
            }
        }
        FilterParam filterParam = (FilterParam) obj;
        String empty = "";
        // A matching param of another type is dropped, so the query falls back to empty, just as
        // when nothing matched.
        if (!(filterParam instanceof FilterInputParam)) {
            filterParam = null;
        }
        FilterInputParam filterInputParam = (FilterInputParam) filterParam;
        // Example: a matching FilterInputParam with query "sofa" keeps "sofa", while a match whose
        // query is null, or no match at all, gives the empty string.
        if (filterInputParam == null || (query = filterInputParam.getQuery()) == null) {
            query = empty;
        }
        long longValue;
        Long id = filterParamDTO.getId();
        if (id != null) {
            longValue = id.longValue();
        } else {
            longValue = RandomUtils.generateId();
        }
        String name = filterParamDTO.getName();
        if (name == null) {
            name = empty;
        }
        String kind = filterParamDTO.getKind();
        if (kind == null) {
            kind = empty;
        }
        String type = filterParamDTO.getType();
        if (type == null) {
            type = empty;
        }
        Boolean onFeed = filterParamDTO.getOnFeed();
        return new FilterInputParam(longValue, kind, onFeed != null ? onFeed.booleanValue() : true, false, false, name, type, query, OrZeroKt.orZero(filterParamDTO.getFeedOrderId()));
    }
}
