/*
 * Turns a FilterParamDTO into a FilterFromToInputParam, a param with a from value and a to value,
 * in one of two ways. The one-argument map builds the param from the DTO alone. The dependent map
 * first scans the filter's general params for one with the same id and copies its entered from and
 * to queries into the new param. Both paths apply the same defaults: a missing id gets a generated
 * id, null strings become empty, onFeed defaults to true, and missing min and max become 0.0.
 * Neither path suspends; each returns the built param directly.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

import classifieds.yalla.filter.data.model.FilterParamDTO;

import app.filter2.Filter;
import app.filter3.FilterFromToInputParam;
import app.filter3.FilterParam;

import classifieds.yalla.shared.RandomUtils;

import extensions.OrZeroKt;

import filterparam.DependParamMapper;
import filterparam.FilterParamMapper;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class FilterDropdownFromToParamDtoMapper implements FilterParamMapper, DependParamMapper {
    /**
     * Builds the param from the DTO alone. The entered from and to values are the DTO's selected
     * values, or empty strings when the DTO has none.
     */
    @Override
    public Object map(FilterParamDTO filterParamDTO, Continuation continuation) {
        long longValue;
        String name;
        String kind;
        String type;
        String labelFrom;
        String labelTo;
        String valueFrom;
        String valueTo;
        boolean onFeedValue;
        double min;
        double max;
        // A missing id is replaced by RandomUtils.generateId(), so the result's id is then not
        // tied to anything in the DTO.
        Long id = filterParamDTO.getId();
        if (id != null) {
            longValue = id.longValue();
        } else {
            longValue = RandomUtils.generateId();
        }
        // Every text field falls back to the empty string, so the constructor never receives a
        // null name, kind, type, label or value.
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
        if (rawType == null) {
            type = "";
        } else {
            type = rawType;
        }
        String rawLabelFrom = filterParamDTO.getLabelFrom();
        if (rawLabelFrom == null) {
            labelFrom = "";
        } else {
            labelFrom = rawLabelFrom;
        }
        String rawLabelTo = filterParamDTO.getLabelTo();
        if (rawLabelTo == null) {
            labelTo = "";
        } else {
            labelTo = rawLabelTo;
        }
        String selectedValueFrom = filterParamDTO.getSelectedValueFrom();
        if (selectedValueFrom == null) {
            valueFrom = "";
        } else {
            valueFrom = selectedValueFrom;
        }
        String selectedValueTo = filterParamDTO.getSelectedValueTo();
        if (selectedValueTo == null) {
            valueTo = "";
        } else {
            valueTo = selectedValueTo;
        }
        // A missing onFeed means true, while missing numbers below become zero.
        Boolean onFeed = filterParamDTO.getOnFeed();
        if (onFeed != null) {
            onFeedValue = onFeed.booleanValue();
        } else {
            onFeedValue = true;
        }
        // Each missing bound becomes 0.0 on its own, so a DTO with neither bound yields min 0.0
        // and max 0.0; nothing here compares min with max.
        Double minValue = filterParamDTO.getMinValue();
        if (minValue != null) {
            min = minValue.doubleValue();
        } else {
            min = 0.0d;
        }
        Double maxValue = filterParamDTO.getMaxValue();
        if (maxValue != null) {
            max = maxValue.doubleValue();
        } else {
            max = 0.0d;
        }
        // In the constructor the to value comes before the from value: valueTo, then valueFrom.
        // The dependent map passes queryTo, then queryFrom, in the same positions, so the two
        // calls agree.
        return new FilterFromToInputParam(longValue, kind, onFeedValue, false, false, name, type, labelFrom, labelTo, valueTo, valueFrom, min, max, OrZeroKt.orZero(filterParamDTO.getFeedOrderId()));
    }

    /**
     * Rebuilds the param against the current filter. Id, texts, onFeed and bounds come from the
     * DTO as in the other map, but the entered from and to queries come only from the matching
     * existing param. The DTO's selected values are not read here.
     */
    @Override
    public Object map(FilterParamDTO filterParamDTO, Filter filter, List list, boolean flag, Continuation continuation) {
        Object obj;
        String queryTo;
        String queryFrom;
        boolean onFeedValue;
        double min;
        double max;
        long longValue;
        String name;
        // Find the current param with the same id to carry over its entered values
        Iterator it = filter.getGeneralParams().iterator();
        // Linear search: the first general param whose id equals the DTO id wins, and obj ends
        // null when nothing matches. A DTO without an id never matches, because the comparison
        // needs a non-null dtoId.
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
        FilterFromToInputParam filterFromToInputParam;
        // A matching param of another type counts as no match, so both queries fall back to empty.
        if (filterParam instanceof FilterFromToInputParam) {
            filterFromToInputParam = (FilterFromToInputParam) filterParam;
        } else {
            filterFromToInputParam = null;
        }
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
        String kind = filterParamDTO.getKind();
        String kindValue = kind == null ? "" : kind;
        String type = filterParamDTO.getType();
        String typeValue = type == null ? "" : type;
        String labelFrom = filterParamDTO.getLabelFrom();
        String labelFromValue = labelFrom == null ? "" : labelFrom;
        String labelTo = filterParamDTO.getLabelTo();
        String labelToValue = labelTo == null ? "" : labelTo;
        // Example: a matching param with queryFrom "100" and queryTo null gives queryFromValue
        // "100" and, through the fallback below, queryTo "".
        String queryFromValue = "";
        if (filterFromToInputParam != null) {
            queryFrom = filterFromToInputParam.getQueryFrom();
        } else {
            queryFrom = null;
        }
        if (queryFrom != null) {
            queryFromValue = queryFrom;
        }
        if (filterFromToInputParam != null) {
            queryTo = filterFromToInputParam.getQueryTo();
        } else {
            queryTo = null;
        }
        if (queryTo == null) {
            queryTo = "";
        }
        Boolean onFeed = filterParamDTO.getOnFeed();
        if (onFeed != null) {
            onFeedValue = onFeed.booleanValue();
        } else {
            onFeedValue = true;
        }
        Double minValue = filterParamDTO.getMinValue();
        if (minValue != null) {
            min = minValue.doubleValue();
        } else {
            min = 0.0d;
        }
        Double maxValue = filterParamDTO.getMaxValue();
        if (maxValue != null) {
            max = maxValue.doubleValue();
        } else {
            max = 0.0d;
        }
        return new FilterFromToInputParam(longValue, kindValue, onFeedValue, false, false, name, typeValue, labelFromValue, labelToValue, queryTo, queryFromValue, min, max, OrZeroKt.orZero(filterParamDTO.getFeedOrderId()));
    }
}
