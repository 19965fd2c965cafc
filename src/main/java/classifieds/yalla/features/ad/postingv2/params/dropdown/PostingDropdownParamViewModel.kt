/*
 * Base view model for the dropdown parameter screen. Subclasses handle search, item toggles, apply
 * and clear by updating one shared state flow that the UI reads, and exit leaves the screen
 * through the router.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown

import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class PostingDropdownParamViewModel(private val router: AppRouter) : BaseViewModel() {

    /**
     * Only subclasses can write here, and callers outside see only the read-only flow below.
     */
    protected val _uiState = MutableStateFlow(PostingDropdownUIState())
    val uiState: StateFlow<PostingDropdownUIState> = _uiState

    abstract fun onSearchTextChanged(search: String)

    abstract fun onItemClicked(isChecked: Boolean, value: PostingParamValueVM)

    abstract fun onApply()

    abstract fun onClearClicked()

    fun exit() {
        router.navigateBack()
    }

}
