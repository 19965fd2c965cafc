/*
 * Picks a FilterParamMapper for a filter parameter from its kind, then its range flag, then how
 * many values it has and whether it is multi-select, and returns null for any kind other than
 * "input" or "dropdown". Each match calls get() on its injected provider. createStateHolder goes
 * through the same selection and keeps the result only if it is also a DependParamMapper.
 */
package filter.param.mapping

import classifieds.yalla.filter.data.model.FilterParamDTO
import filterparam.DependParamMapper
import filterparam.FilterParamMapper
import javax.inject.Provider

class FilterParamMapperSelector(
    private val filterSingleChoiceParamMapper: Provider<FilterParamMapper>,
    private val filterMultiChoiceParamMapper: Provider<FilterParamMapper>,
    private val filterDropdownSingleChoiceParamMapper: Provider<FilterParamMapper>,
    private val filterDropdownMultiChoiceParamMapper: Provider<FilterParamMapper>,
    private val filterFromToInputParamMapper: Provider<FilterParamMapper>,
    private val filterDropdownFromToParamMapper: Provider<FilterParamMapper>,
    private val filterInputParamMapper: Provider<FilterParamMapper>,
) : FilterParamsComponentFactory {

    override fun createViewModel(param: FilterParamDTO): FilterParamMapper? {
        return when {
            param.kind == "input" -> when {
                // A null isRange counts as false, so a null-range input gets the plain input
                // mapper.
                param.isRange == true -> filterFromToInputParamMapper.get()
                else -> filterInputParamMapper.get()
            }
            param.kind == "dropdown" -> when {
                param.isRange == true -> filterDropdownFromToParamMapper.get()
                // Up to four values use the plain choice mappers, more use the dropdown ones
                (param.values?.size ?: 0) <= 4 -> when (param.isMultiSelect) {
                    // A null isMultiSelect takes the single-choice branch.
                    true -> filterMultiChoiceParamMapper.get()
                    else -> filterSingleChoiceParamMapper.get()
                }
                else -> when (param.isMultiSelect) {
                    true -> filterDropdownMultiChoiceParamMapper.get()
                    else -> filterDropdownSingleChoiceParamMapper.get()
                }
            }
            else -> null
        }
    }

    override fun createStateHolder(param: FilterParamDTO): DependParamMapper? {
        // Returns null both for unsupported kinds and for mappers that do not implement
        // DependParamMapper.
        return createViewModel(param) as? DependParamMapper
    }
}
