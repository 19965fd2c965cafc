/*
 * Drives a single-select dropdown for one posting parameter: setBundle stores the bundle and its
 * parameter, onCreate seeds the UI state from them, search filters the shown values, and clicking
 * an item selects it, closes the screen and sends the updated parameter as a result. setBundle
 * must run before onCreate, since both lateinit fields are read there. There is no apply step.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single

import results.ResultHandler
import app.resources4.StringResources
import classifieds.yalla.features.ad.postingv2.params.dropdown.PostingDropdownParamViewModel
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import java.util.Locale
import javax.inject.Inject

class PostingDropdownSingleChoiceParamViewModel @Inject constructor(
    private val resStorage: LocalizedResources,
    private val resultHandler: ResultHandler,
    router: AppRouter,
) : PostingDropdownParamViewModel(router) {

    private lateinit var bundle: PostingDropdownSingleChoiceParamBundle
    private lateinit var param: PostingSingleChoiceParamVM

    override fun onCreate() {
        super.onCreate()

        _uiState.value = _uiState.value.copy(
            values = param.values,
            checkedParams = param.selectedValue?.let { setOf(it) } ?: setOf(),
            toolbarTitle = param.name,
            searchVisible = param.values.count() > 10,
            clearButtonVisible = bundle.showClearButton,
            clearButtonText = resStorage.getString(StringResources.all_clear),
        )
    }

    /**
     * Clearing only empties the displayed checks; param.selectedValue keeps its old value and no
     * result is sent.
     */
    override fun onClearClicked() {
        val checkedParams = _uiState.value.checkedParams.toMutableSet().apply { clear() }
        _uiState.value = _uiState.value.copy(checkedParams = checkedParams)
    }

    override fun onSearchTextChanged(search: String) {
        // Matches case-insensitively against the full list each time, so an empty query shows
        // every value again.
        val filteredParams = param.values.filter {
            it.value.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault()))
        }
        _uiState.value = _uiState.value.copy(
            values = filteredParams,
            searchQuery = search,
        )
    }

    override fun onItemClicked(isChecked: Boolean, value: PostingParamValueVM) {
        // isChecked is not used, so any click selects the value and replaces the previous choice,
        // which leaves at most one value checked.
        param = param.copy(selectedValue = value)
        val checkedParams = _uiState.value.checkedParams.toMutableSet()
            .apply { clear() }.apply { add(value) }
        _uiState.value = _uiState.value.copy(checkedParams = checkedParams)
        exit()
        // 356 is the request code of the single-choice dropdown result
        resultHandler.sendResult(356, PostingDropdownSingleChoiceParamResult(param))
    }

    override fun onApply() {
    }

    fun setBundle(bundle: PostingDropdownSingleChoiceParamBundle) {
        this.bundle = bundle
        this.param = bundle.param
    }

}
