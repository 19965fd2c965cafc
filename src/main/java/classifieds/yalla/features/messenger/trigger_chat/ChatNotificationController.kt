package classifieds.yalla.features.messenger.trigger_chat

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.messenger.chats.ChatsListView
import classifieds.yalla.shared.applyRefreshColors
import classifieds.yalla.shared.conductor.EpoxyFeedController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.pagination.RvPager2
import classifieds.yalla.shared.widget.ListDividerDecoration
import app.pagination.setupLinearGrid
import analytics.events.Layouts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import toast.Toaster

/**
 * Notification (trigger) chats: a paged chat list with pull-to-refresh and a selection action mode,
 * without the filter strip and tabs of the main chat list.
 */
class ChatNotificationController(
    private val bundle: ChatNotificationBundle,
    presenter: ChatNotificationPresenter,
    toaster: Toaster,
    private val resStorage: LocalizedResources
) : EpoxyFeedController(presenter, bundle, toaster), ChatsListView {

    private var actionMode: ActionMode? = null
    private var pager: RvPager2? = null

    private val notificationPresenter get() = presenter as ChatNotificationPresenter

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(Layouts.controller_chat_notifications, container, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        feedRenderer = ChatNotificationRenderersBuilder(notificationPresenter)
    }

    override fun setupPresenter() {
        super.setupPresenter()
        // The presenter reads the bundle in onCreate.
        notificationPresenter.bundle = bundle
    }

    override fun observeChats(): Flow<Int> = pager?.pageEvents() ?: emptyFlow()

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        swipeRefreshLayout?.applyRefreshColors()
        swipeRefreshLayout?.setOnRefreshListener { notificationPresenter.reloadChats() }

        recyclerView.setupLinearGrid()
        recyclerView.addItemDecoration(ListDividerDecoration(dpToPx(view.context, 16f)))
        recyclerView.setHasFixedSize(true)
        pager = RvPager2(recyclerView, true, 2, 40, 5, true)
    }

    override fun onDestroyView(view: View) {
        onBackPressed3()
        pager = null
        super.onDestroyView(view)
    }

    /**
     * Opens the selection action mode once; closing it clears the selection.
     */
    override fun onPageLoaded() {
        if (actionMode == null) {
            swipeRefreshLayout?.isEnabled = false
            actionMode = recyclerView.startActionMode(object : ActionMode.Callback {
                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = true

                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

                override fun onDestroyActionMode(mode: ActionMode) {
                    notificationPresenter.onClearSelection()
                    onBackPressed3()
                }

                override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            })
        }
    }

    /**
     * Leaves the selection action mode and turns pull-to-refresh back on.
     */
    override fun onBackPressed3() {
        actionMode?.finish()
        actionMode = null
        swipeRefreshLayout?.isEnabled = true
    }

    override fun onSearchQueryChanged(str: String) {
        actionMode?.title = str
    }

    override fun onRetry() {
        notificationPresenter.onRetry()
    }
}
