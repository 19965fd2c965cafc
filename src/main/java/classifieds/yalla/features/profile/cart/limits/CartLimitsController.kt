/*
 * Renders the cart limits screen in Compose from three view model flows: the screen state, a
 * loading flag and an error state. Each emission recomposes the content and picks exactly one of
 * three layouts: placeholders, an error with a retry button, or the limits list. Back presses,
 * retries and category taps go straight to the view model, which owns all the state; the
 * controller keeps none of its own.
 */
package classifieds.yalla.features.profile.cart.limits

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.profile.cart.limits.widgets.CategoryLimitItemUI
import classifieds.yalla.features.profile.cart.limits.widgets.CategoryPlaceholderBlock
import classifieds.yalla.features.profile.cart.limits.widgets.HeaderPlaceholderBlock
import classifieds.yalla.features.profile.cart.limits.widgets.CartLimitsBlockUI
import classifieds.yalla.features.profile.cart.limits.widgets.CartLimitsInfoBanner
import classifieds.yalla.shared.compose.widgets.PrimaryButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R

/**
 * Cart limits screen: the monthly limit card, an info banner and one row per root category
 * (a tap opens its subcategory limits). Placeholders show while loading, a retry on an API error.
 */
class CartLimitsController(
    private val viewModel: CartLimitsViewModel
) : ViewModelController(null, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // The scaffold pads for the status and navigation bars, and each layout below also
                // applies the scaffold's inner paddings so its content clears the top bar.
                AppScaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = stringResource(R.string.cart_limits__limits_on_free_items),
                            onBackClick = { viewModel.onBackPressed() }
                        )
                    },
                ) { paddings ->
                    val state by viewModel.state.collectAsState()
                    val isLoading by viewModel.isLoading.collectAsState()
                    val errorState by viewModel.errorState.collectAsState()
                    // Order matters here: loading wins over any error, and an error wins over the
                    // content, so whatever state holds stays hidden while a load or retry runs.
                    when {
                        // The placeholders follow the real list's shape: one header block, then
                        // PLACEHOLDER_COUNT category blocks, each followed by a spacer.
                        isLoading -> LazyColumn(modifier = Modifier.fillMaxSize().padding(paddings)) {
                            item {
                                HeaderPlaceholderBlock()
                                Spacer(Modifier.padding(Spacing.itemSpacing))
                            }
                            items(PLACEHOLDER_COUNT) {
                                CategoryPlaceholderBlock()
                                Spacer(Modifier.padding(Spacing.itemSpacing))
                            }
                        }
                        // Only these two error flags lead to this layout; any other error state
                        // falls through to the content list.
                        errorState.isNetworkError || errorState.isServiceError -> Column(
                            modifier = Modifier.fillMaxSize().padding(paddings),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A network error adds the no-internet text above the button, while a
                            // service error shows the retry button alone.
                            if (errorState.isNetworkError) {
                                Text(
                                    text = stringResource(R.string.all_no_internet_connection),
                                    color = AppTheme.colors.text.primary,
                                    style = AppTheme.typography.body
                                )
                            }
                            PrimaryButton(
                                modifier = Modifier.padding(Spacing.large),
                                onClick = viewModel::onRetry,
                                title = stringResource(R.string.all_retry)
                            )
                        }
                        else -> LazyColumn(modifier = Modifier.fillMaxSize().padding(paddings)) {
                            // The limit card and the info banner share one list item, so they
                            // scroll away together above the category rows.
                            item {
                                CartLimitsBlockUI(
                                    countryLimit = state.countryLimit,
                                    alreadyOrdered = state.used,
                                    alreadyOrderedInPercents = state.progress
                                )
                                CartLimitsInfoBanner(
                                    modifier = Modifier.padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical)
                                )
                            }
                            // One row per category. A row is enabled only when the category has
                            // limits below it, and a tap sends the whole category to the view
                            // model.
                            items(state.categories) { category ->
                                CategoryLimitItemUI(
                                    icon = category.iconImage,
                                    title = category.name,
                                    limits = category.limits,
                                    enabled = category.hasChildrenLimits,
                                    onClick = { viewModel.onCategoryClick(category) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * The number of category placeholder rows drawn while loading. It does not depend on how
         * many categories arrive later.
         */
        const val PLACEHOLDER_COUNT = 8
    }
}
