/*
 * Runs a search for the bundle's parameter each time the view emits new text. It marks the value
 * that is already selected and shows the results, or one placeholder item when there are none.
 * When the user picks a value, it posts the updated parameter on the event bus and goes back.
 * setBundle must be called before the view attaches.
 */
package classifieds.yalla.features.cart.checkout.search_param

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.features.cart.checkout.CheckoutOperations
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import models.EmptyParamModel
import renderers.FilterParamValueEpoxyModel.SearchParamClickListener
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SearchParamPresenter(
        private val eventBus: EventBus,
        private val checkoutOperations: CheckoutOperations,
        private val router: AppRouter,
        private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter<ImageCropOperations>(), SearchParamClickListener {

    /**
     * lateinit: if the view attaches before setBundle, the first read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: SearchParamBundle

    private fun subscribeOnSearchTextChanges() {
        val view = view ?: return
        // No view or no apiUrl means no subscription, so the list is never filled.
        val path = bundle.param.apiUrl ?: return
        viewScope.launch {
            view.searchTextChanges()
                    .flatMapConcat { searchText -> flow { emit(checkoutOperations.searchParams(path, searchText)) } }
                    .map { updateParams ->
                        // Mark the value that is currently selected in the bundle
                        val selected = bundle.param.selectedValue?.value
                        // With no selection, selected is null, so an item is marked only if its
                        // own value is null.
                        updateParams.map { it.copy(isSelected = it.value == selected) }
                    }
                    .flowOn(coroutineDispatchers.background())
                    .collect {
                        if (it.isEmpty()) {
                            view.showItems(listOf(EmptyParamModel()))
                        } else {
                            view.showItems(it)
                        }
                    }
        }
    }

    fun bindView(view: ImageCropOperations) {
        // Calls the base method directly, because this class's onAttachView delegates here and
        // would recurse.
        super.onAttachView(view)
        subscribeOnSearchTextChanges()
        view.setupSearch(bundle.param.type == "numberSigned")
    }

    fun setBundle(params: SearchParamBundle) {
        bundle = params
    }

    override fun onAttachView(view: ImageCropOperations) {
        bindView(view)
    }

    override fun onBackPressed(): Boolean {
        router.back()
        return true
    }

    override fun onParamSelected(param: FilterParamValueModel) {
        // The chosen value is stored on a copy of the bundle's parameter, which is sent back
        // through the event before navigating back.
        val paramModel = bundle.param.copy(selectedValue = param)
        eventBus.post(
                EventFactory.create(
                        "CART_CHECKOUT_SEARCH_RESULT_EVENT",
                        SearchResultEvent::class.java,
                        true
                ), SearchResultEvent(paramModel))
        router.back()
    }

}
