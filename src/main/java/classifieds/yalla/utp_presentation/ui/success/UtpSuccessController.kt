/*
 * Shows a success screen after an order is placed, built with Jetpack Compose inside a controller
 * that pairs a bundle with a view model. The controller first passes the bundle to the view model
 * in setupViewModel. onCreateView then sets ContentUI as the content of the ComposeView. ContentUI
 * collects cart, ads and timer state from the view model and recomposes when they change. The
 * bottom bar layout depends on whether the ads list is empty, a countdown section appears only for
 * a positive seconds value in the bundle, and every click and feed callback is routed back to the
 * view model.
 */
package classifieds.yalla.utp_presentation.ui.success

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.feed_presentation.ui.widget.FeedCartPromoFeedGroup
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R as IconsR
import com.lalafo.R as StringsR
import classifieds.yalla.utp_presentation.ui.widget.UtpTimerGroup

/**
 * Both constructor values go to the superclass and are also kept as public properties, so
 * ContentUI can read the bundle and view model and setupViewModel can hand the bundle over.
 */
class UtpSuccessController(
    val bundle: UtpSuccessBundle,
    val viewModel: UtpSuccessViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * Builds the whole screen: a top bar with a close icon, a bottom bar with one or two buttons,
     * and a scrolling body that holds the confirmation text, an optional timer and the promo feed.
     */
    @Composable
    private fun ContentUI() {
        AppScaffold {
            // collectAsState turns the view model streams into Compose state, so any new cart or
            // ads value recomposes the readers below; the cart size feeds the label of the cart
            // button.
            val cartState by viewModel.cartState.collectAsState()
            val adsState by viewModel.adsState.collectAsState()
            // Keyed on the list size, so the emptiness check is redone only when the size changes;
            // this is exact because emptiness depends on size alone, e.g. a size going from 0 to 2
            // flips the flag to false.
            val isAdsEmpty = remember(adsState.size) { adsState.isEmpty() }

            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                topBar = {
                    TopAppBar(
                        navigationIcon = {
                            IconButton(onClick = viewModel::onCloseClick) {
                                // A null contentDescription means accessibility services get no
                                // label for this close icon.
                                Icon(painter = painterResource(IconsR.drawable.ic_blue_cancel), contentDescription = null)
                            }
                        },
                    )
                },
                bottomBar = {
                    Surface {
                        Column {
                            // Both branches show the same home button and differ only in padding:
                            // with no ads it gets vertical padding on both sides, and with ads its
                            // bottom padding is dropped because the cart button below carries the
                            // bottom spacing.
                            if (isAdsEmpty) {
                                PrimaryButton(
                                    modifier = Modifier
                                        .padding(horizontal = Spacing.screenPadding, vertical = Spacing.sectionPadding)
                                        .fillMaxWidth(),
                                    onClick = viewModel::onDoneClick,
                                    text = stringResource(StringsR.string.go_to_home),
                                )
                            } else {
                                PrimaryButton(
                                    modifier = Modifier
                                        .padding(
                                            start = Spacing.screenPadding,
                                            top = Spacing.sectionPadding,
                                            end = Spacing.screenPadding
                                        )
                                        .fillMaxWidth(),
                                    onClick = viewModel::onDoneClick,
                                    text = stringResource(StringsR.string.go_to_home),
                                )
                            }

                            // Slides the cart button in or out as the ads list becomes non-empty
                            // or empty, instead of changing the bottom bar height abruptly.
                            AnimatedVisibility(visible = !isAdsEmpty) {
                                // The label is formatted with the number of cart entries, e.g. a
                                // cart state of size 3 passes 3 as the format argument of
                                // go_to_cart.
                                PrimaryButton(
                                    modifier = Modifier
                                        .padding(
                                            start = Spacing.screenPadding,
                                            end = Spacing.screenPadding,
                                            bottom = Spacing.sectionPadding
                                        )
                                        .fillMaxWidth(),
                                    onClick = viewModel::onContinueClick,
                                    text = stringResource(StringsR.string.go_to_cart, cartState.size),
                                )
                            }
                        }
                    }
                },
            ) {
                // padding(it) applies the scaffold's inner padding first so the body stays clear
                // of the top and bottom bars. The extra top padding and the scroll come after it,
                // so scrolling happens inside the padded area.
                Column(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxWidth()
                        .padding(top = Spacing.screenPadding)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Color.Unspecified keeps the drawable's own colors rather than tinting it
                    // with the current content color.
                    Icon(
                        painter = painterResource(IconsR.drawable.ic_done),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Spacing.screenPadding, bottom = Spacing.itemPadding)
                            .size(SizeTokens.iconLarge),
                        tint = Color.Unspecified
                    )

                    // Title and description both span the full width, with horizontal screen
                    // padding, so long translations wrap inside the same margins.
                    Text(
                        text = stringResource(id = StringsR.string.cart__order_accepted),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing.screenPadding)
                            .padding(top = Spacing.itemPadding),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.title
                    )

                    Text(
                        text = stringResource(id = StringsR.string.cart__thank_you_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Spacing.screenPadding,
                                top = Spacing.itemPadding,
                                end = Spacing.screenPadding
                            ),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body
                    )

                    // Separates the order confirmation text from the optional countdown and the
                    // feed below.
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = Spacing.screenPadding, vertical = Spacing.dividerPadding)
                            .fillMaxWidth(),
                        thickness = Spacing.dividerThickness,
                        color = AppTheme.colors.stroke.divider
                    )

                    // Countdown section only when the bundle carries remaining time
                    if (bundle.seconds > 0L) {
                        // The countdown title and subtitle are centered, unlike the left-aligned
                        // confirmation text above.
                        Text(
                            text = stringResource(id = StringsR.string.utp_success_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Spacing.itemPadding),
                            color = AppTheme.colors.text.primary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.headline
                        )

                        Text(
                            text = stringResource(id = StringsR.string.utp_success_subtitle),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Spacing.itemPadding, bottom = Spacing.sectionPadding),
                            color = AppTheme.colors.text.secondary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.body
                        )

                        // Collected only inside this branch, so when seconds is 0 or negative this
                        // screen never subscribes to the timer state.
                        val timerState by viewModel.timerState.collectAsState()

                        // The timer group is redrawn on each new timerState value emitted by the
                        // view model.
                        UtpTimerGroup(
                            modifier = Modifier.fillMaxWidth(),
                            time = timerState
                        )

                        // Spacing under the timer so that the feed below is not pressed against
                        // it.
                        Spacer(modifier = Modifier.height(Spacing.dividerPadding))
                    }

                    // The view model is passed as three separate delegates, so it must implement
                    // each of those delegate types. The two tracking callbacks are method
                    // references on the same view model.
                    FeedCartPromoFeedGroup(
                        feedCartFeedDelegate = viewModel,
                        adCartDelegate = viewModel,
                        adActionDelegate = viewModel,
                        trackAddToCartClick = viewModel::trackAddToCartClick,
                        trackDeleteToCartClick = viewModel::trackDeleteClick,
                    )
                }
            }
        }
    }

    /**
     * setContent makes ContentUI the root composable of the controller's ComposeView; args is not
     * used here.
     */
    override fun onCreateView(view: ComposeView, args: Bundle?) {
        view.setContent {
            ContentUI()
        }
    }

    /**
     * super.setupViewModel runs before setBundle, so the superclass setup finishes before the view
     * model receives this screen's bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
