/*
 * Shows a screen of child categories with their limits, built from state flows exposed by the view
 * model. The scaffold's top bar shows the parent category name. The body fades the list out while
 * loading is true and shows the loading widget in its place. Taps on the info header, on rows and
 * on back are passed to the view model. The bundle reaches the view model only after the base
 * setup has run.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.child

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import categories2.ChildCategoryItem
import classifieds.yalla.features.profile.my.business.management.categoty_limit.TextCategoryLimitInfo

class ProfileChildCategoriesLimitController(
  private val bundle: ProfileChildCategoriesLimitBundle,
  private val viewModel: ProfileChildCategoriesLimitViewModel
) : ViewModelController(bundle, viewModel) {

  @Composable
  private fun ContentUI() {
    // Collecting the flow recomposes the list each time the view model publishes a new category
    // list.
    val categories by viewModel.categories.collectAsState()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
      // The info header is always the first item, above every category row.
      item { TextCategoryLimitInfo { viewModel.onInfoButtonClicked() } }
      // Rows whose category has children get both an arrow and a highlight, while leaf rows get
      // neither.
      items(categories) { item ->
        ChildCategoryItem(
          title = item.name,
          enabled = true,
          subtitle = item.limits,
          isPro = item.isPaid,
          showArrow = item.children.isNotEmpty(),
          isHighlighted = item.children.isNotEmpty(),
          image = { item.iconImage },
        ) {
          viewModel.onCategorySelected(item)
        }
        // A divider follows every row, including the last one.
        Divider()
      }
    }
  }

  @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
  override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
    view.setContent {
      AppTheme {
        setSystemUiDefault()
        AppScaffold(
          modifier = Modifier.systemBarsPadding(),
          topBar = {
            val title by viewModel.parentCategoryName.collectAsState()
            topAppBar(
              title = title,
              onBackClick = {
                viewModel.onBackPressed()
              }
            )
          }
        ) {
          // When isLoading is true, the list is hidden and LoadingUI receives true; when it turns
          // false, the list fades back in.
          val state by viewModel.isLoading.collectAsState()
          AnimatedVisibility(
            visible = !state,
            modifier = Modifier.padding(it),
            enter = fadeIn(),
            exit = fadeOut(),
          ) {
            ContentUI()
          }
          LoadingUI(state)
        }
      }
    }
  }

  override fun setupViewModel() {
    super.setupViewModel()
    // This runs after the base setup has finished.
    viewModel.bindBundle(bundle)
  }
}
