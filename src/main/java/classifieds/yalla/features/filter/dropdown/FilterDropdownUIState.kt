/*
 * Immutable snapshot of everything the filter dropdown screen draws, from its values and selection
 * to its toolbar, search, apply and loading flags.
 */
package classifieds.yalla.features.filter.dropdown

import classifieds.yalla.filter_presentation.model.FilterParamValueModel

/**
 * Defaults describe an empty, single-choice screen with nothing checked, no search, no clear or
 * apply button and no loading.
 */
data class FilterDropdownUIState(
	val values: List<FilterParamValueModel> = emptyList(),
	val checkedParams: Set<FilterParamValueModel> = emptySet(),
	val toolbarTitle: String = "",
	val clearButtonVisible: Boolean = false,
	val clearButtonText: String = "",
	val searchVisible: Boolean = false,
	val searchQuery: String = "",
	val singleChoiceMode: Boolean = true,
	val showApplyButton: Boolean = false,
	val hasImage: Boolean = false,
	val shouldCheckCheckBoxOnClick: Boolean = false,
	val isLoading: Boolean = false
)
