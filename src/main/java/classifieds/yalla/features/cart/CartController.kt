/*
 * Draws the cart screen in Compose from the view model's StateFlows. It has a top bar with back
 * and an options menu, a bottom panel with the order button, and a body that shows an error view,
 * an empty-cart view or the list. Each flow is read with collectAsState, so every emission
 * recomposes the part that reads it. The order button is enabled only when the cart has items and
 * the panel counts at least one ad, and its label embeds the panel's total price.
 */
package classifieds.yalla.features.cart

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cart.feed.CartDeliveryFeed
import app.cart.feed.CartUserGroupFeed
import app.cart.feed.CartValidationBlockFeed
import app.cart.feed.CartValidationButtonFeed
import app.cart.widgets.adPageIdentityBlock
import app.cart.widgets.cartAdItemUi
import app.cart.widgets.cartDelivery
import app.cart.widgets.cartUserGroupPanel
import app.cart.widgets.cartValidationBlock
import app.cart.widgets.cartValidationButton
import classifieds.yalla.features.ad.page.IdentityBlockVM
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R

/**
 * The cart: one list of the summary, the restrictions and each seller's header followed by that
 * seller's items, with the order button below. Everything the user does goes to CartViewModel.
 */
class CartController(
    private val viewModel: CartViewModel
) : ViewModelController(null, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        // The content is set once each time the view is created; later changes reach the screen
        // through the collected flows rather than through another setContent call.
        view.setContent {
            AppTheme {
                // Status and navigation bar padding keep the top bar and the bottom panel out from
                // under the system bars; paddingValues then keeps the body clear of both bars.
                Scaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = stringResource(R.string.cart__cart),
                            onNavigationClick = viewModel::navigateBack,
                            actions = {
                                IconButton(onClick = viewModel::showCartActionsDialog) {
                                    Icon(painterResource(R.drawable.ic_options_menu2), contentDescription = null)
                                }
                            }
                        )
                    },
                    bottomBar = {
                        val hasItems by viewModel.hasItemsState.collectAsState()
                        val panel by viewModel.bottomPanelState.collectAsState()
                        SubmitButtonPanel(
                            onClick = { viewModel.onMakeOrderClick() },
                            text = stringResource(R.string.cart__make_an_order, panel.totalPriceUI),
                            enabled = hasItems && panel.adsSize > 0
                        )
                    },
                    backgroundColor = MaterialTheme.colors.background
                ) { paddingValues ->
                    val loading by viewModel.isLoading.collectAsState()
                    val error by viewModel.errorState.collectAsState()
                    // The body collects hasItemsState on its own, apart from the bottom bar's
                    // collection, so each slot recomposes by itself when the value changes.
                    val hasItems by viewModel.hasItemsState.collectAsState()
                    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                        // Branches are checked in order. With a network error and an empty cart,
                        // the retry view shows instead of the empty-cart view, and the list
                        // appears only when neither error flag is set and hasItems is true.
                        when {
                            // Either error flag selects the retry view, and both flags are passed
                            // on so the view can tell a network failure from an unexpected one.
                            error.showNetworkErrorMessage || error.showUnknownErrorMessage -> EmptyViewUINew(
                                modifier = Modifier.align(Alignment.Center),
                                onActionClick = viewModel::onRetry,
                                showNetworkError = error.showNetworkErrorMessage,
                                showUnexpectedError = error.showUnknownErrorMessage
                            )
                            // The empty-cart view's action button leads to favorites rather than
                            // retrying the load.
                            !hasItems -> EmptyViewUINew(
                                modifier = Modifier.align(Alignment.Center),
                                title = stringResource(R.string.cart__your_cart_is_empty),
                                message = stringResource(R.string.cart__to_make_an_order_add_items_to_the_cart),
                                showActionButton = true,
                                actionButtonText = stringResource(R.string.cart__view_favorites),
                                onActionClick = viewModel::goToFavorites
                            )
                            else -> Column(modifier = Modifier.fillMaxSize()) { CartList() }
                        }
                        // This is placed after the when inside the Box, so the loading overlay is
                        // drawn on top of whichever branch was chosen, the list included.
                        loadingUI(loading.loading)
                    }
                }
            }
        }
    }

    @Composable
    private fun CartList() {
        // The data list mixes several row types, and each element is matched on its runtime class
        // below.
        val items by viewModel.data.collectAsState()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Each element picks its widget by type, and any type no branch matches renders
            // nothing.
            items(items) { item ->
                when (item) {
                    is CartDeliveryFeed -> cartDelivery(
                        count = item.itemsCount,
                        itemsWalletPriceDTO = item.itemsWalletPrice,
                        deliveryWalletPriceDTO = item.deliveryWalletPrice,
                        totalWalletPriceDTO = item.totalWalletPrice,
                        payedByWallet = item.payedByWallet
                    )
                    is IdentityBlockVM -> adPageIdentityBlock(text = item.text, isVerified = item.isRoundCorners)
                    is CartValidationBlockFeed -> cartValidationBlock(text = item.image, title = item.title)
                    is CartValidationButtonFeed -> cartValidationButton(
                        title = item.button.text,
                        onClick = { viewModel.onDeeplinkClick(item.button) }
                    )
                    is CartUserGroupFeed -> cartUserGroupPanel(
                        text = item.name,
                        imageUrl = item.userIcon,
                        isPro = item.isProUser,
                        onClick = { viewModel.openSellerProfile(item) }
                    )
                    is CartAdItem -> cartAdItemUi(
                        item = item,
                        onClick = viewModel::openAdPage,
                        onRemove = viewModel::onRemoveItemClick,
                        onSaveForLater = viewModel::onRemoveToFavoriteClick
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * The view model decides whether the back press is consumed, and its result is returned
     * unchanged.
     */
    override fun onBackPressed(): Boolean = viewModel.onBackPressed()
}
