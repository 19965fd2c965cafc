/*
 * Shows wallet payment history as a vertical list with pull-to-refresh, paging and a shared
 * empty/error view. User actions become three subjects that the presenter reads: refresh from the
 * swipe, retry from the no-internet button, and page numbers from PaginationHelper. The presenter
 * answers through showItems, showState and stopRefreshing. bindPagination subscribes nothing until
 * setupRecycler has created the paginator. A nested insets listener pads the root for the status
 * bar and the list for the bottom system bar.
 */
package classifieds.yalla.features.wallet.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.features.wallet.util.WalletUIDataHolder
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.widget.SwipeRefreshLayout
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.lalafo.R
import fc.PackagesAdapter
import gd.PaginationHelper
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import oc.NoneEvent
import qb.HistoryItemDelegate
import tb.HistoryItem

class HistoryController(
    presenter: HistoryPresenter,
    private val uiDataHolder: WalletUIDataHolder,
) : BaseController<HistoryPresenter, HistoryView>(presenter), HistoryView {

    private lateinit var toolbar: Toolbar
    private lateinit var emptyView: EmptyView
    private lateinit var recycler: RecyclerListView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var rvAdapter: PackagesAdapter<HistoryItem>

    /**
     * This field is nullable so onDestroy can drop it. The safe calls in bindPagination then make
     * later calls no-ops.
     */
    private var paginator: PaginationHelper? = null

    /**
     * PublishSubjects replay nothing, so events emitted before the presenter subscribes are lost.
     */
    private val refreshSubject: PublishSubject<NoneEvent> = PublishSubject.create()
    private val retrySubject: PublishSubject<NoneEvent> = PublishSubject.create()

    /**
     * Carries page numbers from the paginator to the presenter, which hands this subject to its
     * pagination dispatcher as the page source.
     */
    private val pageSubject = PublishSubject.create<Int>()

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.controller_history, container, false)

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        with(view) {
            toolbar = findViewById(R.id.toolbar)
            recycler = findViewById(R.id.recyclerView)
            emptyView = findViewById(R.id.empty_view)
            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        }

        setupToolbar()
        setupRecycler()
        // With clipToPadding off, rows can scroll through the bottom padding set by InsetsListener
        // instead of being cut off at it.
        recycler.clipToPadding = false
        ViewUtils.setupWindowInsets(view)
        // The listener reads controller.recycler, so it is installed only after the views have
        // been looked up.
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(view, this))
    }

    private fun setupRecycler() {
        paginator = PaginationHelper(
            recyclerView = recycler,
            defaultSpanCount = 6,
            prefetchOffset = 40
        )

        // The single delegate gets uiDataHolder, so history rows are rendered with the wallet's
        // shared UI data.
        rvAdapter = PackagesAdapter(HistoryItemDelegate(uiDataHolder))

        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = rvAdapter

        ViewUtils.setupSwipeRefresh(swipeRefreshLayout)
        // Each swipe emits a refresh event. The presenter then sets its refreshing flag and
        // re-binds pagination, and the next result stops this spinner.
        swipeRefreshLayout.setOnRefreshListener { refreshSubject.onNext(NoneEvent()) }
    }

    private fun setupToolbar() {
        toolbar.setTitle(R.string.wallet_payment_history)
        toolbar.setNavigationButton(R.drawable.ic_arrow_back)
        toolbar.setOnNavigationClickListener { presenter.onBackPressed() }
    }

    /**
     * This is a nested class, not an inner one, so it receives the controller explicitly to reach
     * its private recycler.
     */
    class InsetsListener(
        private val boundView: View,
        private val controller: HistoryController,
    ) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The top inset pads the root, while the bottom inset pads only the list so its last
            // rows can scroll clear of the bottom system bar. The insets are returned unchanged.
            boundView.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            controller.recycler.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }

    //Paginator
    override fun getRefreshEvents(): Subject<NoneEvent> = refreshSubject

    override fun getRetryEvents(): Subject<NoneEvent> = retrySubject

    override fun getPageEvents(): Subject<Int> = pageSubject

    private fun emitPage(page: Int) = pageSubject.onNext(page)

    override fun bindPagination() {
        // Clearing first drops any earlier page subscription, so repeated refreshes never stack
        // subscriptions. It also clears everything else held in viewDisposableScope.
        viewDisposableScope.clear()
        paginator?.observePages()?.subscribe(::emitPage)?.also { viewDisposableScope.add(it) }
    }

    // 0 = content, 1 = no internet, 2 = no data, 3 = error
    override fun showState(state: Int) {
        // State 0 keeps the list visible and the empty view hidden. Any other value configures the
        // empty view for that state and swaps the two. For example, state 2 shows the no-payments
        // message and hides the list. An unlisted nonzero value still shows the empty view with
        // whatever it was last configured to display.
        var emptyViewVisibility = View.GONE
        var recyclerVisibility = View.VISIBLE
        if (state != 0) {
            when (state) {
                3 -> {
                    emptyView.apply {
                        setIcon(2131231198)
                        setTitle(R.string.all_Ooops)
                        setMessage(R.string.all_error_something_happened)
                        // The generic error state offers no action button.
                        setActionButtonVisibility(false)
                    }
                }
                1 -> {
                    emptyView.apply {
                        setIcon(2131231096)
                        setTitle(R.string.all_no_internet_connection)
                        setMessage(R.string.error_internet_connection)
                        setActionButtonText(R.string.all_retry)
                        setActionButtonVisibility(true)
                        // Retry goes to retrySubject. The presenter resets to state 0, and the
                        // dispatcher receives the same event as its retry source.
                        setOnActionClickListener { retrySubject.onNext(NoneEvent()) }
                    }
                }
                2 -> {
                    emptyView.apply {
                        setIcon(2131231098)
                        setTitle(R.string.wallet_no_payments)
                        setMessage(R.string.wallet_replenish_wallet)
                        setActionButtonText(R.string.wallet_replenish_action)
                        setActionButtonVisibility(true)
                        // In the no-payments state, the action closes this screen through the
                        // presenter, which navigates back.
                        setOnActionClickListener { presenter.onCloseClicked() }
                    }
                }
            }
            emptyViewVisibility = View.VISIBLE
            recyclerVisibility = View.GONE
        }
        emptyView.visibility = emptyViewVisibility
        recycler.visibility = recyclerVisibility
    }

    override fun showItems(data: Collection<HistoryItem>) {
        // Called with the items of each successful pagination result, including an empty
        // collection, which clears the list.
        rvAdapter.set(data)
    }

    override fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, bindPagination subscribes nothing.
        paginator = null
    }
}
