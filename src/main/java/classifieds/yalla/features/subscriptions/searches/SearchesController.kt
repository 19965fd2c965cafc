/*
 * Shows the user's followed searches in a Compose view hosted by a controller, driven by the view
 * model's `uiState`. The controller passes detach, back press and setup to the view model. It
 * collects the state and tells the parent `SubscriptionsHost` whether the list has items. A `Box`
 * stacks the list, the empty/loading/error view and the pull-refresh indicator, and a full-screen
 * progress is drawn on top while `isProcessing` is set. Row taps and the options icon call back
 * into the view model, and placeholder items draw shimmering bars.
 */
package classifieds.yalla.features.subscriptions.searches

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.ad.presentation.shared.Badge
import classifieds.yalla.features.subscriptions.SubscriptionBundle
import classifieds.yalla.features.subscriptions.SubscriptionsHost
import classifieds.yalla.features.subscriptions.SubscriptionsPage
import classifieds.yalla.features.subscriptions.searches.model.SearchSubscriptionVM
import classifieds.yalla.shared.compose.theme.ThemeWrapper
import classifieds.yalla.shared.compose.widgets.Divider
import classifieds.yalla.shared.compose.widgets.EmptyConditionsEmptyView
import classifieds.yalla.shared.compose.widgets.FullScreenProgress
import classifieds.yalla.shared.compose.widgets.shimmerAnimationSpec
import classifieds.yalla.shared.conductor.BaseComposeController
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import androidx.compose.ui.res.stringResource as localizedStringResource
import com.lalafo.R
import uistate.SearchPlaceholderVM
import uistate.SearchesUiState

/**
 * The same `bundle` goes to the base controller and, through `setupViewModel`, to
 * `viewModel.init`, so the view model sees the arguments the page was created with.
 */
internal class SearchesController(
    private val bundle: SubscriptionBundle,
    private val viewModel: SearchesViewModel
) : BaseComposeController(bundle, viewModel), SubscriptionsPage {

    /**
     * Detach is passed to the view model as is.
     */
    override fun onDetach() {
        viewModel.onDetach()
    }

    /**
     * The view model alone decides whether back is handled, and its Boolean is returned unchanged.
     */
    override fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    /**
     * Returns null when the parent is missing or is not a `SubscriptionsHost`, so the safe calls
     * below then do nothing.
     */
    private fun findSubscriptionsParent(): SubscriptionsHost? {
        return parentController as? SubscriptionsHost
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(view: ComposeView) {
        view.setContent {
            ThemeWrapper {
                Surface(color = colorResource(id = R.color.themed_controller_background)) {
                    // `collectAsState` recomposes this content each time the view model emits a
                    // new state.
                    val uiState by viewModel.uiState.collectAsState()

                    // Tells the parent screen whether there are any followed searches.
                    LaunchedEffect(uiState) {
                        // The effect runs again for every new `uiState`, and the test is only on
                        // `data.items`, so a list that holds nothing but `SearchPlaceholderVM`
                        // entries still reports content.
                        if (uiState.data.items.isEmpty()) {
                            findSubscriptionsParent()?.setHasContent(false)
                        } else {
                            findSubscriptionsParent()?.setHasContent(true)
                        }
                    }
                    // Connects the list's nested scrolling to the enclosing View hierarchy, so
                    // scrolls inside the Compose list also reach scrolling parents outside
                    // Compose.
                    val nestedScrollInterop = rememberNestedScrollInteropConnection()

                    // The indicator spins while `isRefreshing` is true, and a completed pull calls
                    // `viewModel.onRefresh`.
                    val pullRefreshState = rememberPullRefreshState(
                        refreshing = uiState.isRefreshing,
                        onRefresh = viewModel::onRefresh,
                    )

                    Box(
                        modifier = Modifier
                            .pullRefresh(pullRefreshState)
                            .nestedScroll(nestedScrollInterop)
                    ) {
                        // The list and the empty view are not mutually exclusive: with
                        // isEmpty=true, isLoading=false and isError=false, both are visible and
                        // overlap in the `Box`.
                        AnimatedVisibility(
                            visible = !uiState.isLoading && !uiState.isError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            ContentUI(uiState)
                        }
                        AnimatedVisibility(
                            visible = uiState.isEmpty || uiState.isLoading || uiState.isError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {

                            // Title, message, image and button are filled in only when `isEmpty`.
                            // For loading or error they are blank or null, and the `isLoading` and
                            // `isError` flags decide what the view shows.
                            EmptyConditionsEmptyView(
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .padding(top = 50.dp),
                                isLoading = uiState.isLoading,
                                isError = uiState.isError,
                                title = if (uiState.isEmpty) {
                                    localizedStringResource(R.string.subscriptions_no_followed_searches_title)
                                } else {
                                    ""
                                },
                                message = if (uiState.isEmpty) {
                                    localizedStringResource(R.string.subscriptions_no_followed_searches_message)
                                } else {
                                    ""
                                },
                                image = if (uiState.isEmpty) {
                                    painterResource(id = R.drawable.ic_empty_subscriptions)
                                } else {
                                    null
                                },
                                showButton = uiState.isEmpty,
                                buttonText = if (uiState.isEmpty) {
                                    localizedStringResource(R.string.favorites_discover_cool_items)
                                } else {
                                    ""
                                },
                                onClick = {
                                    if (uiState.isEmpty) {
                                        viewModel.onDiscoverClick()
                                    } else {
                                        viewModel.onRetry()
                                    }
                                },
                            )
                        }
                        // Declared last in the `Box`, so it is drawn above both the list and the
                        // empty view.
                        PullRefreshIndicator(
                            refreshing = uiState.isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            backgroundColor = colorResource(id = R.color.swipe_refresh_layout_progress_bg),
                            contentColor = colorResource(id = R.color.swipe_refresh_layout_progress),
                        )
                    }
                    // Sits outside the `Box` but inside the `Surface`, so it covers the whole page
                    // while the view model reports processing.
                    if (uiState.isProcessing) {
                        FullScreenProgress()
                    }
                }
            }
        }
    }


    /**
     * The base setup runs first, then the view model is initialised with the page's bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.init(bundle)
    }

    @Composable
    fun ContentUI(uiState: SearchesUiState) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // While refreshing, the list emits no rows at all, not even the bottom spacer, so only
            // the indicator and possibly the empty view remain.
            if (!uiState.isRefreshing) {
                val uiStateSafe = uiState.data.items
                // Keys come from each item's `id()` and must be unique across the list, because
                // `LazyColumn` rejects duplicate keys at runtime.
                items(
                    items = uiStateSafe,
                    key = { it.id() },
                ) {
                    val item = it

                    // Only placeholders and subscriptions are drawn, and any other item type
                    // produces no UI.
                    when (item) {
                        is SearchPlaceholderVM -> PlaceholderItem()
                        is SearchSubscriptionVM -> SearchesItem(
                            vm = item,
                            onUnfollowButtonClick = viewModel::onUnfollowClick,
                            onClick = viewModel::onItemClick,
                        )

                        else -> {}
                    }
                }
                // A fixed 52dp trailing gap after the last row, added whenever the list is shown.
                item {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                    )
                }

            }
        }
    }

    /**
     * One subscription row: a badge column, a bold title with an options icon, then the parameters
     * text and an indented divider.
     */
    @Composable
    private fun SearchesItem(
        vm: SearchSubscriptionVM,
        onUnfollowButtonClick: (vm: SearchSubscriptionVM) -> Unit,
        onClick: (vm: SearchSubscriptionVM) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = if (vm.highlightBackground) {
                        colorResource(id = R.color.themed_selected_item_background)
                    } else {
                        Color.Unspecified
                    },
                )
                .clickable { onClick(vm) }
                .padding(top = 8.dp),
        ) {
            Row(
                modifier = Modifier
                    .padding(end = 16.dp),
            ) {
                // The 24dp slot is kept even without a badge, so titles line up across rows. It
                // matches the 24dp start padding of the parameters text and the divider indent.
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .padding(
                            top = 4.dp,
                        ),
                ) {
                    if (vm.hasNewAds) {
                        Badge(
                            modifier = Modifier
                                .align(Alignment.Center),
                        )
                    }
                }
                Text(
                    modifier = Modifier.weight(1F),
                    text = vm.title,
                    color = colorResource(id = R.color.primary_text),
                    style = MaterialTheme.typography.h6.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // The icon has its own clickable, which takes the tap before the row's `onClick`.
                // Its unbounded 16dp ripple is wider than the 24dp icon itself.
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(
                                bounded = false,
                                radius = 16.dp,
                            ),
                        ) {
                            // Despite the options-menu drawable, a tap goes straight to the
                            // unfollow callback with this row's model.
                            onUnfollowButtonClick.invoke(vm)
                        },
                    painter = painterResource(R.drawable.ic_options_menu),
                    contentDescription = null,
                )
            }
            // The parameters text is indented by 24dp to sit under the title, past the badge
            // column.
            Text(
                text = vm.params,
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
                color = colorResource(id = R.color.primary_text),
                style = MaterialTheme.typography.body2,
            )
            Spacer(modifier = Modifier.size(8.dp))
            Divider(startIndent = 24.dp)
        }
    }

    @Composable
    private fun PlaceholderItem() {
        // The fixed 108dp height keeps skeleton rows uniform. Top padding and bars add up to 12 +
        // 14 + 14 + 14 + 6 + 14 + 32 = 106dp before the divider.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(108.dp)
                .padding(start = 24.dp, top = 12.dp),
        ) {
            // Three bars of different widths stand in for a title and two lines of parameters.
            PlaceholderBlock(114.dp)
            Spacer(modifier = Modifier.size(14.dp))
            PlaceholderBlock(223.dp)
            Spacer(modifier = Modifier.size(6.dp))
            PlaceholderBlock(250.dp)
            Spacer(modifier = Modifier.size(32.dp))
            // Unlike the real row's divider, this one has no start indent.
            Divider()
        }
    }

    /**
     * A 14dp-tall bar of the given width, with the placeholder always visible. It is filled with
     * the shimmer colour and swept by a highlight animation.
     */
    @Composable
    private fun PlaceholderBlock(width: Dp) {
        Spacer(
            modifier = Modifier
                .width(width)
                .height(14.dp)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(2.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec(),
                    ),
                ),
        )
    }
}
