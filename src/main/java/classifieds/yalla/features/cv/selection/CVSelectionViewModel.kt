/*
 * Drives a screen where the user picks one of their CVs and sends it to an ad, or goes on to build
 * a new CV. The bundle must be set before onCreate, which builds a paged flow from the ad's
 * first-page URL. Each fetched page is mapped to CVItem rows and stored in the delegated item
 * store. Selection and sending both read that store, so the single selected row decides which CV
 * id is sent. Loading and sending states are exposed as read-only StateFlows backed by private
 * mutable ones.
 */
package classifieds.yalla.features.cv.selection

import android.os.Bundle
import androidx.paging.PagingData
import app.classifieds.CVItem
import app.pagination2.ItemsStoreImpl
import app.pagination2.PaginatedItems
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.cv.CVBuilderAnalytics
import classifieds.yalla.features.cv.create.CreateCVBundle
import classifieds.yalla.features.cv.create.CreateCVScreen
import classifieds.yalla.features.cv.selection.data.CVSelectionMapper
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import usecase.GetItemsListUseCase

/**
 * Because PaginatedItems is delegated to ItemsStoreImpl and this object is passed as the
 * pagination delegate, fetched pages land in the store that getItems, clear and setItems read and
 * rewrite.
 */
class CVSelectionViewModel(
    private val router: AppRouter,
    private val operations: CVSelectionOperations,
    private val toaster: Toaster,
    private val cvBuilderAnalytics: CVBuilderAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val apiManager: APIManager,
    private val mapper: CVSelectionMapper,
    private val operation: CVSelectionOperations,
    private val resStorage: ResourceStorage
) : BaseViewModel(), BackPressHandler, PaginatedItems by ItemsStoreImpl() {

    private companion object {
        /**
         * One value serves as the page size and builds the first-page URL, and execute compares
         * against that URL, so both uses must stay equal.
         */
        private const val PER_PAGE = 20
    }

    /**
     * Read in onCreate and every handler, so setBundle must run first or lateinit access throws.
     */
    private lateinit var bundle: CVSelectionBundle

    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading

    private val mutableSending = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = mutableSending

    /**
     * Stays an empty flow until onCreate replaces it, so a collector attached earlier receives
     * nothing from the later flow.
     */
    var pagedData: Flow<PagingData<CVItem>> = emptyFlow()
        private set

    fun setBundle(bundle: CVSelectionBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        val getItems = object : GetItemsListUseCase {
            override suspend fun execute(url: String?, extras: Bundle?): Pair<PaginationLinks, List<*>> {
                // The first call gets the query URL from withQuery, and later pages get URLs taken
                // from the returned PaginationLinks.
                val feed = apiManager.getUserCVSForAd(url!!)
                // The flag is true only for the first item of the first page, because execute
                // runs once per page.
                val isFirstPage = url == operation.buildFirstPageUrl(bundle.adId, PER_PAGE)
                // With PER_PAGE 20, indices 0 to 19 of the first page map with true only at index
                // 0, and every item on later pages maps with false.
                val items = feed.items.mapIndexed { index, ad -> mapper.mapToCVItem(ad, isFirstPage && index == 0) }
                return feed.links to items
            }
        }
        // The builder's result is cast to the CVItem paging type, so getItems must only ever yield
        // CVItem rows.
        pagedData = PaginationBuilder()
            .withPageSize(PER_PAGE)
            .withScope(presenterScope)
            .withQuery(operation.buildFirstPageUrl(bundle.adId, PER_PAGE))
            .withPaginationDelegate(this)
            .withGetItemsListUseCase(getItems)
            .build() as Flow<PagingData<CVItem>>
    }

    /**
     * For example, rows A(selected), B and C with B clicked become A false, B true, C false, and
     * the old selection is dropped.
     */
    fun onCVClick(item: CVItem) {
        viewScope.launch {
            withContext(coroutineDispatchers.io) {
                // Only the clicked CV stays selected; the store appends, so it is refilled.
                val newList = getItems().filterIsInstance<CVItem>().map { it.copy(isSelected = it.id == item.id) }
                clear()
                setItems(newList)
            }
        }
    }

    fun onCreateNewCVCalled() {
        viewScope.launch {
            cvBuilderAnalytics.onCreateCVClickedFromSelectionList(optFields = bundle.optFields)
            router.navigateToScreen(CreateCVScreen(CreateCVBundle(
                adId = bundle.adId,
                optFields = bundle.optFields,
                fromScreen = bundle.fromScreen
            )))
        }
    }

    fun onSendCVClicked() {
        // While a send is in flight the flag is true, so repeated taps are ignored.
        if (!sending.value) {
            viewScope.launch {
                // With no selected row the coroutine returns without sending, logging or toasting.
                val item = getItems().filterIsInstance<CVItem>().firstOrNull { it.isSelected } ?: return@launch
                // Both branches reset the sending flag and report to analytics, passing a null
                // throwable on success and the caught error on failure.
                exceptionsHandler(
                    block = {
                        mutableSending.value = true
                        operations.sendCVToAd(bundle.adId, item.id)
                        mutableSending.value = false

                        cvBuilderAnalytics.onSendCVClickedFromSelectionList(
                            categoryId = item.categoryId,
                            optFields = bundle.optFields,
                            throwable = null,
                            fromScreen = bundle.fromScreen
                        )

                        toaster.showSuccess(resStorage.getString(StringResources.cv_sent_successful))
                        router.popToRoot()
                    },
                    onError = {
                        mutableSending.value = false

                        cvBuilderAnalytics.onSendCVClickedFromSelectionList(
                            categoryId = item.categoryId,
                            optFields = bundle.optFields,
                            throwable = it,
                            fromScreen = bundle.fromScreen
                        )

                        RxErrorReporter.logThrowable(it, RxCrimeScene.default())

                        if (it is BaseApiException) {
                            // Only API exceptions reach the user as a toast, while other errors
                            // are just logged.
                            toaster.showError(it.message.orEmpty())
                        }
                    }
                )
            }
        }
    }

    /**
     * Back always pops to the root rather than the previous screen, and returning true marks the
     * press as handled.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }
}
