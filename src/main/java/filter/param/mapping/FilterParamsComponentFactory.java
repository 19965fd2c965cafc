/*
 * Builds either a FilterParamMapper or a DependParamMapper from one FilterParamDTO; the
 * state-holder method matches FilterParamsStateFactory's.
 */
package filter.param.mapping;

import classifieds.yalla.filter.data.model.FilterParamDTO;

import filterparam.DependParamMapper;
import filterparam.FilterParamMapper;

public interface FilterParamsComponentFactory {
    FilterParamMapper createViewModel(FilterParamDTO params);

    DependParamMapper createStateHolder(FilterParamDTO params);
}
