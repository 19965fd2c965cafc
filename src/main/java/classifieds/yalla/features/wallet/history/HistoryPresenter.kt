/*
 * Drives the payment history screen. On attach it wires the view's refresh, retry and page
 * subjects into a PaginationDispatcher built over the wallet storage, reducer and decorator. It
 * then renders each pagination result on the main thread. A success shows the items or the
 * no-payments state, and an error maps to the no-internet or generic error state. The isRefreshing
 * flag, set by a pull-to-refresh, makes the next result of either kind stop the spinner. All
 * subscriptions are held in viewScopeDisposables, which is tied to the attached view.
 */
package classifieds.yalla.features.wallet.history

import ad.ErrorLog
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.features.business.util.PageLoadException
import classifieds.yalla.features.wallet.data.WalletDecorator
import classifieds.yalla.features.wallet.data.WalletReducer
import classifieds.yalla.features.wallet.data.WalletStorage
import classifieds.yalla.shared.DisposableUtils
import classifieds.yalla.shared.LazyUtils
import classifieds.yalla.shared.conductor.Presenter
import classifieds.yalla.features.business.util.PaginationDispatcher
import i4.PaginationResult
import io.reactivex.android.schedulers.AndroidSchedulers
import kd.ErrorReporter
import oc.NoneEvent
import tb.HistoryItem
import javax.inject.Inject

class HistoryPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val storage: WalletStorage,
    private val decorator: WalletDecorator,
    private val reducer: WalletReducer,
) : Presenter<HistoryView>() {

    /**
     * The dispatcher is created on first access, inside onAttachView, with a step of 40. Later
     * attaches reuse the same instance.
     */
    private val paginationDispatcher = LazyUtils.lazyNone {
        PaginationDispatcher(
            pageStorage = storage,
            reducer = reducer,
            decorator = decorator,
            presenterSubsScope = presenterSubsScope2,
            viewScopeDisposables = viewScopeDisposables,
            step = 40
        )
    }

    private val paginator: PaginationDispatcher<HistoryItem>
        get() = paginationDispatcher.value

    private var isRefreshing = false

    override fun onAttachView(view: HistoryView) {
        super.onAttachView(view)

        // This subscribes the view's paginator to its page subject. The dispatcher starts reading
        // that subject through setPageSource below.
        view.bindPagination()

        viewScopeDisposables.add(
            view.getRefreshEvents()
                .subscribe { onRefreshEvent(view, it) }
        )

        viewScopeDisposables.add(
            view.getRetryEvents()
                .subscribe { onRetryEvent(view, it) }
        )

        paginator.run {
            setRefreshSource(view.getRefreshEvents())
            setRetrySource(view.getRetryEvents())
            setPageSource(view.getPageEvents())
        }


        paginator.results()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPaginationResult(view, it) }, { })
            .also { DisposableUtils.addTo(it, viewScopeDisposables) }
    }

    override fun onBackPressed(): Boolean {
        appRouter.goBack()
        return true
    }

    fun onCloseClicked() {
        appRouter.goBack()
    }

    private fun onRefreshEvent(view: HistoryView, event: NoneEvent) {
        isRefreshing = true
        // Re-binding clears the view's old page subscription and starts a new one.
        view.bindPagination()
    }

    private fun onRetryEvent(view: HistoryView, event: NoneEvent) {
        // Retry only switches back to the content state. Reloading is left to the dispatcher,
        // which gets the same retry events.
        view.showState(0)
    }
    private fun onPaginationResult(view: HistoryView, result: PaginationResult<HistoryItem>) {
        when (result) {
            is PaginationResult.Success -> {
                // The first result after a pull-to-refresh, success or error, stops the spinner.
                if (isRefreshing) {
                    isRefreshing = false
                    view.stopRefreshing()
                }
                val data = result.items
                // An empty success shows state 2 but still passes the empty list to showItems,
                // clearing any old rows.
                if (data.isEmpty()) {
                    view.showState(2)
                } else view.showState(0)
                view.showItems(data)
            }
            is PaginationResult.Error -> {
                if (isRefreshing) {
                    isRefreshing = false
                    view.stopRefreshing()
                }
                ErrorLog.logError(result.throwable)
                // State 1, which has a retry button, applies only to a PageLoadException whose
                // code ErrorReporter.isNoInternet accepts. Any other throwable gives state 3.
                view.showState(
                    if ((result.throwable is PageLoadException) && ErrorReporter.isNoInternet((result.throwable as PageLoadException).code))
                        1
                    else
                        3
                )
            }
        }
    }

}
