/*
 * Drives a feed of business profiles and the "create business" entry point. onCreate requests a
 * profile count, which becomes the header item of a PaginationDispatcher. onAttachView wires the
 * view's refresh, retry and load-more streams into that dispatcher and renders each page state as
 * a numbered view state. loadBusinesses picks one of three routes: auth, plan selection, or a
 * status check that ends in a toast. The initialLoad flag is shared between onRefresh and
 * renderPage, and the auth result listener lives from onCreate to onDestroy.
 */
package classifieds.yalla.features.business

import classifieds.yalla.shared.navigation.AppRouter
import bd.Router
import c9.BusinessCrudOperations
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.business.util.PageLoadException
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionScreen
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import toast.Toaster
import classifieds.yalla.shared.addDisposable
import classifieds.yalla.shared.conductor.Presenter
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.lazyInit
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.retryWithDelay
import classifieds.yalla.shared.core.rx.RxCrimeScene
import com.lalafo.R
import results.ResultHandler
import g4.BusinessOperations
import g4.CountResult
import i4.BusinessDecorator
import i4.BusinessReducer
import i4.BusinessStorage
import i4.PageState
import classifieds.yalla.features.business.util.PaginationDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kd.ErrorReporter
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen

class BusinessProfilesFeedPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val tabMenuRouter: Router,
    private val screenResultHandler: ResultHandler,
    private val storage: BusinessStorage,
    private val decorator: BusinessDecorator,
    private val reducer: BusinessReducer,
    private val operations: BusinessOperations,
    private val businessOperations: BusinessCrudOperations,
    private val analytics: BusinessAnalytics,
    private val toaster: Toaster,
) : Presenter<BusinessProfilesFeedView>(), BusinessProfileDelegate {


    companion object {
        /**
         * Page size handed to the dispatcher for every page request.
         */
        private const val SELLER_PROFILE_PAGE_BUSINESS_PROFILE_LIMIT = 20
        /**
         * Request code used both to open AuthScreen and to register the result listener, so the
         * two values must stay equal.
         */
        private const val BUSINESS_AUTH_SUCCESS = 570
    }

    /**
     * Created lazily on first access, which is normally requestPage in onCreate. It keeps both the
     * presenter-scoped and the view-scoped subscription containers.
     */
    private val paginationDispatcher: PaginationDispatcher<BusinessListItem> by lazyInit {
        PaginationDispatcher(
            storage,
            reducer,
            decorator,
            presenterSubsScope2,
            viewScopeDisposables,
            SELLER_PROFILE_PAGE_BUSINESS_PROFILE_LIMIT,
        )
    }

    /**
     * Set by onRefresh and cleared by the next Loaded page, so hideRefreshing runs once per user
     * refresh.
     */
    private var initialLoad: Boolean = false

    override fun openSellerProfile(userId: Long?) {
        analytics.trackSellerProfileClick()
        tabMenuRouter.navigateTo(SellerProfileScreen(SellerProfileBundle(userId = userId)))
    }

    override fun onInfoClicked() {
        analytics.trackInfoClick()
    }

    override fun onAttachView(mvpView: BusinessProfilesFeedView) {
        super.onAttachView(mvpView)

        checkBusinessStatus()
        mvpView.showLoading()
        // These two subscriptions handle view-side effects; the same streams are also passed to
        // the dispatcher below as its own triggers.
        mvpView.refreshes()
            .subscribe { onRefresh(mvpView) }
            .let(viewScopeDisposables::add)

        mvpView.retryClicks()
            .subscribe { onRetry(mvpView) }
            .let(viewScopeDisposables::add)

        paginationDispatcher.apply {
            setLoadMoreTrigger(mvpView.loadMoreRequests())
            setRefreshTrigger(mvpView.refreshes())
            setRetryTrigger(mvpView.retryClicks())
        }
        // Each state is paired with its count-only flag before switching threads. Errors are
        // swallowed, so load failures reach the screen only as PageState.Failed values.
        paginationDispatcher.pageStates()
            .map { Pair(it, if (it is PageState.Loaded) isCountOnly(it.items) else false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ renderPage(mvpView, it) }, {}) // Ignore errors here
            .let(viewScopeDisposables::add)
    }

    /**
     * A logged-out user always sees the create button. For a logged-in user, a status lookup that
     * still fails after retries becomes false, which also shows the button.
     */
    private fun checkBusinessStatus() {
        if (operations.isLoggedIn()) {
            businessOperations.getCurrentStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWithDelay()
                .map { it.isBusiness }
                .onErrorReturn { false }
                .subscribe({ hasBusiness -> view?.setCreateBusinessVisible(!hasBusiness) }, { ErrorReporter.report(it, RxCrimeScene.build()) })
                .let { viewScopeDisposables.addDisposable(it) }
        } else {
            view?.setCreateBusinessVisible(true)
        }
    }

    /**
     * [CountItem(5)] gives true, while [CountItem(5), profile] or an empty list gives false; the
     * size check runs before last(), so an empty list never throws.
     */
    private fun isCountOnly(items: List<BusinessListItem>) = items.size == 1 && items.last() is BusinessListItem.CountItem

    /**
     * View state codes: 2 means only the count header loaded, 0 means profiles loaded, 1 means a
     * connection failure wrapped in PageLoadException, and 3 means any other failure. States that
     * are neither Loaded nor Failed change nothing.
     */
    private fun renderPage(mvpView: BusinessProfilesFeedView, pair: Pair<PageState<BusinessListItem>, Boolean>) {
        val (state, countOnly) = pair
        if (state is PageState.Loaded) {
            if (initialLoad) {
                mvpView.hideRefreshing()
                initialLoad = false
            }
            if (countOnly) {
                mvpView.setState(2)
            } else {
                mvpView.setState(0)
            }
            mvpView.setItems(state.items)
        } else if (state is PageState.Failed) {
            val error = state.error
            mvpView.setState(if (error is PageLoadException && ErrorReporter.isConnectionError(error.error)) 1 else 3)
        }
    }

    override fun onBackPressed(): Boolean {
        tabMenuRouter.exit()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        requestPage(false)
        // After a successful login, hasBusiness is set to true so the flow rechecks the server
        // status instead of going straight to plan selection.
        screenResultHandler.setResultListener(BUSINESS_AUTH_SUCCESS) { _: AuthBundle ->
            loadBusinesses(isNeedForAnalytics = false, hasBusiness = true)
        }
    }

    /**
     * A logged-in user with hasBusiness false goes to plan selection. A logged-in user with
     * hasBusiness true gets a status check. A user who is not logged in goes to auth, whose result
     * comes back through the listener set in onCreate.
     */
    fun loadBusinesses(isNeedForAnalytics: Boolean = true, hasBusiness: Boolean = false) {
        if (isNeedForAnalytics) {
            analytics.trackCreateBusinessClick()
        }
        if (operations.isLoggedIn() && !hasBusiness) {
            appRouter.navigateTo(BusinessProfilePlanSelectionScreen(BusinessProfilePlanSelectionBundle(businessOperations.getPlanType())))
        } else if (operations.isLoggedIn()) {
            // The cache is cleared first so the status reflects the account that just logged in.
            businessOperations.invalidateCache()
            businessOperations.getCurrentStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog() }
                .retryWithDelay()
                .map { it.isBusiness }
                .onErrorReturn { false }
                .doOnEach { appRouter.closeDialog() }
                .subscribe({
                    if (it) {
                        toaster.show(R.string.all_business_profiles_error_already_have_business)
                    } else {
                        // This re-entry is still logged in and passes hasBusiness false, so it
                        // lands on plan selection.
                        loadBusinesses(isNeedForAnalytics = false, hasBusiness = false)
                    }
                }, { ErrorReporter.report(it, RxCrimeScene.build()) })
                .let { viewScopeDisposables.addDisposable(it) }
        } else {
            appRouter.navigateTo(AuthScreen(AuthBundle(BUSINESS_AUTH_SUCCESS, isRegistration = false)))
        }
    }

    private fun showProgressDialog() {
        appRouter.navigateTo(ProgressDialogScreen(ProgressDialogBundle(R.string.all_loading, true)))
    }

    override fun onDestroy() {
        // Unregisters the listener from onCreate so auth results stop reaching a destroyed
        // presenter.
        screenResultHandler.removeResultListener(BUSINESS_AUTH_SUCCESS)
        super.onDestroy()
    }

    private fun onRefresh(mvpView: BusinessProfilesFeedView) {
        initialLoad = true
        mvpView.showLoading()
        requestPage(true)
    }

    private fun onRetry(mvpView: BusinessProfilesFeedView) {
        // The view is reset to the loaded layout before the new request, so the error state does
        // not linger.
        mvpView.setState(0)
        requestPage(true)
    }

    /**
     * keep is false on first creation and true on refresh or retry. A count failure still sets a
     * CountItem(0) header, so the feed keeps its header row. The subscription is presenter-scoped
     * and outlives view detach.
     */
    private fun requestPage(keep: Boolean) {
        operations.loadBusinessProfilesCount(keep)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result is CountResult.Success) {
                    paginationDispatcher.setHeaderItems(listOf(BusinessListItem.CountItem(result.count.toInt())))
                } else if (result is CountResult.Failure) {
                    ErrorReporter.report(result.error, RxCrimeScene.build())
                    paginationDispatcher.setHeaderItems(listOf(BusinessListItem.CountItem(0)))
                }
            }, { ErrorReporter.report(it, RxCrimeScene.build()) })
            .let(presenterSubsScope2::add)
    }
}
