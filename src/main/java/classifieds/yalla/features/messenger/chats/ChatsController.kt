/*
 * Runs the chats screen, which shows a horizontal row of filter chips above a paged,
 * swipe-to-refresh list of chats. It passes user actions to ChatsPresenter, and the presenter
 * drives the screen back through the ChatsView methods. The renderers are created in
 * onContextAvailable and the views are found and wired in onBindView. onDestroyView drops the
 * pager, so observeChats only yields page events while a view is bound. The presenter picks the
 * empty-state content per chat type through applyFilter, and opens or closes a toolbar action mode
 * that has a delete item. Pull-to-refresh is switched off while that mode is open.
 */
package classifieds.yalla.features.messenger.chats

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.trigger_chat.CustomNotificationView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.conductor.ChatsTabMenuListener
import classifieds.yalla.shared.conductor.EpoxyFeedController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.pagination.RvPager2
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.applyRefreshColors
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.widget.FilterItemDecoration
import classifieds.yalla.shared.widget.ListDividerDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import common.model.Identifiable
import app.resources2.ColorIds
import app.resources2.DrawableIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.pagination.setupLinearGrid
import app.resources4.StringResources
import analytics.events.Ids
import analytics.events.Layouts
import analytics.events.Menus
import toast.Toaster

/**
 * bundle goes to the base class and is also handed to the presenter in setupPresenter.
 */
class ChatsController(
    private val bundle: ChatsBundle,
    presenter: ChatsPresenter,
    toaster: Toaster,
    tabMenuCartHandler: TabMenuCartHandler,
    private val countryManager: CountryManager,
    private val resStorage: LocalizedResources
) : EpoxyFeedController(presenter, bundle, toaster), ChatsView {

    private lateinit var toolbar: Toolbar
    private lateinit var notifications: CustomNotificationView
    private lateinit var filterListView: EpoxyRecyclerView
    private lateinit var filterRendererBuilder: TypedEpoxyController<List<Identifiable>>
    private lateinit var title: TextView
    /**
     * Non-null exactly while the toolbar action mode is open. onPageLoaded checks it so a second
     * mode is never started, and finishActionMode clears it.
     */
    private var actionMode: ActionMode? = null
    /**
     * Created in onBindView and set to null in onDestroyView; its page events feed observeChats.
     */
    private var pager: RvPager2? = null

    /**
     * The base class holds the presenter as a general type. This cast holds because the
     * constructor only accepts a ChatsPresenter.
     */
    private val chatsPresenter get() = presenter as ChatsPresenter

    /**
     * Both listeners follow this controller's lifecycle from construction, before any view exists.
     */
    init {
        addLifecycleListener(ChatsTabMenuListener())
        addLifecycleListener(tabMenuCartHandler)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(Layouts.controller_chats, container, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The same presenter acts as both the sort listener and the type chip listener.
        // filterRendererBuilder is lateinit, so it must be assigned here before onBindView passes
        // it to setController, or that call throws.
        filterRendererBuilder = ChatsFilterRendererBuilder(chatsPresenter, chatsPresenter)
        feedRenderer = ChatsRendererBuilder(chatsPresenter)
    }

    override fun setupPresenter() {
        super.setupPresenter()
        // Runs after the base setup so the presenter receives the launch arguments, including the
        // deep-link flag.
        chatsPresenter.setBundle(bundle)
    }

    override fun scrollToTop() {
        // Waits 100 ms before jumping to the first row. Because it runs in lifecycleScope, the
        // coroutine is cancelled if the lifecycle ends during the wait.
        lifecycleScope.launch {
            delay(100)
            recyclerView.scrollToPosition(0)
        }
    }

    override fun selectTab(unreadChatCount: Int) {
        // The unread count is shown on the notifications view.
        notifications.setUnreadCount(unreadChatCount)
    }

    override fun showFilters(items: List<Identifiable>) {
        filterRendererBuilder.setData(items)
    }

    override fun refreshChats() {
        // Only reveals the notifications view; it does not reload the list.
        notifications.visibility = View.VISIBLE
    }

    override fun onPageLoaded() {
        // A call while the mode is already open does nothing. Pull-to-refresh stays disabled until
        // finishActionMode turns it back on.
        if (actionMode == null) {
            swipeRefreshLayout?.isEnabled = false
            actionMode = startToolbarActionMode(object : ActionMode.Callback {
                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    // Only the delete item reaches the presenter, but every click is reported as
                    // handled.
                    if (item.itemId == Ids.action_mode_delete) chatsPresenter.onMenuClicked()
                    return true
                }

                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    mode.menuInflater.inflate(Menus.action_mode_chat_delete, menu)
                    return true
                }

                override fun onDestroyActionMode(mode: ActionMode) {
                    // Whenever the mode is destroyed, the presenter's onDeleteAllClicked runs
                    // first. finishActionMode then clears actionMode and re-enables refresh.
                    chatsPresenter.onDeleteAllClicked()
                    finishActionMode()
                }

                // Returning false tells the framework the menu was not changed after creation.
                override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            })
        }
    }

    override fun applyFilter(chatFilter: ChatFilter) {
        // Buyer, Sell and All show the generic empty title when the current country is enabled.
        // Otherwise they show a call to action whose button goes to the presenter. Example:
        // ChatType.Sell with the country disabled shows start_selling, with a sell_your_stuff
        // button that calls onCreateChatClicked.
        when (chatFilter.chatType) {
            ChatType.Buyer -> {
                if (countryManager.isCurrentCountryEnabled()) {
                    emptyView.setTitle(resStorage.getString(StringResources.chat_empty))
                } else {
                    emptyView.setTitle(resStorage.getString(StringResources.chat_list_buying_empty_state_message))
                    emptyView.setActionButtonText(resStorage.getString(StringResources.chat_list_buying_empty_state_button_title))
                    emptyView.setOnActionClickListener { chatsPresenter.onFilterClicked() }
                }
                emptyView.setIcon(DrawableIds.ic_chat_empty)
                emptyView.visibility = View.VISIBLE
            }
            ChatType.Sell -> {
                if (countryManager.isCurrentCountryEnabled()) {
                    emptyView.setTitle(resStorage.getString(StringResources.chat_empty))
                } else {
                    emptyView.setTitle(resStorage.getString(StringResources.start_selling))
                    emptyView.setActionButtonText(resStorage.getString(StringResources.sell_your_stuff))
                    emptyView.setOnActionClickListener { chatsPresenter.onCreateChatClicked() }
                }
                emptyView.setIcon(DrawableIds.ic_chat_empty)
                emptyView.visibility = View.VISIBLE
            }
            ChatType.Blocked -> {
                emptyView.setTitle(resStorage.getString(StringResources.chat_list_no_blocked_users))
                // Only this branch clears the message; the other branches keep whatever message
                // was set before.
                emptyView.setMessage(null)
                emptyView.setIcon(DrawableIds.ic_permission)
                emptyView.visibility = View.VISIBLE
            }
            ChatType.Trigger -> {
                // trigger chats show no empty state
            }
            ChatType.All -> {
                if (countryManager.isCurrentCountryEnabled()) {
                    emptyView.setTitle(resStorage.getString(StringResources.chat_empty))
                } else {
                    emptyView.setTitle(resStorage.getString(StringResources.start_selling))
                    emptyView.setActionButtonText(resStorage.getString(StringResources.sell_your_stuff))
                    emptyView.setOnActionClickListener { chatsPresenter.onCreateChatClicked() }
                }
                emptyView.setIcon(DrawableIds.ic_chat_empty)
                emptyView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Falls back to an empty flow when no view is bound, because pager is null before onBindView
     * and after onDestroyView.
     */
    override fun observeChats(): Flow<Int> = pager?.pageEvents() ?: emptyFlow()

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        toolbar = view.findViewById(Ids.toolbar_chats)
        notifications = view.findViewById(Ids.notifications_view)
        filterListView = view.findViewById(Ids.filter_list)
        title = view.findViewById(Ids.chat_toolbar_title)

        val context = view.context

        // Filter chips scroll sideways, and setHasFixedSize assumes that changes to the items
        // never resize the row itself.
        filterListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        filterListView.setHasFixedSize(true)
        // All spacing is given in dp and converted to whole pixels.
        filterListView.addItemDecoration(
            FilterItemDecoration(
                startIndent = DimensionUtils.dpToPxInt(4),
                endIndent = DimensionUtils.dpToPxInt(8),
                topIndent = DimensionUtils.dpToPxInt(4),
                bottomIndent = DimensionUtils.dpToPxInt(8),
                startBorder = DimensionUtils.dpToPxInt(16),
                endBorder = DimensionUtils.dpToPxInt(16)
            )
        )
        filterListView.setController(filterRendererBuilder)

        swipeRefreshLayout?.applyRefreshColors()
        swipeRefreshLayout?.setOnRefreshListener { chatsPresenter.onRefresh() }

        recyclerView.setupLinearGrid()
        recyclerView.addItemDecoration(ListDividerDecoration(dpToPx(view.context, 16f)))
        recyclerView.setHasFixedSize(true)
        // A new pager is built on each view binding and attached to that view's recycler.
        pager = RvPager2(recyclerView, true, 2, 40, 5, true)

        notifications.setOnClickListener { chatsPresenter.onNotificationsClicked() }

        styleTitle()

        // Everything below needs the root to be a CoordinatorLayout. With any other root, inset
        // handling and the status bar background are skipped.
        val coordinatorLayout = view as? CoordinatorLayout ?: return
        // Asks for insets to be applied once the view is attached, so the listener installed next
        // gets called even if the view is not attached yet.
        coordinatorLayout.requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, InsetsListener(coordinatorLayout))

        coordinatorLayout.statusBarBackground = loadDrawable(view.context, ColorIds.themed_controller_background)
    }

    /**
     * Pads the coordinator's top by the system bars' top inset, so a 24 px status bar gives 24 px
     * of top padding. Left, right and bottom padding are set to 0. The insets are returned
     * unconsumed, so child views still receive them.
     */
    class InsetsListener(private val layout: CoordinatorLayout) : OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            layout.setPadding(0, systemBars.top, 0, 0)
            return insets
        }
    }

    private fun startToolbarActionMode(callback: ActionMode.Callback): ActionMode = toolbar.startActionMode(callback)

    /**
     * The title text comes from localized resources, set at 17 sp in the medium typeface with
     * all-caps off.
     */
    private fun styleTitle() {
        title.textSize = 17f
        title.setTextColor(resolveColor(title.context, ColorIds.primary_text))
        title.isAllCaps = false
        title.typeface = getUbuntuMediumTypeface(title.context)
        title.text = resStorage.getString(StringResources.chats)
    }

    override fun onDestroyView(view: View) {
        // The filter list is cleared only when the view is torn down while the controller stays
        // alive. Dropping the pager makes observeChats stop returning this view's events.
        if (!isBeingDestroyed) filterListView.clear()
        pager = null
        super.onDestroyView(view)
    }

    override fun finishActionMode() {
        // With no mode open the finish call is skipped, but the field reset and the refresh
        // re-enable still run.
        actionMode?.finish()
        actionMode = null
        swipeRefreshLayout?.isEnabled = true
    }

    override fun onRetry() {
        chatsPresenter.onRetry()
    }

    override fun onSearchQueryChanged(size: String) {
        // The given text becomes the action mode title; with no mode open it is ignored.
        actionMode?.title = size
    }
}
