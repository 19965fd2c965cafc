/*
 * Shows a screen listing categories with their limits, built with Compose inside a
 * view-model-backed controller. The view model supplies two state flows: a loading flag and the
 * category list. User actions (back, info row, category tap) are forwarded to it unchanged. While
 * loading, the list fades out and a loading indicator is drawn. The list fades back in once
 * loading ends. The bundle reaches the view model in setupViewModel, after the base class's own
 * setup.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.conductor.TabViewHidingListener
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.features.profile.my.business.management.categoty_limit.TextCategoryLimitInfo
import category.top.component.TopCategoryItemNew
import profile.limit.ProfileCategoryLimitVM

/**
 * Both constructor values go to the base controller, and each is also kept here for later use.
 */
class ProfileTopCategoriesLimitController(
    private val bundle: ProfileTopCategoriesLimitBundle,
    private val viewModel: ProfileTopCategoriesLimitViewModel,
) : ViewModelController(bundle, viewModel) {

    init {
        // The listener is registered in init, so it is attached before any lifecycle callback of
        // this controller runs.
        addLifecycleListener(TabViewHidingListener())
    }

    @Composable
    fun ContentUI() {
        // collectAsState recomposes the list on every new emission. An empty list leaves only the
        // info row on screen.
        val categories by viewModel.categories.collectAsState()
        LazyColumn(
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        ) {
            buildCategoryList(categories, this)
        }
    }

    private fun buildCategoryList(
        categories: List<ProfileCategoryLimitVM>,
        scope: LazyListScope
    ) {
        // The info row is always the first item, ahead of any category rows.
        scope.item {
            TextCategoryLimitInfo {
                viewModel.onInfoClick()
            }
        }

        // Each category yields one row followed by its own divider. So three categories give three
        // rows and three dividers, including one under the last row.
        scope.items(
            categories,
        ) { item ->
            TopCategoryItemNew(
                imageUrl = item.iconImage,
                title = item.name,
                subtitle = item.limits,
                showArrow = item.children.isNotEmpty(),
                isProSeller = item.isPaid,
                onItemClick = {
                    viewModel.onCategoryClick(item)
                }
            )
            Divider(startIndent = 68.dp)
        }
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                setSystemUiDefault()
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        TopAppBar(
                            title = `ComposableSingletons$ProfileTopCategoriesLimitControllerKt`.`lambda-1`,
                            navigationIcon = {
                                IconButton(
                                    onClick = { viewModel.onBackPressed() },
                                    content = `ComposableSingletons$ProfileTopCategoriesLimitControllerKt`.`lambda-2`,
                                )
                            }
                        )
                    }
                ) { padding ->
                    val isLoading by viewModel.isLoading.collectAsState()
                    // Scaffold inner padding is applied only to the animated content. When
                    // isLoading turns true, the list fades out; when it turns false, the list
                    // fades back in.
                    AnimatedVisibility(
                        modifier = Modifier.padding(padding),
                        visible = !isLoading,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        ContentUI()
                    }
                    // This call sits outside the animated block and receives the current flag on
                    // every recomposition.
                    loadingUI(isLoading)
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The bundle is passed after super.setupViewModel, so the base setup completes first.
        viewModel.setBundle(bundle)
    }
}
