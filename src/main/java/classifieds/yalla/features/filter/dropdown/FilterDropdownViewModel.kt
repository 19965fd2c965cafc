/*
 * Base for filter dropdown view models: subclasses handle check, search, apply and clear events by
 * writing new states to a shared flow that the screen only reads.
 */
package classifieds.yalla.features.filter.dropdown

import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class FilterDropdownViewModel(
	private val router: AppRouter
) : BaseViewModel() {

	/**
	 * Starts from the all-default state, and only subclasses can write to it.
	 */
	protected val _uiState = MutableStateFlow(FilterDropdownUIState())
	/**
	 * Read-only view of the same flow, so outside code cannot push states.
	 */
	val uiState: StateFlow<FilterDropdownUIState> get() = _uiState

	abstract fun onParamChecked(checked: Boolean, param: FilterParamValueModel)

	abstract fun onSearchTextChanged(text: String)

	abstract fun onApply()

	abstract fun onClearClicked()

	/**
	 * Leaves the screen through the injected router.
	 */
	fun exit() {
		router.exit()
	}
}
