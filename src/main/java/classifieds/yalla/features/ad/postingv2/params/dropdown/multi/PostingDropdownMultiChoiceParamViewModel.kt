/*
 * Drives a multi-select dropdown for one posting parameter: onCreate seeds the UI state from the
 * bundle's parameter, search filters the shown values, clicks toggle checked values, and apply
 * copies the checked set into the parameter and sends it back as a result. setBundle must run
 * before onCreate, because onCreate reads the lateinit bundle. Checks live only in the UI state
 * until apply.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi

import results.ResultHandler
import app.resources4.StringResources
import classifieds.yalla.features.ad.postingv2.params.dropdown.PostingDropdownParamViewModel
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import java.util.Locale
import javax.inject.Inject

class PostingDropdownMultiChoiceParamViewModel @Inject constructor(
    private val resStorage: LocalizedResources,
    private val resultHandler: ResultHandler,
    router: AppRouter,
) : PostingDropdownParamViewModel(router) {

    private lateinit var bundle: PostingDropdownMultiChoiceParamBundle
    private lateinit var param: PostingMultiChoiceParamVM

    override fun onCreate() {
        super.onCreate()

        bundle.let { param = it.param }
        // The existing checks and selectedValues are merged into a set, so a value that appears in
        // both is kept once: {A} plus {A, B} gives {A, B}.
        val checkedParams = _uiState.value.checkedParams.toMutableSet()
        if (param.selectedValues.isNotEmpty()) {
            checkedParams.addAll(param.selectedValues)
        }

        // Search is shown only above ten values, so 11 values show it and exactly 10 do not.
        _uiState.value = _uiState.value.copy(
            values = param.values,
            checkedParams = checkedParams,
            toolbarTitle = param.name,
            clearButtonVisible = true,
            clearButtonText = resStorage.getString(StringResources.all_clear),
            searchVisible = param.values.count() > 10,
            showApplyButton = true,
            singleChoiceMode = false,
        )
    }

    override fun onSearchTextChanged(search: String) {
        // Always filters the full list rather than the last result, so an empty query shows every
        // value again; checked values stay checked while hidden.
        val filteredParams = param.values.filter {
            it.value.lowercase(Locale.getDefault())
                .contains(search.lowercase(Locale.getDefault()))
        }
        _uiState.value = _uiState.value.copy(
            values = filteredParams,
            searchQuery = search,
        )
    }

    override fun onItemClicked(isChecked: Boolean, value: PostingParamValueVM) {
        val checkedParams = _uiState.value.checkedParams.toMutableSet()

        // Checking a value already in the set, or unchecking one not in it, leaves the set
        // unchanged.
        if (isChecked) checkedParams.add(value)
        else checkedParams.remove(value)

        _uiState.value = _uiState.value.copy(
            checkedParams = checkedParams
        )
    }

    override fun onApply() {
        param = param.copy(selectedValues = _uiState.value.checkedParams)
        exit()
        // 355 is the request code of the multi-choice dropdown result
        resultHandler.sendResult(355, PostingDropdownMultiChoiceParamResult(param))
    }

    /**
     * Clears only the displayed checks; param keeps its selectedValues until onApply copies the
     * state over.
     */
    override fun onClearClicked() {
        val checkedParams = _uiState.value.checkedParams.toMutableSet()
        checkedParams.clear()
        _uiState.value = _uiState.value.copy(checkedParams = checkedParams)
    }

    fun setBundle(bundle: PostingDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }

}
