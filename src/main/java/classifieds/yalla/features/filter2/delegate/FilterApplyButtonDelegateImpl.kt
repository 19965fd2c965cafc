/*
 * Keeps the apply button's state in one flow that starts disabled with the no-result text.
 * paramChanged merges a single changed parameter into the request and fetches the matching
 * response. It then passes the response count to updateResultCount, which sets the text, count and
 * enabled flag.
 */
package classifieds.yalla.features.filter2.delegate

import applybutton.FilterViewModelState
import classifieds.yalla.features.filter2.resultText
import classifieds.yalla.filter.domain.use_case.GetFilterParamsUseCase
import classifieds.yalla.shared.withErrorHandling
import classifieds.yalla.translations.data.local.ResourceStorage
import filterdata.FilterRequest
import filterdata.FilterResponse
import filterparams.FilterParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.lalafo.R.string as StringRes

class FilterApplyButtonDelegateImpl(
    private val resStorage: ResourceStorage,
    private val getFilterParamsUseCase: GetFilterParamsUseCase
) : ApplyButtonDelegate {

    /**
     * Disabled until updateResultCount first runs.
     */
    private val buttonState = MutableStateFlow(
        FilterViewModelState(
            text = resStorage.getString(StringRes.filter_v2_apply_button_no_result),
            isEnabled = false
        )
    )

    override val buttonStateFlow: StateFlow<FilterViewModelState> = buttonState

    /**
     * Copying keeps isLoading and any other fields untouched.
     */
    override suspend fun updateResultCount(count: Int) {
        buttonState.value = buttonState.value.copy(
            text = resultText(resStorage, count),
            isEnabled = true,
            resultCount = count
        )
    }

    override suspend fun paramChanged(param: FilterParam, filter: FilterRequest, onResult: ((FilterResponse) -> Unit)?) {
        withErrorHandling({
            buttonState.value = buttonState.value.copy(isLoading = true)
            val filterParams = filter.params.toMutableList()
            // Replaces the param with the same id or appends it. For example, ids [1,2] with a
            // changed id 2 stay [1,2], while id 3 gives [1,2,3].
            val currentParam = filterParams.indexOfFirst { f -> f.id == param.id }
            if (currentParam == -1)
                filterParams.add(param)
            else
                filterParams[currentParam] = param
            val result = getFilterParamsUseCase.execute(filter.copy(params = filterParams))
            // The callback sees the response before the count reaches the button.
            onResult?.invoke(result)
            updateResultCount(result.meta.count)
        }, finally = {
            buttonState.value = buttonState.value.copy(isLoading = false)
        })
    }
}
