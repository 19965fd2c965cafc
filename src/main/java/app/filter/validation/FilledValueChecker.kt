/*
 * Decides whether a filter parameter holds a chosen value by switching on its concrete FilterParam
 * subtype. FilledValueChecker exposes the same check as a plain function.
 */
package app.filter.validation

import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterInputParam
import app.filter3.FilterIsPaymentParam
import app.filter3.FilterLocationParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import extensions.orZero as parse

inline fun FilterParam.isFilled(): Boolean {
    // Subtypes without a branch below fall through to false, so a new FilterParam subtype reads as
    // unfilled until it gets its own case.
    return when (this) {
        is FilterDropdownFromToParam -> when {
            // A from-to dropdown counts as filled when either end has a non-empty value, so only
            // one bound is needed.
            !valueFrom?.value.isNullOrEmpty() -> true
            !valueTo?.value.isNullOrEmpty() -> true
            else -> false
        }
        is FilterDropdownMultiChoiceParam -> !selectedValues.isNullOrEmpty()
        is FilterDropdownSingleChoiceParam -> !selectedValue?.value.isNullOrEmpty()
        is FilterFromToInputParam -> when {
            // Text ranges count as filled when either query is non-empty; a whitespace-only query
            // still counts.
            queryFrom.isNotEmpty() -> true
            queryTo.isNotEmpty() -> true
            else -> false
        }
        is FilterInputParam -> query.isNotEmpty()
        is FilterSearchParam -> query.isNotEmpty()
        is FilterLocationParam -> !locationName.isNullOrEmpty()
        is FilterCategoryParam -> selectedCategoriesTree.isNotEmpty()
        is FilterPriceParam -> when{
            // A price bound counts as set only when its parsed value is non-zero, so a bound of
            // zero is treated like an empty one.
            selectedPriceTo.parse() != 0L -> true
            selectedPriceFrom.parse() != 0L -> true
            else -> false
        }
        is FilterMultiChoiceParam -> !selectedValues.isNullOrEmpty()
        is FilterSingleChoiceParam -> !selectedValue?.value.isNullOrEmpty()
        is FilterIsPaymentParam -> !selectedValue?.value.isNullOrEmpty()
        is FilterSortByParam -> !selectedValue?.value.isNullOrEmpty()
        else -> false
    }
}

object FilledValueChecker {
    /**
     * Delegates to the extension so both entry points always agree.
     */
    fun isFilled(param: FilterParam): Boolean = param.isFilled()
}
