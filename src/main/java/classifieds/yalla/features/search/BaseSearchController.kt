/*
 * Base controller for a search screen that sits on an ad feed. It has an app bar holding a Compose
 * search toolbar and a RecyclerView of suggestions that shows only in search mode. The presenter
 * drives the UI through state flows for the toolbar, search mode, feeds menu, filter status and
 * overlay visibility, all collected in Compose. The controller reports the app bar's expansion
 * back to the presenter and switches the suggestions list and the parent's tab menu whenever
 * search mode opens or closes. Subclasses supply searchOverlayContent and may add
 * ExtraToolbarContent.
 */
package classifieds.yalla.features.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.feed.AdModelFeedController
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.TabMenuHost
import classifieds.yalla.features.search.suggestions.SearchAdapterDelegates
import classifieds.yalla.features.search.suggestions.widget.SearchSuggestionSpacing
import classifieds.yalla.presentation_base.widget.FeedBadge
import classifieds.yalla.presentation_base.widget.searchFieldFocus
import classifieds.yalla.shared.adapter.DelegateAdapter
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.SearchAppBar
import classifieds.yalla.shared.compose.widgets.ToolbarTextButton
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.hideKeyboard
import com.lalafo.R.color as Colors
import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.material.appbar.AppBarLayout
import experiments.ExperimentsResolver
import kotlin.math.roundToInt
import localizedtext.localizedString
import com.lalafo.R
import shimmer.Shimmer
import com.lalafo.R.string as Strings
import themecolors.themeColor
import toast.Toaster
import windowstyle.applyWindowStyle

abstract class BaseSearchController(
    presenter: BaseSearchPresenter,
    args: ControllerArgs,
    toaster: Toaster,
    protected val shimmer: Shimmer,
    protected val adSkeletonRendererBuddy: AdSkeletonRenderer,
    protected val feedUiDataHolder: FeedUiDataHolder,
    private val sizeResolver: FeedSizeResolver,
    protected val countryManager: CountryManager,
    private val experimentsResolver: ExperimentsResolver,
    tabMenuCartHandler: TabMenuCartHandler,
) : AdModelFeedController<BaseSearchPresenter>(presenter, args, toaster), BaseSearchView {

  protected lateinit var composeView: ComposeView
  protected lateinit var appBar: AppBarLayout
  private lateinit var searchList: RecyclerView
  private lateinit var searchListAdapter: DelegateAdapter
  private lateinit var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener

  /**
   * The cart handler is registered at construction, so it follows this controller's lifecycle from
   * the start.
   */
  init {
    addLifecycleListener(tabMenuCartHandler)
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)
    // The adapter is built once the context exists, which is before onBindView, where
    // setupSearchList attaches it to the list.
    searchListAdapter = createSearchListAdapter()
  }

  /**
   * The presenter serves every click role, so any tap on a suggestion row, title or filter
   * suggestion goes straight to it.
   */
  private fun createSearchListAdapter() = DelegateAdapter(
    SearchAdapterDelegates(
      titleClickListener = presenter,
      querySuggestionClickListener = presenter,
      popularForYouClickListener = presenter,
      previousSearchQueryListener = presenter,
      filterSuggestionClickListener = presenter
    ),
  )

  override fun onBindView(view: View, savedViewState: Bundle?) {
    super.onBindView(view, savedViewState)
    appBar = view.findViewById(R.id.app_bar_layout)
    composeView = view.findViewById(R.id.compose_view)
    searchList = view.findViewById(R.id.search_list)
    // The feeds menu counts as expanded only while the app bar is fully open.
    onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> presenter.setFeedsMenuExpanded(verticalOffset == 0) }
    appBar.addOnOffsetChangedListener(onOffsetChangedListener)
    // Reads the current value synchronously to restore the bar's state after the view is rebuilt.
    // If the user had collapsed it, the offset listener stored expanded = false, so the bar starts
    // collapsed.
    val feedsMenu: BaseSearchPresenter.ToolbarFeedsMenu = presenter.feedsMenuFlowOf().value
    appBar.setExpanded(feedsMenu.expanded)
    setupSearchList()
    composeView.setContent {
      AppTheme {
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .imePadding(),
        ) {
          val keyboardController = LocalSoftwareKeyboardController.current
          val toolbar by presenter.toolbarFlowOf().collectAsState()
          val searchState by presenter.searchModeFlowOf().collectAsState()
          val feedsMenu by presenter.feedsMenuFlowOf().collectAsState()
          SearchAppBar(
            isBackButton = toolbar.backButton,
            searchQuery = toolbar.searchQuery,
            isSearchProgressBar = toolbar.searchProgressBar,
            searchHint = toolbar.searchHint,
            onQueryChanged = presenter::onQueryChanged,
            onClearQuery = presenter::clearSearchQuery,
            modifier = Modifier.padding(start = toolbar.paddingStart.dp, end = toolbar.paddingEnd.dp),
            focusModifier = Modifier.searchFieldFocus().onFocusChanged { state -> if (state.isFocused) presenter.onActivateSearchMode() },
            onBackClick = {
              presenter.onBackPressed()
              keyboardController?.hide()
            },
            extraContent = {
              AnimatedVisibility(
                visible = !searchState
              ) {
                val filterApplied by presenter.filterAppliedFlowOf().collectAsState()
                Box {
                  ToolbarTextButton(
                    onClick = presenter::onFilterClicked,
                    text = localizedString(Strings.filter),
                    colors = ButtonDefaults.textButtonColors(
                      backgroundColor = Color.Transparent,
                      contentColor = themeColor(Colors.accent),
                    )
                  )
                  // The badge sits at the button's top-end corner whenever a filter is applied.
                  if (filterApplied) FeedBadge(modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp))
                }
              }
            },
            keyboardActions = KeyboardActions(onSearch = { presenter.submitCurrentQuery() })
          )
          // Both the overlay and the extra content depend on the feeds menu being visible. Only
          // the overlay is also gated by the presenter's visible flow.
          if (feedsMenu.visibility) {
            Column {
              val visible by presenter.visibleFlowOf().collectAsState()
              if (visible) searchOverlayContent()
              ExtraToolbarContent()
            }
          }
        }
      }
    }
  }

  // Subclasses may add content below the toolbar; nothing by default.
  @Composable
  open fun ExtraToolbarContent() {}

  @Composable
  protected abstract fun searchOverlayContent()

  override fun onAttach(view: View) {
    super.onAttach(view)
    // Clearing the feed list's recycled view pool makes item views be created fresh after
    // attaching rather than reused from before.
    recyclerView.recycledViewPool.clear()
    hideKeyboard()
    // The tab menu is resynced with the current search mode on every attach.
    updateTabMenu()
  }

  override fun openSearchMode() {
    // Opening and closing both fully expand the bar with animation, so the search field stays
    // reachable. Only the list visibility and the tab menu differ.
    expandAppBar()
    searchList.visibility = View.VISIBLE
    updateTabMenu()

  }

  override fun closeSearchMode() {
    expandAppBar()
    searchList.visibility = View.GONE
    updateTabMenu()
  }

  override fun showSearchResults(suggestions: List<BaseSearchSuggestion>) {
    // Replaces the adapter's items with the new suggestion list.
    searchListAdapter.set(suggestions)
  }

  override fun hideKeyboard() {
    // The suggestions list serves as the view through which the keyboard is hidden.
    hideKeyboard(searchList)
  }

  override fun onDestroyView(view: View) {
    shimmer.stop()
    // The listener is detached before the view is torn down, so a dying app bar no longer reports
    // offsets to the presenter.
    appBar.removeOnOffsetChangedListener(onOffsetChangedListener)
    super.onDestroyView(view)
  }

  /**
   * The payload is passed through, allowing a partial rebind of that row.
   */
  override fun notifyItemChanged(index: Int, payload: Int?) {
    searchListAdapter.notifyItemChanged(index, payload)
  }

  override fun onApplyWindowTheme() {
    // Does nothing while the controller has no activity.
    val activity = activity ?: return
    applyWindowStyle(activity, 1, 1)
    // With adjust-pan, the window shifts to keep the focused field above the keyboard instead of
    // being resized.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  private fun updateTabMenu() {
    val searchModeActivated = presenter.searchModeFlowOf().value
    // The tab menu is controlled only when the parent controller is a TabMenuHost. Otherwise both
    // branches do nothing.
    val tabMenuContainerView = (parentController as? TabMenuHost)?.tabMenu()
    // While search mode is active the tab menu is hidden, and otherwise it is shown.
    if (searchModeActivated) tabMenuContainerView?.hide() else tabMenuContainerView?.show()
  }

  private fun setupSearchList() {
    searchList.run {
      layoutManager = LinearLayoutManager(context)
      // The list is marked as not changing its own size when its items change.
      setHasFixedSize(true)
      adapter = searchListAdapter
      // Suggestion spacing is 16 dp converted to pixels and rounded, for example 16 dp at density
      // 2.0 gives 32 px.
      addItemDecoration(SearchSuggestionSpacing(dpToPx(16f).roundToInt()))
    }
  }

  private fun expandAppBar() {
    appBar.setExpanded(true, true)
  }
}
