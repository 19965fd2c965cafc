/*
 * Shows a bottom sheet in which the user picks one analytics metric for a profile. During setup
 * the controller passes its bundle to the view model. The Compose content then collects the view
 * model's metrics state and draws a close bar, an upgrade tip for non-business profiles, a title
 * and one radio row per metric. Each row hands its model to the view model's onMetricSelected, and
 * rows for unavailable metrics cannot be clicked and show a blocked icon.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.metric

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.ButtonDefaults
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import app.analytics.efficiency.EfficiencyAnalyticMeasurementsModel
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R.drawable as Drawables
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as Strings

/**
 * The same bundle and view model go to the base sheet and are also kept here, because setup and
 * content read them again.
 */
abstract class EfficiencyProfileMetricsController(
    private val bundle: EfficiencyProfileMetricsBundle,
    private val viewModel: EfficiencyProfileMetricsViewModel,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * The base setup runs first and the view model receives the bundle afterwards, once for each
     * call of this method.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    @Composable
    override fun ContentUI() {
        AppScaffold {
            // The sheet's surface gets rounded top corners of Spacing.large, which gives the sheet
            // its top edge, while the bottom stays square.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        AppTheme.colors.surfaces.surface,
                        RoundedCornerShape(topStart = Spacing.large, topEnd = Spacing.large)
                    )
            ) {
                // The bar has only a navigation icon, and its button calls dismiss directly rather
                // than going through the view model.
                TopAppBar(
                    navigationIcon = {
                        IconButton(onClick = ::dismiss) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    },
                    containerColor = AppTheme.colors.surfaces.surface
                )

                // collectAsState recomposes this content whenever metrics emits, so a new list
                // redraws the rows.
                val list by viewModel.metrics.collectAsState()

                // wrapContentHeight lets the sheet grow with the rows, and the bottom padding
                // leaves Spacing.small below the last divider.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentPadding = PaddingValues(bottom = Spacing.small)
                ) {
                    // The upgrade tip is only offered to non-business profiles.
                    if (!bundle.isBusiness) {
                        // The tip's button is wired to the view model's onCloseClick.
                        item { PushBPTip(viewModel::onCloseClick) }
                    }

                    item { TitleUI(stringResource(Strings.profile_analytics__select_metric)) }

                    // No key is given, so rows are matched by position. With an empty list only
                    // the tip, if shown, and the title appear.
                    items(list) { measurement ->
                        MetricsChoice(measurement, viewModel::onMetricSelected)
                    }
                }
            }
        }
    }

    /**
     * Draws the section heading with medium side padding and a large top gap, so it sits apart
     * from the tip above it.
     */
    @Composable
    private fun TitleUI(title: String) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = Spacing.medium, end = Spacing.medium, top = Spacing.large)
                .fillMaxWidth(),
            style = AppTheme.typography.title,
            color = AppTheme.colors.text.primary
        )
    }

    /**
     * The showPushBPTip parameter is the click handler for the tip's button, and the button takes
     * half the card's width.
     */
    @Composable
    private fun PushBPTip(showPushBPTip: () -> Unit) {
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.medium)
                .fillMaxWidth()
                .background(AppTheme.colors.highlight.container, AppTheme.shapes.card)
                .padding(Spacing.medium)
        ) {
            Text(
                modifier = Modifier.padding(bottom = Spacing.small),
                text = stringResource(Strings.profile_analytics__beat_the_competition_using_detailed_statistics),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary
            )

            PrimaryButton(
                onClick = showPushBPTip,
                modifier = Modifier.fillMaxWidth(0.5f),
                colors = ButtonDefaults.primaryBlueColors(),
                contentPadding = ButtonDefaults.mediumContentPadding(),
                textStyle = AppTheme.typography.medium,
                text = {
                    Text(
                        text = stringResource(Strings.ppv__upgrade_profile),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.content.secondary
                    )
                },
                icon = { Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null) }
            )
        }
    }

    /**
     * Maps a model to a row using its title, isSelected and available fields. The Boolean that the
     * row reports is dropped, and the whole model is passed to onClick.
     */
    @Composable
    fun MetricsChoice(
        item: EfficiencyAnalyticMeasurementsModel,
        onClick: (EfficiencyAnalyticMeasurementsModel) -> Unit,
    ) {
        RadioButtonUI(
            name = item.title,
            selected = item.isSelected,
            enabled = item.available,
            onClick = { onClick(item) }
        )
    }

    /**
     * Only name, selected and onClick are required, and the colors fall back to the theme's
     * divider and primary text.
     */
    @Composable
    fun RadioButtonUI(
        modifier: Modifier = Modifier,
        name: String,
        selected: Boolean,
        onClick: (Boolean) -> Unit,
        enabled: Boolean = true,
        dividerColor: Color = AppTheme.colors.divider,
        textColor: Color = AppTheme.colors.text.primary,
    ) {
        Column(modifier = modifier) {
            // The minimum height keeps the row at least 48dp tall as a touch target. When selected
            // is false the click expression yields true, and when it is true it yields selected,
            // which is also true, so every click reports true.
            Row(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    // A click only ever selects the row, it never deselects it.
                    .clickable(enabled = enabled, onClick = { onClick(if (!selected) true else selected) }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text the remaining width, which keeps the radio button or
                // the blocked icon at the end of the row.
                Text(
                    text = name,
                    modifier = Modifier
                        .padding(Spacing.medium)
                        .weight(1f),
                    color = textColor,
                    style = AppTheme.typography.body
                )

                // When enabled is false, the row's clickable is off and no radio button is drawn,
                // so nothing on the row can call onClick.
                if (enabled) {
                    // The circle uses the same click expression as the row, so a tap on either one
                    // reports the same value.
                    RadioButton(
                        selected = selected,
                        onClick = { onClick(if (!selected) true else selected) },
                        modifier = Modifier
                            .size(56.dp)
                            .padding(Spacing.medium),
                        colors = RadioButtonDefaults.colors(
                            unselectedColor = AppTheme.colors.border.primary,
                            selectedColor = AppTheme.colors.primary
                        )
                    )
                } else {
                    // Unavailable metrics show a blocked icon instead of a radio button.
                    Icon(
                        painter = painterResource(Drawables.ic_blocked),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(Spacing.medium)
                            .size(Spacing.xLarge),
                        tint = Color.Unspecified
                    )
                }
            }

            // A divider is drawn under every row, including the last, and is inset from the start
            // so it lines up with the text.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Spacing.medium),
                color = dividerColor
            )
        }
    }
}
