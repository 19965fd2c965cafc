package classifieds.yalla.features.ad.page

import dispatchers.CoroutineDispatchers
import app.delivery2.UtpDeliveryModel
import app.events.AdModelEvent
import pagination.FeedStateHandler
import app.pagination.PaginationBundle
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.ad.MyAdsCache
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.utils.MainThreadChecker
import common.model.Identifiable
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class LoadAdPageFeedStateDispatcher @Inject constructor(
    internal val favoriteOperations: FavoriteOperations,
    internal val adsStorage: MyAdsCache,
    internal val feedReducer: AdPageFeedReducer,
    internal val coroutineDispatchers: CoroutineDispatchers
) : FeedStateHandler<AdPageViewState<Identifiable>> {

    var adPageVM: AdPageState? = null
        private set
    var viewModels: List<Identifiable> = ArrayList()
    override var filter = FilterModel()
        set(value) {
            MainThreadChecker.assertMainThread()
            field = value
        }
    /**
     * Starts as Init so the flow always has a value; feedViewStateStream hides this placeholder
     * from subscribers.
     */
    internal val viewStateStream = MutableStateFlow<AdPageViewState<Identifiable>>(AdPageViewState.Init())

    override suspend fun createState(items: List<Identifiable>): AdPageViewState<Identifiable> {
        return AdPageViewState.Success(PaginationBundle(items.toMutableList()))
    }

    /**
     * If adToCartBlock is omitted, the block from the previous state is kept, or an empty one on
     * the first call.
     */
    suspend fun dispatchAdPageVM(ad: AdModel, showAdViewsBanner: Boolean, similarSortType: String, adToCartBlock : AdToCartBlock = adPageVM?.adToCartBlock ?: AdToCartBlock(), utpDelivery: UtpDeliveryModel) {
        // Copying keeps the existing state's other fields; only the first call builds a new
        // AdPageState.
        adPageVM = adPageVM?.copy(ad, showAdViewsBanner, similarSortType, adToCartBlock) ?: AdPageState(ad, showAdViewsBanner, similarSortType, adToCartBlock)
        // take(1) reads the current state once so this flow completes; a StateFlow never completes
        // on its own.
        viewStateStream
            .take(1)
            .map { it.paginationBundle }
            .map { adPageFeedFlow(it, this@LoadAdPageFeedStateDispatcher, utpDelivery) }
            .flowOn(coroutineDispatchers.background())
            .catch(adPageVMErrorHandler())
            .collect(::dispatchState)
    }

    suspend fun dispatchFavoritesChangedStream(favoritesChangedStream: Flow<ReloadAction>, utpDelivery: UtpDeliveryModel) {
        // flatMapLatest cancels an unfinished reload when a newer favorites event arrives; each
        // reload starts from the bundle current at that moment.
        favoritesChangedStream
            .flatMapLatest { favoritesReloadTransform(viewStateStream.value.paginationBundle) }
            .flatMapLatest { favoritesUtpTransform(it, utpDelivery) }
            .flowOn(coroutineDispatchers.background())
            .catch(favoritesErrorHandler())
            .collect(::dispatchState)
    }

    suspend fun dispatchMyAdsChangedStream(myAdsChangedStream: Flow<AdModelEvent>) {
        myAdsChangedStream
            .flatMapLatest { myAdsReloadTransform(viewStateStream.value.paginationBundle) }
            .flowOn(coroutineDispatchers.background())
            .catch(myAdsErrorHandler())
            .collect(::dispatchState)
    }

    suspend fun dispatchPaginationAndReloadStreams(paginationStream: Flow<Int>, skeletonStream: Flow<EventTarget>, loadFunction: suspend (AdPageState, FilterModel, PaginationBundle?) -> Flow<*>) {
        val pageStream = paginationStream
            .flatMapLatest {
                paginationPageTransform(viewStateStream.value.paginationBundle)
            }
        // Only the pagination branch is moved to the background; the skeleton branch's transforms
        // run in the caller's context.
        merge(
            pageStream
                .filter { paginationFilter(it) }
                .flatMapLatest { paginationLoadTransform(loadFunction, it) }
                .flowOn(coroutineDispatchers.background()),
            skeletonStream
                .flatMapLatest {
                    skeletonPageTransform(viewStateStream.value.paginationBundle)
                }
                .flatMapLatest { skeletonLoadTransform(loadFunction, it) }
        )
            .collect(::dispatchState)
    }

    override fun feedViewStateStream(): Flow<AdPageViewState<Identifiable>> =
        viewStateStream.filter { it !is AdPageViewState.Init }

    val adsTotalCount: Int? get() = viewStateStream.value.paginationBundle.meta?.totalCount

    /**
     * flowOn moves only upstream work, so the collectors reach here in the caller's context, which
     * must be the main thread.
     */
    override suspend fun dispatchState(state: AdPageViewState<Identifiable>) {
        MainThreadChecker.assertMainThread()
        // tryEmit on a MutableStateFlow never fails; a state equal to the current one is not
        // re-delivered.
        viewStateStream.tryEmit(state)
    }

    /**@return viewModels - the view models reduced from the given ad page state*/
    suspend fun setAdPageVM(adPageVM: AdPageState, utpDelivery: UtpDeliveryModel): List<Identifiable> {
        // The feed's preview of the ad, arriving late, does not replace the full ad.
        if (!adPageVM.ad.isFullAd && this.adPageVM?.ad?.isFullAd == true) return viewModels
        // The new state is stored before reduction, while viewModels still holds the previous list
        // until the background reduction returns.
        this.adPageVM = adPageVM
        val reduced = withContext(coroutineDispatchers.background()) { feedReducer.reduceBuyerAdPageVM(adPageVM, utpDelivery) }
        // A later state set while this one was reduced wins.
        if (this.adPageVM !== adPageVM) return reduced
        viewModels = reduced
        // As in the reducer, hasMore follows whether the full ad is loaded.
        dispatchState(
            AdPageViewState.Success(
                PaginationBundle(viewModels.toMutableList(), hasMore = adPageVM.ad.isFullAd)
            )
        )
        return viewModels
    }

    // The current bundle rebuilt around the latest ad page state; adPageVM must be set by now.
    private suspend fun adPageFeedFlow(bundle: PaginationBundle, dispatcher: LoadAdPageFeedStateDispatcher, utpDelivery: UtpDeliveryModel): AdPageViewState<Identifiable> =
        AdPageViewState.Success(dispatcher.feedReducer.reduceBuyerAdPageAndSimilar(bundle, dispatcher.adPageVM!!, utpDelivery))

    // Errors of the ad page, favorites and my-ads streams are only logged; no state is emitted.
    private fun adPageVMErrorHandler(): suspend FlowCollector<AdPageViewState<Identifiable>>.(Throwable) -> Unit = { logThrowable(it, RxCrimeScene.create()) }

    private fun favoritesErrorHandler(): suspend FlowCollector<AdPageViewState<Identifiable>>.(Throwable) -> Unit = { logThrowable(it, RxCrimeScene.create()) }

    private fun myAdsErrorHandler(): suspend FlowCollector<AdPageViewState<Identifiable>>.(Throwable) -> Unit = { logThrowable(it, RxCrimeScene.create()) }

    private fun favoritesReloadTransform(bundle: PaginationBundle): Flow<PaginationBundle> = flowOf(bundle)

    // Fetches the favorite ids once and marks the ads of the bundle with them; a change replayed
    // before the ad page state is set has nothing to mark yet.
    private fun favoritesUtpTransform(bundle: PaginationBundle, utpDelivery: UtpDeliveryModel): Flow<AdPageViewState<Identifiable>> = flow {
        val adPageVM = adPageVM ?: return@flow
        val ids = favoriteOperations.favoriteIds()
        emit(AdPageViewState.Success(feedReducer.reduceFavoritesPartOfSimilarFeed(bundle, ids, adPageVM, utpDelivery)))
    }

    // Drops deactivated own ads and rebuilds the edited ones from the cache.
    private fun myAdsReloadTransform(bundle: PaginationBundle): Flow<AdPageViewState<Identifiable>> = flow {
        emit(AdPageViewState.Success(feedReducer.reduceMyChangedAdsPartOfSimilarFeed(AdPageViewState.Success(bundle), adsStorage.getAdIds(), adsStorage.getAds())))
    }

    private fun paginationPageTransform(bundle: PaginationBundle): Flow<PaginationBundle> = flowOf(bundle)

    private fun skeletonPageTransform(bundle: PaginationBundle): Flow<PaginationBundle> = flowOf(bundle)

    // Only a bundle that still has a next page asks for one.
    private fun paginationFilter(bundle: PaginationBundle): Boolean = bundle.hasNextPage()

    // The next page, appended to the bundle it was asked from.
    private suspend fun paginationLoadTransform(loadFunction: suspend (AdPageState, FilterModel, PaginationBundle?) -> Flow<*>, bundle: PaginationBundle): Flow<AdPageViewState<Identifiable>> =
        loadPage(loadFunction, bundle, bundle)

    // A reload starts from the first page, still reduced against the bundle on screen.
    private suspend fun skeletonLoadTransform(loadFunction: suspend (AdPageState, FilterModel, PaginationBundle?) -> Flow<*>, bundle: PaginationBundle): Flow<AdPageViewState<Identifiable>> =
        loadPage(loadFunction, null, bundle)

    // Each loaded Triple(ad page state, delivery, page) becomes a Success reduced against prev.
    @Suppress("UNCHECKED_CAST")
    internal fun <T> Flow<*>.mapViewState(prev: PaginationBundle?): Flow<T> =
        map { value ->
            val (newAdPageState, delivery, newPagination) = value as Triple<AdPageState, UtpDeliveryModel, PaginationBundle>
            AdPageViewState.Success<Identifiable>(feedReducer.reduceBuyerAdPageFeed(newPagination, prev ?: PaginationBundle(), newAdPageState, delivery, false)) as T
        }

    // The load function emits Triple(ad page state, delivery, page); a failure is logged and
    // becomes a Failure state holding the previous bundle.
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadPage(loadFunction: suspend (AdPageState, FilterModel, PaginationBundle?) -> Flow<*>, loadArg: PaginationBundle?, prev: PaginationBundle): Flow<AdPageViewState<Identifiable>> =
        loadFunction(adPageVM!!, filter, loadArg)
            .map<Any?, AdPageViewState<Identifiable>> { value ->
                val (newAdPageState, delivery, newPagination) = value as Triple<AdPageState, UtpDeliveryModel, PaginationBundle>
                AdPageViewState.Success(feedReducer.reduceBuyerAdPageFeed(newPagination, prev, newAdPageState, delivery, false))
            }
            .catch {
                logThrowable(it, RxCrimeScene.create())
                emit(AdPageViewState.Failure(prev, it))
            }
            .flowOn(coroutineDispatchers.background())
}
