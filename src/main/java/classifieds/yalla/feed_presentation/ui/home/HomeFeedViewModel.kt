/*
 * Home feed view model that merges several feature delegates through Kotlin interface delegation,
 * so their members are callable directly on it. onCreate starts the feed in presenterScope,
 * attaches the search and bonus delegates, schedules lazy notification work and handles forced
 * updates. Each view attach restarts the feed observers in viewScope, and each detach closes the
 * delegates. The chosen sort order lives in a StateFlow and is also pushed into the feed filter.
 */
package classifieds.yalla.feed_presentation.ui.home

import android.content.Context
import classifieds.yalla.bonuses_buyer_presentation.delegate.BonusBuyerDelegate
import classifieds.yalla.categories_presentation.delegate.CategoryHomeDelegate
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import feed.items.FeedSellAndBuyDelegate
import feed.items.FeedUkraineDelegate
import feed.items.PaymentFeedbackDelegate
import feed.items.SearchDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location2.FeedStartOrSkipLazyNotificationWorkUseCase
import app.location2.ForceUpdateDialogDisposerProvider
import app.location2.PermissionRequester
import app.location2.requestLocationPermission

class HomeFeedViewModel(
    private val permissionRequesterProvider: PermissionRequester,
    private val forceUpdateDialogDisposerProvider: ForceUpdateDialogDisposerProvider,
    private val feedStartOrSkipLazyNotificationWorkUseCase: FeedStartOrSkipLazyNotificationWorkUseCase,
    private val categoryHomeDelegate: CategoryHomeDelegate,
    private val searchDelegate: SearchDelegate,
    private val paymentFeedbackDelegate: PaymentFeedbackDelegate,
    private val bonusBuyerDelegate: BonusBuyerDelegate,
    private val feedSellAndBuyDelegate: FeedSellAndBuyDelegate,
    private val feedUkraineDelegate: FeedUkraineDelegate,
) : BaseViewModel(),
    CategoryHomeDelegate by categoryHomeDelegate,
    SearchDelegate by searchDelegate,
    PaymentFeedbackDelegate by paymentFeedbackDelegate,
    BonusBuyerDelegate by bonusBuyerDelegate,
    FeedSellAndBuyDelegate by feedSellAndBuyDelegate,
    FeedUkraineDelegate by feedUkraineDelegate {

    /**
     * Null until setBundle is called.
     */
    private var bundle: HomeFeedBundle? = null

    /**
     * Starts as "default" and changes only through setSorting.
     */
    private val sortingFlow = MutableStateFlow("default")


    override fun onAttachView() {
        super.onAttachView()
        reset()
        bonusBuyerDelegate.detach()
        // These observers restart on every attach in viewScope, while the work from onCreate runs
        // in presenterScope.
        observeSellAndBuy(viewScope)
        observeUkraine(viewScope)

        observeFeedState(viewScope)
    }

    override fun onCreate() {
        super.onCreate()
        initFeed(
            presenterScope,
            "home",
            1,
            null,
            true,
            {
                // The lambda reads filterFlow and feedInfo when it runs, not when initFeed is
                // called, so it always uses the current filter and feed. A null query is passed as
                // an empty string.
                loadCategories(
                    presenterScope,
                    filterFlow.value.q.orEmpty(),
                    feedInfo.value.feed,
                    "home",
                    filterFlow.value,
                    emptyMap(),
                    emptyList(),
                )
            },
            { onEvent(presenterScope) },
        )
        // This resolves to the override below, which reaches the search and bonus delegates.
        attach(presenterScope)

        // Launched in presenterScope, so onCreate returns without waiting for scheduling to
        // finish.
        presenterScope.launch {
            feedStartOrSkipLazyNotificationWorkUseCase.scheduleLazyNotification()
        }
        forceUpdateDialogDisposerProvider.handleForceUpdate(presenterScope)
    }


    override fun onDestroy() {
        // Delegate cleanup runs before the base class tears down.
        releaseResources()
        super.onDestroy()
    }


    override fun onDetachView() {
        onSellAndBuyHidden()
        close()
        observeFilterChanges(presenterScope)
        super.onDetachView()
    }

    fun requestPushPermission(context: Context) {
        // The context is held until the coroutine runs the permission request.
        presenterScope.launch {

            requestLocationPermission(
                permissionRequesterProvider,
                context,
            )
        }

    }

    /**
     * Read-only view for collectors.
     */
    val sortingFlowState: StateFlow<String> = sortingFlow

    // attach and close are declared by more than one delegate; each call reaches all of them.
    override fun attach(scope: CoroutineScope) {
        searchDelegate.attach(scope)
        bonusBuyerDelegate.attach(scope)
    }

    override fun close() {
        searchDelegate.close()
        bonusBuyerDelegate.close()
    }

    fun setBundle(bundle: HomeFeedBundle) {
        this.bundle = bundle
    }


    fun setSorting(sorting: String) {
        // StateFlow skips equal values, so setting the same sort again emits nothing. applyFilter
        // below still runs, though.
        sortingFlow.value = sorting
        // For example, setSorting("price") copies the current filter with sortBy = "price" and
        // leaves its other fields unchanged.
        applyFilter(filterFlow.value.copy(sortBy = sorting))
    }
}
