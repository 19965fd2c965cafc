/*
 * Renders a Compose screen that lists delivery methods and, when there are any, a FAQ section, all
 * driven by the presenter's `uiState`. `onCreateView` installs the theme, scaffold and app bar.
 * `BodyContent` then collects the state and picks between the method list, a loading indicator, a
 * progress dialog and an empty or error view. Taps on a method, an FAQ entry, back and retry are
 * forwarded to the presenter rather than handled here. The list and the empty or error view depend
 * on opposite conditions, so at most one of the two is visible at a time.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.EmptyViewUI
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import com.skydoves.landscapist.glide.GlideImage
import blocks.BlockList
import delivery.DeliveryMethodUIState
import delivery.DeliveryMethodVM
import delivery.FaqVM
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme

/**
 * The constructor argument goes straight to `MvpControllerCompose` and is not kept as a property,
 * so every `presenter` reference below uses the inherited one.
 */
class DeliveryMethodController(
    presenter: DeliveryMethodPresenter,
) : MvpControllerCompose<DeliveryMethodPresenter>(presenter), ViewMarker {

    @Composable
    fun contentUi(state: DeliveryMethodUIState) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            addListItems(state)
        }
    }

    private fun LazyListScope.addListItems(state: DeliveryMethodUIState) {
        // The list uses `spacedBy(16.dp)`, so this empty leading item puts a 16dp gap between the
        // top of the list and the first card.
        item { }
        // Entries that are not `DeliveryMethodVM` render nothing but still take a lazy item slot,
        // so they can still add a 16dp gap.
        items(state.deliveryMethods.items) { item ->
            if (item is DeliveryMethodVM) {
                // The card passes its own item back, so the presenter learns which method was
                // tapped.
                val onClick: (DeliveryMethodVM) -> Unit = { presenter.selectDeliveryMethod(it) }
                drawDeliveryMethodItem(item, onClick)
            }
        }
        // With no FAQs, the whole item is skipped, including the thick divider above it.
        if (state.faqs.items.isNotEmpty()) {
            // The divider and the FAQ section share one lazy item, so the list's 16dp spacing does
            // not separate them.
            item {
                AppDivider(thickness = 16.dp)
                val onFaqClick: (FaqVM) -> Unit = { presenter.openWebsite(it) }
                FaqSection(state.faqs, onFaqClick)
            }
        }
    }

    /**
     * Modifier order matters here. The outer padding gives a 16dp side margin, and border plus
     * clip give the card its shape. Because `clickable` comes after `clip`, the ripple stays
     * inside the rounded corners, and the inner padding lies inside the tappable area. The column
     * pads only start, top and bottom, so the price divider reaches the right border; the row adds
     * the 16dp end padding back for its own contents.
     */
    @Composable
    private fun drawDeliveryMethodItem(item: DeliveryMethodVM, onClick: (DeliveryMethodVM) -> Unit) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .border(1.dp, colorResource(ColorIds.divider_grey), MaterialTheme.shapes.small)
                .clip(MaterialTheme.shapes.small)
                .clickable {
                    onClick(item)
                }
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        ) {
            Row(
                modifier = Modifier.padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is loaded by Glide from `item.icon` into a fixed 32dp box.
                GlideImage(
                    imageModel = { item.icon },
                    modifier = Modifier.size(32.dp)
                )
                Spacer(modifier = Modifier.size(12.dp))
                // The `weight(1f)` lets the title and description take all leftover width, which
                // pins the arrow to the row's end whatever the text length.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.title,
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = colorResource(ColorIds.primary_text),
                        style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium)
                    )
                    Text(
                        text = item.description,
                        color = colorResource(ColorIds.secondary_text),
                        style = MaterialTheme.typography.body2
                    )
                }
                Spacer(modifier = Modifier.size(12.dp))
                // The back-arrow drawable is rotated 180° so it points forward as a chevron. It
                // has no content description and is tinted steel.
                Image(
                    modifier = Modifier
                        .size(16.dp)
                        .rotate(180f),
                    painter = painterResource(DrawableIds.ic_back_arrow),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(ColorIds.steel))
                )
            }
            // The price block, with 12dp + divider + 12dp above it, appears only when the price
            // string is non-empty.
            if (item.price.isNotEmpty()) {
                Spacer(modifier = Modifier.size(12.dp))
                AppDivider()
                Spacer(modifier = Modifier.size(12.dp))
                Text(
                    text = item.price,
                    color = colorResource(ColorIds.primary_text),
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Medium)
                )
            }
        }
    }

    /**
     * Shows a bold FAQ header, then each `FaqVM` name as blue clickable text. The spacer sits
     * inside the type check, so skipped entries of other types leave no gap.
     */
    @Composable
    private fun FaqSection(faqs: BlockList, onFaqClick: (FaqVM) -> Unit) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(StringResources.all__faq),
                color = colorResource(ColorIds.primary_text),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
            )
            faqs.items.forEach { item ->
                if (item is FaqVM) {
                    Spacer(modifier = Modifier.size(12.dp))
                    Text(
                        text = item.name,
                        modifier = Modifier.clickable { onFaqClick(item) },
                        color = colorResource(ColorIds.blue),
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // The status bar inset is applied to the whole scaffold. The app bar's navigate
                // action calls `onBackPressed`, and the scaffold's content padding is handed to
                // `BodyContent`.
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        AppBar(
                            title = stringResource(StringResources.freedom__donate_items),
                            onNavigate = { presenter.onBackPressed() }
                        )
                    },
                    backgroundColor = MaterialTheme.colors.background,
                    content = {
                        BodyContent(it)
                    })
            }
        }
    }

    @Composable
    private fun BodyContent(paddingValues: PaddingValues) {
        // `collectAsState` recomposes this body whenever the presenter emits a new state.
        val state by presenter.uiState.collectAsState()
        // The list shows only when no loading or message flag is set. Example: with `isLoading`
        // true and no flags, neither visibility block shows and only `loadingUI` is drawn.
        AnimatedVisibility(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
            visible = !state.isLoading && !state.showEmptyState && !state.showNetworkErrorMessage && !state.showUnknownErrorMessage,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            contentUi(state)
        }
        loadingUI(state.isLoading)
        // The progress dialog does not depend on the visibility conditions, so it can appear over
        // the loaded list.
        if (state.isDialogLoading) {
            progressDialog()
        }
        // This is true whenever any of the three message flags is set, even while `isLoading` is
        // also true.
        AnimatedVisibility(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
            visible = state.showEmptyState || state.showNetworkErrorMessage || state.showUnknownErrorMessage,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            EmptyStateContent(state)
        }
    }

    @Composable
    private fun EmptyStateContent(state: DeliveryMethodUIState) {
        // The icon, title and retry label are built only for the empty state. For network or
        // unknown errors, this passes a null painter and empty strings and relies on the
        // `noInternet` and `error` flags.
        val emptyViewIcon = if (state.showEmptyState) {
            painterResource(DrawableIds.ic_search_empty_state)
        } else {
            null
        }
        val emptyViewText = if (state.showEmptyState) {
            stringResource(StringResources.filter__nothing_found)
        } else ""
        val buttonText = if (state.showEmptyState) {
            stringResource(StringResources.all_retry)
        } else ""
        // Retry is requested only in the empty state. `onRetry` always goes to the presenter, and
        // several flags can be passed together if the state sets more than one.
        EmptyViewUI(
            painter = emptyViewIcon,
            title = emptyViewText,
            retry = state.showEmptyState,
            retryTitle = buttonText,
            noInternet = state.showNetworkErrorMessage,
            error = state.showUnknownErrorMessage,
            onRetry = { presenter.onRetry() }
        )
    }

}
