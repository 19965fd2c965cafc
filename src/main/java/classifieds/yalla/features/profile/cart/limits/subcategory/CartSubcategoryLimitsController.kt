/*
 * Shows a Compose screen of the limits under one category, which arrives in the bundle. The top
 * bar shows that category's name, with its first letter raised to title case, and sends back
 * clicks to the view model. Below it, a fixed info banner sits above a lazy list drawn from the
 * view model's items state. Tapping a row hands that item back to the view model. The bundle
 * reaches the view model through setupViewModel, after the base class's own setup.
 */
package classifieds.yalla.features.profile.cart.limits.subcategory

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.profile.cart.limits.widgets.CategoryLimitItemUI
import classifieds.yalla.features.profile.cart.limits.widgets.CartLimitsInfoBanner
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.compose.widgets.SetSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import java.util.Locale

class CartSubcategoryLimitsController(
    private val viewModel: CartSubcategoryLimitsViewModel,
    private val bundle: CartSubcategoryLimitsBundle
) : ViewModelController(
    bundle,
    viewModel
) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                SetSystemUiDefault()
                AppScaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        val screenTitle = bundle.category.name
                            .replaceFirstChar {
                                // Only a lowercase first character changes, using the device's
                                // default locale: "cars" becomes "Cars", while "SUV" or "4x4"
                                // stays unchanged.
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            }
                        topAppBar(
                            title = screenTitle,
                            onBackClick = viewModel::onBackPressed
                        )
                    },
                ) { paddings ->
                    val viewState by viewModel.items.collectAsState()
                    // The column fills the scaffold body and stacks its children from the top,
                    // centred across the width.
                    Column(
                        modifier = Modifier.Companion.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CartLimitsInfoBanner(
                            modifier = Modifier.Companion.padding(
                                horizontal = Spacing.horizontal,
                                vertical = Spacing.vertical
                            )
                        )
                        // Only the list takes the scaffold's bottom padding, so its last rows end
                        // above that inset. The banner stays put while the list scrolls.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = paddings.calculateBottomPadding())
                        ) {
                            // The rows are rebuilt whenever the collected list changes. The
                            // enabled flag comes straight from hasChildrenLimits, and a click
                            // passes the whole item to onCategoryClick.
                            items(viewState) { item ->
                                CategoryLimitItemUI(
                                    icon = item.iconImage,
                                    title = item.name,
                                    limits = item.limits,
                                    enabled = item.hasChildrenLimits,
                                    onClick = { viewModel.onCategoryClick(item) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // This runs after super.setupViewModel(), so the bundle is given to a view model the base
        // class has already set up.
        viewModel.setBundle(bundle)
    }
}
