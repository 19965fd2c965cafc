/*
 * Builds a DependParamMapper from a FilterParamDTO, like FilterParamsComponentFactory's same
 * method.
 */
package filter.param.mapping;

import classifieds.yalla.filter.data.model.FilterParamDTO;

import filterparam.DependParamMapper;

public interface FilterParamsStateFactory {
    DependParamMapper createStateHolder(FilterParamDTO params);
}
