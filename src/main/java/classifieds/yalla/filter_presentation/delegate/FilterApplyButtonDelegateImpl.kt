/*
 * Keeps the Apply button's UI state (text, enabled flag, progress flag, ad count) in a StateFlow
 * and refreshes it when a filter parameter changes. paramChanged turns the progress flag on,
 * merges the changed parameter into a copy of the filter's general parameters and runs the use
 * case. It then hands the result to the optional callback and passes the result's ad count to
 * setPosition. The onFinally block turns progress back off. The button starts with the "no result"
 * text and is disabled until setPosition runs.
 */
package classifieds.yalla.filter_presentation.delegate

import app.filter2.Filter
import app.filter2.FilterParams
import app.filter3.FilterParam
import app.resources4.StringResources
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsUseCaseContract
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import common.model.ApplyButtonUIState
import filter.extensions.applyFilterText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FilterApplyButtonDelegateImpl(
    private val resStorage: LocalizedResources,
    private val getFilterParamsUseCase: FilterGetFilterParamsUseCaseContract
) : FilterStateDelegate {

    /**
     * State of Apply button (text, enabled)
     */
    private val mutableState =
        MutableStateFlow(
            ApplyButtonUIState(
                resStorage.getString(StringResources.filter_v2_apply_button_no_result), false
            )
        )
    override val state: StateFlow<ApplyButtonUIState> = mutableState

    override suspend fun paramChanged(param: FilterParam, filter: Filter, onResult: ((FilterParams) -> Unit)?) {
        exceptionsHandler({
            mutableState.value = mutableState.value.copy(
                showApplyButtonProgress = true
            )
            val generalParams =  filter.generalParams.toMutableList().run {
                // Matching is by id, and the safe cast means entries that are not FilterParam
                // never match: a parameter whose id sits at index 2 replaces that entry, and a new
                // id is appended at the end.
                val index = indexOfFirst {
                    (it as? FilterParam)?.id == param.id
                }
                if (index == -1) add(param)
                else set(index, param)
                this
            }

            // Only the copied filter carries the merged list, so the caller's filter and its
            // generalParams are left as they were.
            val result = getFilterParamsUseCase.execute(filter.copy(generalParams = generalParams))
            onResult?.invoke(result)
            setPosition(result.count.adsCount)

        }, onFinally = {
            mutableState.value = mutableState.value.copy(showApplyButtonProgress = false)
        })
    }

    override suspend fun setPosition(position: Int) {
        // Every call enables the button, even for a count of 0, and the text is built from the
        // string resources and that count.
        mutableState.value = mutableState.value.copy(
            applyButtonText = applyFilterText(resStorage, position),
            applyButtonEnable = true,
            count = position
        )
    }

}
