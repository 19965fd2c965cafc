/*
 * Builds a scrollable help screen that lists titled explanations of efficiency metrics.
 * `onCreateView` sets the Compose content: an app scaffold with a top bar whose back button calls
 * `router.exit`, and a padded column that shows one of two fixed lists. The constructor's
 * `EfficiencyInfoBundle.isProfile` picks the list: `ProfileContent` when true, `AdContent`
 * otherwise. Both lists are sequences of `EfficiencyInfoItem` calls, each a title text above a
 * subtitle text, separated by section-height spacers.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.info

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.navigation.ScreenNavigator
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringResources
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController

/**
 * Keeps the navigator for the back button and the typed bundle for choosing the list; the same
 * bundle is also handed to `ViewModelController`.
 */
abstract class EfficiencyInfoController(
    private val router: ScreenNavigator,
    private val bundle: EfficiencyInfoBundle
) : ViewModelController(bundle) {

    /**
     * Emits four items in a fixed order: entries 1, 2 and 3, then one headed by the favorites
     * string. Spacers sit only between items, so the column's content padding alone sets the space
     * after the last one.
     */
    @Composable
    fun AdContent() {
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_1),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_1)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_2),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_2)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_3),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_3)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        // The heading reuses the general favorites string rather than a numbered efficiency title,
        // so rewording that shared string also changes this heading.
        EfficiencyInfoItem(
            title = stringResource(StringResources.favorites),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_4)
        )
    }

    @Composable
    private fun EfficiencyInfoItem(title: String, subtitle: String) {
        Text(
            text = title,
            style = AppTheme.typography.titleMedium,
            color = AppTheme.colors.text.primary
        )
        Spacer(Modifier.height(Spacing.itemSpacing))
        Text(
            text = subtitle,
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.text.primary
        )
    }

    /**
     * Emits nine items. Entry 3 comes first, followed by entry 5, a promoted-ads entry, entries 1
     * and 2, then entries 7 to 10. Entries 1, 2 and 3 are the same pairs `AdContent` shows, but in
     * a different order.
     */
    @Composable
    fun ProfileContent() {
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_3),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_3)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_5),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_5)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        // The title is the shared promoted-ads string, paired with efficiency subtitle 6; there is
        // no numbered title 6 here.
        EfficiencyInfoItem(
            title = stringResource(StringResources.ppv_promoted_ads),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_6)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_1),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_1)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_2),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_2)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_7),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_7)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_8),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_8)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_9),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_9)
        )
        Spacer(Modifier.height(Spacing.sectionSpacing))
        EfficiencyInfoItem(
            title = stringResource(StringResources.ad_efficiency_info_title_10),
            subtitle = stringResource(StringResources.ad_efficiency_info_subtitle_10)
        )
    }

    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            AppScaffold {
                // Status-bar and navigation-bar padding on the scaffold keep both the top bar and
                // the list clear of the system bars.
                Scaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        TopAppBar(
                            title = { Text(text = stringResource(com.lalafo.R.string.more_info)) },
                            navigationIcon = { IconButton(onClick = router::exit) { EfficiencyInfoControllerComposables.backArrowIcon() } }
                        )
                    }
                ) {
                    // `verticalScroll` is needed because the longer profile list can exceed the
                    // screen height. `rememberScrollState` keeps the scroll offset across
                    // recompositions.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxWidth()
                            .padding(Spacing.contentPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // the onCreateView parameter shadows the controller's own bundle
                        if (this@EfficiencyInfoController.bundle.isProfile) {
                            // `isProfile` is read while composing, so the list shown follows
                            // whatever value the constructor's bundle holds.
                            ProfileContent()
                        } else {
                            AdContent()
                        }
                    }
                }
            }
        }
    }
}
