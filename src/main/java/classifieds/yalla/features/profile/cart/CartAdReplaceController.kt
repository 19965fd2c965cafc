/*
 * Renders a Compose screen that lists label rows and cart ad items from the view model and lets
 * the user replace an ad or open one. The view model's flows `items`, `refreshing`, `state` and
 * `replacing` drive everything shown: `state` picks which of the content list, loading skeleton,
 * error view or empty block is visible, and `replacing` shows a progress dialog on top. User
 * actions go straight back to view model methods: back, refresh, retry, replace, ad click and the
 * empty-state action. `setupViewModel` passes the bundle to the view model, and `onCreateView`
 * installs the UI.
 */
package classifieds.yalla.features.profile.cart

import android.os.Bundle
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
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
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.blocks.LabelVM
import app.cart.widgets.cartAdItemUi
import classifieds.yalla.design_system.design.compose.shimmerAnimationSpec
import classifieds.yalla.features.modals.widgets.labelUI
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.shared.compose.widgets.SetSystemUiDefault
import classifieds.yalla.shared.compose.widgets.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.conductor.TabViewHidingListener
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import localization.localizedString
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * Screen controller that owns no state of its own; it only reads the view model's flows and
 * forwards events to it, and it hands the constructor bundle to both the base controller and the
 * view model.
 */
class CartAdReplaceController(
    private val viewModel: CartAdReplaceViewModel,
    private val bundle: CartAdReplaceBundle
) : ViewModelController(bundle, viewModel) {

    init {
        // Registered in `init`, so the listener is attached before any lifecycle callback of this
        // controller runs.
        addLifecycleListener(TabViewHidingListener())
    }

    /**
     * Draws the cart list from `viewModel.items`; each new emission of that flow recomposes the
     * list with the new entries in order.
     */
    @Composable
    fun ContentUI() {
        val items by viewModel.items.collectAsState()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Only Label and CartAdItem entries produce UI. Any other item type renders nothing.
            items(items) { item ->
                when (item) {
                    is LabelVM -> labelUI(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(ColorIds.themed_cart_label_background))
                            .padding(item.start.dp, item.top.dp, item.end.dp, item.bottom.dp),
                        text = item.text,
                        isRequired = item.isRequired,
                        textStyle = if (item.isBoldText) {
                            // The two label styles differ in both base style and colour: bold
                            // labels use body2 in the theme's default colour, while the others use
                            // h2 recoloured with secondary_text.
                            MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
                        } else {
                            MaterialTheme.typography.h2.copy(color = colorResource(ColorIds.secondary_text))
                        }
                    )
                    is CartAdItem -> cartAdItemUi(
                        item = item,
                        onReplace = viewModel::onReplaceButtonClick,
                        onClick = if (item.showReplaceButton) {
                            { ad: CartAdItem -> viewModel.onAdClick(ad) }
                        } else {
                            // Items without a replace button get a null click handler instead of a
                            // lambda.
                            null
                        }
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs the base controller's setup first, so the view model receives the bundle only after
     * that setup has finished.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        // All screen UI is set once here; later changes come only from recomposition driven by the
        // collected view model flows.
        view.setContent {
            AppTheme {
                SetSystemUiDefault()
                val backgroundColor = MaterialTheme.colors.background
                Scaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = localizedString(StringResources.ad_cart_limits__replace_items_in_the_cart),
                            onNavigationClick = viewModel::onBackPressed
                        )
                    },
                    backgroundColor = backgroundColor
                ) { paddingValues ->
                    val isRefreshing by viewModel.refreshing.collectAsState()
                    // Ties the pull gesture to the `refreshing` flow: a pull calls `onRefresh`,
                    // and the indicator keeps spinning until `refreshing` emits false.
                    val pullRefreshState = rememberPullRefreshState(isRefreshing, viewModel::onRefresh)
                    Box(
                        modifier = Modifier
                            .padding(bottom = paddingValues.calculateBottomPadding())
                            .pullRefresh(pullRefreshState)
                    ) {
                        // The four layers below read the same state snapshot, so their visibility
                        // rules decide which of them appear together.
                        val state by viewModel.state.collectAsState()

                        // The list shows only when no other flag is set; for example, `isLoading`
                        // false with `showUnknownErrorMessage` true hides the list and shows the
                        // error view.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = !state.showEmptyState && !state.isLoading && !state.showNetworkErrorMessage && !state.showUnknownErrorMessage,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            ContentUI()
                        }

                        // Loading takes priority over errors: with both `isLoading` and an error
                        // flag true, only the skeleton is visible.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = state.isLoading,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            PlaceholderItemUI()
                        }

                        // One error view covers both error kinds; its flags tell it which message
                        // to show, and its action button calls `onRetry`.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = !state.isLoading && (state.showNetworkErrorMessage || state.showUnknownErrorMessage),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // Centred inside the Box, unlike the list and skeleton, which fill
                            // from the top.
                            EmptyViewUINew(
                                modifier = Modifier.align(Alignment.Center),
                                onActionClick = viewModel::onRetry,
                                showNetworkError = state.showNetworkErrorMessage,
                                showUnexpectedError = state.showUnknownErrorMessage
                            )
                        }

                        // The empty block depends on `showEmptyState` alone and ignores the
                        // loading and error flags.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = state.showEmptyState,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Column {
                                // state.adToReplace is copied to a local so the null check smart-casts it.
                                // Without an ad, only the stub below is shown.
                                val ad = state.adToReplace
                                if (ad != null) {
                                    cartAdItemUi(
                                        item = ad,
                                        onReplace = viewModel::onReplaceButtonClick
                                    )
                                }
                                // Always shown in the empty state with a warning icon and an
                                // action button wired to `onEmptyActionButtonClick`, whether or
                                // not an ad is drawn above it.
                                EmptyViewUINew(
                                    modifier = Modifier,
                                    onActionClick = viewModel::onEmptyActionButtonClick,
                                    title = localizedString(StringResources.ad_cart_limits__it_is_not_possible_to_replace_the_item),
                                    message = localizedString(StringResources.ad_cart_limits__some_items_are_no_longer_available),
                                    icon = painterResource(DrawableIds.ic_warning),
                                    actionButtonText = localizedString(StringResources.ad_cart_limits__to_the_details_of_the_ad),
                                    showActionButton = true
                                )
                            }
                        }

                        // Declared last in the Box, so it is drawn above every layer declared
                        // before it and stays visible over the list, skeleton or error view.
                        PullRefreshIndicator(
                            isRefreshing,
                            pullRefreshState,
                            Modifier.align(Alignment.TopCenter),
                            contentColor = colorResource(ColorIds.swipe_refresh_layout_progress),
                            backgroundColor = colorResource(ColorIds.swipe_refresh_layout_progress_bg)
                        )
                    }

                    // Collected at the Scaffold content level, outside the pull-refresh Box, so
                    // the progress dialog does not depend on which state layer is visible.
                    val isReplacing by viewModel.replacing.collectAsState()
                    if (isReplacing) {
                        progressDialog()
                    }
                }
            }
        }
    }

    // Loading skeleton shown in place of the cart list
    @Composable
    private fun PlaceholderItemUI() {
        // Four skeleton cards stand in for the list: the first has no wide bar at its bottom,
        // matching a card with only the thumbnail and two text lines, and the other three add that
        // bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
        ) {
            PlaceholderBlock(false)
            PlaceholderBlock(true)
            PlaceholderBlock(true)
            PlaceholderBlock(true)
        }
    }

    /**
     * Draws one shimmering skeleton card: a 64dp thumbnail next to two text bars, plus an optional
     * full-width bar below them when `showSubtitle` is true.
     */
    @Composable
    private fun PlaceholderBlock(showSubtitle: Boolean) {
        // Modifier order matters here: the first padding acts as outer spacing between cards (5dp
        // above, 11dp below), the shadow and background then take the 8dp rounded shape, and the
        // last padding insets the contents by 16dp inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, bottom = 11.dp)
                .shadow(7.dp, RoundedCornerShape(8.dp))
                .background(colorResource(ColorIds.themed_cart_ad_block_background), RoundedCornerShape(8.dp))
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            Row {
                // Square thumbnail placeholder, 64 by 64dp, with 12dp corners; like every bar here
                // it uses the shared shimmer colours and animation spec so all bars pulse in step.
                Spacer(
                    modifier = Modifier
                        .width(64.dp)
                        .height(64.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorIds.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                colorResource(ColorIds.shimmer_reflection),
                                shimmerAnimationSpec
                            )
                        )
                )
                // 16dp gap between the thumbnail and the text bars.
                Spacer(modifier = Modifier.size(16.dp))
                Column {
                    // Title-line bar 163dp wide and 12dp tall; the 50dp corner radius is more than
                    // half the height, so the bar is drawn as a full pill.
                    Spacer(
                        modifier = Modifier
                            .width(163.dp)
                            .height(12.dp)
                            .placeholder(
                                visible = true,
                                color = colorResource(ColorIds.shimmer_item),
                                shape = RoundedCornerShape(50.dp),
                                highlight = PlaceholderHighlight.shimmer(
                                    colorResource(ColorIds.shimmer_reflection),
                                    shimmerAnimationSpec
                                )
                            )
                    )
                    // 12dp vertical gap between the two text bars.
                    Spacer(modifier = Modifier.size(12.dp))
                    // Shorter second text bar, 100dp wide, so the two lines do not look the same
                    // length.
                    Spacer(
                        modifier = Modifier
                            .width(100.dp)
                            .height(12.dp)
                            .placeholder(
                                visible = true,
                                color = colorResource(ColorIds.shimmer_item),
                                shape = RoundedCornerShape(50.dp),
                                highlight = PlaceholderHighlight.shimmer(
                                    colorResource(ColorIds.shimmer_reflection),
                                    shimmerAnimationSpec
                                )
                            )
                    )
                }
            }
            // The extra bar is added only for subtitle cards, after a 16dp gap below the thumbnail
            // row.
            if (showSubtitle) {
                Spacer(modifier = Modifier.size(16.dp))
                // Full-width bar 32dp tall, also fully rounded because its 50dp radius is more
                // than half its height.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorIds.shimmer_item),
                            shape = RoundedCornerShape(50.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                colorResource(ColorIds.shimmer_reflection),
                                shimmerAnimationSpec
                            )
                        )
                )
            }
        }
    }
}
