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
import classifieds.yalla.design_system.design.compose.DividerStyle
import classifieds.yalla.design_system.design.compose.YallaTheme
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.shared.compose.widgets.AppBars
import classifieds.yalla.shared.conductor.ui.ViewModelController
import categories2.ChildCategoryItem
import categorylimit.CategoryLimitWidgets

class ProfileChildCategoriesLimitController(
  private val bundle: ProfileChildCategoriesLimitBundle,
  private val viewModel: ProfileChildCategoriesLimitViewModel
) : ViewModelController(bundle, viewModel) {

  @Composable
  private fun ContentUI() {
    val categories by viewModel.categories.collectAsState()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
      // The info row is always the first item, so it still shows when the category list is empty.
      item { CategoryLimitWidgets.TextCategoryLimitInfo { viewModel.onInfoPageClick() } }
      // Both hasChildren and hasLimits come from whether the item has children, and every row is
      // shown enabled.
      items(categories) { item ->
        ChildCategoryItem(
          name = item.name,
          isEnabled = true,
          limits = item.categoryLimitGift,
          isAdditional = item.isPaid(),
          hasChildren = item.children.isNotEmpty(),
          hasLimits = item.children.isNotEmpty(),
          onInfoClick = {},
        ) {
          // A tap on any row, with or without children, passes that item to the view model.
          viewModel.onCategorySelected(item)
        }
        Divider(style = DividerStyle.Default)
      }
    }
  }

  override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
    view.setContent {
      YallaTheme {
        AppBars.setSystemUiDefault()
        AppScaffold(
          modifier = Modifier.systemBarsPadding(),
          topBar = {
            val title by viewModel.parentCategoryName.collectAsState()
            AppBars.topAppBar(
              title = title,
              onBackClick = {
                viewModel.onBackPressed()
              }
            )
          }
        ) {
          // One loading flag drives both views: while it is true the list fades out and LoadingUI
          // gets the same value, so the two always switch together.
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
    // The bundle is bound only after the base setup has run.
    viewModel.bindBundle(bundle)
  }
}
