/*
 * Shows a settings sub-menu screen in Compose: a top bar with a back action, a rounded list of
 * remote pages separated by dividers, and a loading overlay. The view model's isLoading and pages
 * streams are collected as Compose state, so the screen recomposes whenever either changes. Item
 * clicks and the back action go straight to view model methods. The bundle reaches the view model
 * only in setupViewModel, after the base class setup has run.
 */
package classifieds.yalla.features.settings.sub_menu

import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.RoundedBox
import classifieds.yalla.shared.compose.widgets.RoundedBoxParamDivider
import classifieds.yalla.shared.compose.widgets.roundedBoxParamItem
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.ColorIds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import com.lalafo.R.string as StringResources
import classifieds.yalla.shared.compose.theme.AppTheme

class SettingsSubMenuController(
    private val bundle: SettingsSubMenuBundle,
    private val viewModel: SettingsSubMenuViewModel,
) : ViewModelController(bundle, viewModel) {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        // The whole screen is built inside setContent each time the view is created.
        view.setContent {
            AppTheme {
                // The content Box keeps a fixed 20dp on the left and right and takes its top and
                // bottom padding from the Scaffold, so the list starts below the top bar.
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = stringResource(StringResources.legal),
                            onBackClick = viewModel::onBackPressed,
                        )
                    },
                    backgroundColor = colorResource(ColorIds.themed_contrast_background),
                    content = { paddings ->
                        val isLoading by viewModel.isLoading.collectAsState()

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    20.dp,
                                    paddings.calculateTopPadding(),
                                    20.dp,
                                    paddings.calculateBottomPadding()
                                ),
                        ) {
                            // The list is read from the view model's pages stream, so adding or
                            // removing pages there redraws the menu.
                            val pages by viewModel.pages.collectAsState()

                            RoundedBox {
                                // With an empty list the rounded box is drawn with no rows.
                                pages.forEachIndexed { index, page ->
                                    roundedBoxParamItem(
                                        title = page.title(),
                                        onClick = { viewModel.onRemotePageClick(page) }
                                    )
                                    // A divider goes only between rows: with 3 pages, indices 0
                                    // and 1 get one and index 2 does not, and a single page gets
                                    // none.
                                    if (index != pages.size - 1) {
                                        RoundedBoxParamDivider()
                                    }
                                }
                            }

                            // This is the Box's last child, so the loading UI is stacked above the
                            // list.
                            loadingUI(isLoading)
                        }
                    }
                )
            }
        }
    }

    /**
     * The base setup runs first, and only after it is the bundle passed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
