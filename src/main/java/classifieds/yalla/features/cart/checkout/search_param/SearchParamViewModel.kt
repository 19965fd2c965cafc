/*
 * Backs a screen that searches a parameter's values through a remote API and returns the value the
 * user picks. bindBundle stores the bundle and starts a debounced collector on the query. The
 * collector calls runSearch, which fills the results, loading and error flows that the UI
 * observes. Picking a result posts a SearchParamEvent to an event bus queue and navigates back.
 * bindBundle must run first, because every search and selection reads the bundle.
 */
package classifieds.yalla.features.cart.checkout.search_param

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.cart.checkout.CheckoutOperations
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import common.model.ErrorUiState

class SearchParamViewModel(
    private val eventBus: EventBus,
    private val checkoutOperations: CheckoutOperations,
    private val router: AppRouter,
) : BaseViewModel(), BackPressHandler {

    /**
     * Set only by bindBundle; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: SearchParamBundle

    private val mutableQuery = MutableStateFlow("")
    val query: StateFlow<String> = mutableQuery

    private val mutableParams = MutableStateFlow<List<FilterParamValueModel>>(emptyList())
    val params: StateFlow<List<FilterParamValueModel>> = mutableParams

    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading

    private val mutableErrorState = MutableStateFlow(ErrorUiState())
    val errorState: StateFlow<ErrorUiState> = mutableErrorState

    private suspend fun freedomParamSearch(query: String): List<FilterParamValueModel> {
        // When there is no apiUrl, no request is made and the result is an empty list.
        return bundle.param.apiUrl?.let { apiUrl ->
            checkoutOperations.getFreedomParamSearch(apiUrl, query)
                .map {
                    // Mark the result matching the currently selected value, if there is one
                    val selected = bundle.param.selectedValue?.value
                    if (selected != null) {
                        // For example, a selected value "B" and results A, B and C leave only B
                        // with selectedByDefault true.
                        it.copy(selectedByDefault = it.value == selected)
                    } else {
                        it
                    }
                }
        } ?: emptyList()
    }

    /**
     * Runs one search for the query. A failed search shows its error and keeps the last results,
     * so later queries and retries still search.
     */
    private suspend fun runSearch(query: String) {
        mutableLoading.value = true
        // Both messages are cleared before the request, so an earlier error is not shown during a
        // new search; copy keeps the other ErrorUiState fields.
        mutableErrorState.value = mutableErrorState.value.copy(showNetworkErrorMessage = false, showUnknownErrorMessage = false)
        try {
            mutableParams.value = freedomParamSearch(query)
        } catch (e: CancellationException) {
            // The exception is rethrown so that cancelling presenterScope stops the search instead
            // of reporting it as a failure.
            throw e
        } catch (e: Throwable) {
            mutableErrorState.value = mutableErrorState.value.copy(
                showNetworkErrorMessage = e is NetworkException,
                showUnknownErrorMessage = e is BaseApiException
            )
            logThrowable(e, RxCrimeScene.create())
        }
        mutableLoading.value = false
    }

    private fun observeQueryChanges() {
        presenterScope.launch {
            // A value is searched only after 500 ms pass without a newer one. The current value,
            // initially empty, is delivered as well, so the first search uses an empty query.
            mutableQuery.debounce(DEBOUNCE_TIME_INTERVAL_MS)
                .collect { runSearch(it) }
        }
    }

    override fun onBackPressed(): Boolean {
        router.goBack()
        // Returning true marks the back press as handled.
        return true
    }

    fun onSearchTextChanged(query: String) {
        mutableQuery.value = query
    }

    fun onParamSelected(param: FilterParamValueModel) {
        // The event is posted before goBack. It carries a copy of the bundle's parameter whose
        // selectedValue is the tapped item.
        eventBus.register(
            QueueRegistry.getQueue(
                "CART_CHECKOUT_SEARCH_RESULT_EVENT",
                SearchParamEvent::class.java,
                true,
            ),
            SearchParamEvent(
                extraData = bundle.param.copy(
                    selectedValue = param
                )
            )
        )
        router.goBack()
    }

    fun retrySearch() {
        // Searches the current query at once, without the debounce.
        presenterScope.launch { runSearch(query.value) }
    }

    fun bindBundle(bundle: SearchParamBundle) {
        this@SearchParamViewModel.bundle = bundle
        observeQueryChanges()
        // Setting the same empty value emits nothing new; the first search comes from the
        // collector reading the current value.
        onSearchTextChanged("")
    }

    private companion object {
        const val DEBOUNCE_TIME_INTERVAL_MS = 500L
    }
}
