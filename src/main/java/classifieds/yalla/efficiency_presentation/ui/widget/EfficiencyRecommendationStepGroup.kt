/*
 * Renders one step of an efficiency recommendation as a rounded card, entirely from an
 * EfficiencyRecommendationStepModel: an optional banner image, the step number and title, a
 * collapsible description, one block per metric, and a recommendation panel with check icons and
 * action buttons. Nothing is handled here; views, expansions, info taps and button taps are all
 * reported to the caller through callbacks. The only local state is a collapsed flag and an
 * overflow flag for each description, plus the panel's background colour. Both collapsible texts
 * work the same way: the full text is measured against an estimated width, a toggle appears only
 * if it exceeds the line limit, and expansion is reported from a LaunchedEffect keyed on the
 * collapsed flag.
 */
package classifieds.yalla.efficiency_presentation.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import app.analytics.efficiency.EfficiencyRecommendationStepModel
import com.lalafo.R as IconsR
import com.lalafo.R as TranslationsR

@Composable
fun EfficiencyRecommendationStepGroup(
    modifier: Modifier = Modifier,
    data: EfficiencyRecommendationStepModel,
    onActionButtonClick: (EfficiencyRecommendationStepModel, ButtonVM) -> Unit,
    onStepInfoClick: (AnnotatedString) -> Unit,
    onStepViewed: (Long) -> Unit,
    onStepDescriptionExpanded: () -> Unit,
    onRecommendationDescriptionExpanded: () -> Unit,
) {
    // Keyed on stepId, so onStepViewed runs once when the card first enters composition and again
    // only when a different step is shown. Recompositions with the same id do not report another
    // view.
    LaunchedEffect(data.stepId) {
        onStepViewed(data.stepId)
    }
    // Padding comes before background and clip, so it acts as an outer margin. The colour and
    // rounded shape cover only the inset area, and clip trims the banner image to the same
    // corners.
    Column(
        modifier = modifier
            .padding(
                start = Spacing.size16,
                end = Spacing.size16,
                bottom = Spacing.size16,
            )
            .fillMaxWidth()
            .background(AppTheme.colors.surfaces.primary, AppTheme.shapes.medium)
            .clip(AppTheme.shapes.medium)
    ) {
        // An empty icon string leaves out the image entirely. While Glide loads, an empty box
        // holds the 105dp slot so the content below does not jump.
        data.icon.takeIf { it.isNotEmpty() }?.let { icon ->
            GlideImage(
                imageModel = { icon },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(105.dp),
                imageOptions = ImageOptions(contentScale = ContentScale.FillBounds),
                loading = {
                    Box(modifier = Modifier.matchParentSize())
                },
            )
        }
        // The step number is always drawn, even when it is empty; only the title and description
        // are skipped on empty strings.
        Text(
            modifier = Modifier.padding(
                start = Spacing.size16,
                top = Spacing.size16,
                end = Spacing.size16,
            ),
            text = data.stepNumber,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )
        data.title.takeIf { it.isNotEmpty() }?.let { title ->
            Text(
                modifier = Modifier
                    .padding(
                        start = Spacing.size16,
                        top = Spacing.spaceXS,
                        end = Spacing.size16
                    )
                    .fillMaxWidth(),
                text = title,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.subtitle
            )
        }
        // The collapse and overflow state is remembered inside this branch, so a description
        // starts collapsed each time the branch enters composition.
        data.description.takeIf { it.isNotEmpty() }?.let { description ->
            var isCollapsed: Boolean by remember { mutableStateOf(true) }
            var isOverflowing: Boolean by remember { mutableStateOf(false) }
            val textMeasurer = rememberTextMeasurer()
            val measureStyle = AppTheme.typography.caption
            // This estimates the width the description gets: the screen width minus four times
            // Spacing.size16, which covers the card's start and end margins and the text's own
            // start and end padding. If Spacing.size16 is 16dp, a 360dp screen leaves 296dp.
            // coerceAtLeast(0) keeps the Constraints width from going negative on very narrow
            // screens.
            val maxWidth = with(LocalDensity.current) {
                (LocalConfiguration.current.screenWidthDp.dp - Spacing.size16 * 4).roundToPx().coerceAtLeast(0)
            }
            // Measures the full text at its shown width to decide whether the expand toggle is needed.
            isOverflowing = textMeasurer.measure(
                text = description,
                style = measureStyle,
                constraints = Constraints(maxWidth = maxWidth),
            ).lineCount > 3
            // The collapsed limit of 3 lines matches the lineCount > 3 check above, so the toggle
            // appears exactly when the collapsed text would be cut off with an ellipsis.
            Text(
                modifier = Modifier
                    .padding(
                        start = Spacing.size16,
                        top = Spacing.spaceS,
                        end = Spacing.size16
                    )
                    .fillMaxWidth(),
                text = description,
                color = AppTheme.colors.text.secondary,
                maxLines = if (isCollapsed) 3 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.caption,
            )
            // The flag starts as true, so nothing is reported on first display.
            // onStepDescriptionExpanded fires on every change to expanded, including repeated
            // expands after a collapse.
            LaunchedEffect(isCollapsed) {
                if (!isCollapsed) {
                    onStepDescriptionExpanded()
                }
            }
            // The label switches between the see-all and hide strings depending on the current
            // state. It has no ripple, because indication is null.
            if (isOverflowing) {
                Text(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Flipping the flag recomposes the description with the new maxLines
                            // and relaunches the effect above.
                            isCollapsed = !isCollapsed
                        }
                        .padding(start = Spacing.size16, top = Spacing.spaceS)
                        .fillMaxWidth(),
                    text = stringResource(id = if (isCollapsed) TranslationsR.string.ppv__see_all else TranslationsR.string.freedom_press_to_hide),
                    color = AppTheme.colors.accent,
                    style = AppTheme.typography.caption
                )
            }
        }
        Divider()
        // Each metric draws a clickable header row followed by a row of its values. The remember
        // calls inside the loop are tied to each metric's position in the list.
        data.metrics.fastForEach { metric ->
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // When info is null the row is still clickable, but a tap does nothing.
                        metric.info?.let { info -> onStepInfoClick(info) }
                    }
                    .padding(
                        start = Spacing.size16,
                        top = Spacing.size16,
                        end = Spacing.size16,
                        bottom = Spacing.spaceM,
                    )
                    .fillMaxWidth(),
            ) {
                // Weight 1 lets the title take all the width left over, which pins the info icon
                // to the row's end.
                Text(
                    modifier = Modifier.weight(1.0f),
                    text = metric.title,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.bodyBold,
                )
                Spacer(modifier = Modifier.width(Spacing.spaceXXS))
                // The icon is shown under the same condition that makes the header tap open info.
                if (metric.info != null) {
                    Icon(
                        painter = painterResource(id = IconsR.drawable.ic_info_view),
                        contentDescription = null,
                        modifier = Modifier.size(SizeTokens.iconSmall),
                        tint = AppTheme.colors.icon.tint,
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = Spacing.size16)
                    .fillMaxWidth(),
            ) {
                // Each value column gets an equal share of the row. For example, three values each
                // get a third of the width minus the horizontal padding.
                metric.metrics.fastForEach { metricValue ->
                    Column(
                        modifier = Modifier.weight(1.0f),
                        verticalArrangement = Arrangement.spacedBy(Spacing.spaceXS),
                    ) {
                        // The value's colour comes from the model through the Compose Color
                        // constructor. minLines = 2 on both texts keeps the columns the same
                        // height when one value or label is short.
                        Text(
                            text = metricValue.value,
                            color = Color(metricValue.color),
                            overflow = TextOverflow.Ellipsis,
                            minLines = 2,
                            style = AppTheme.typography.body,
                        )
                        Text(
                            text = metricValue.title,
                            color = AppTheme.colors.text.primary,
                            overflow = TextOverflow.Ellipsis,
                            minLines = 2,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
        }
        Divider()
        Text(
            modifier = Modifier
                .padding(
                    start = Spacing.size16,
                    top = Spacing.size16,
                    end = Spacing.size16,
                )
                .fillMaxWidth(),
            text = data.recommendationHeader,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.bodyBold
        )
        // The panel is highlighted when at least one recommendation is ready. Otherwise it uses
        // the brand's light colour.
        var backgroundColor by remember { mutableStateOf(Color.Unspecified) }
        backgroundColor = if (data.recommendations.any { it.isReady }) AppTheme.colors.highlight.container else AppTheme.colors.brand.light
        // The first padding is the panel's outer margin. The background is painted inside that
        // margin, and the second padding insets the content from the coloured edge.
        Column(
            modifier = Modifier
                .padding(
                    start = Spacing.size16,
                    top = Spacing.spaceM,
                    end = Spacing.size16,
                    bottom = Spacing.spaceM,
                )
                .fillMaxWidth()
                .background(backgroundColor, AppTheme.shapes.medium)
                .padding(Spacing.size16),
            verticalArrangement = Arrangement.spacedBy(Spacing.spaceS),
        ) {
            data.recommendations.fastForEach { recommendation ->
                if (recommendation.isReady) {
                    backgroundColor = AppTheme.colors.highlight.container
                }
                // A recommendation without a description skips the text and check-icon row, but
                // its action buttons below are still drawn.
                recommendation.description?.let { description ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        var isCollapsed: Boolean by remember { mutableStateOf(true) }
                        var isOverflowing: Boolean by remember { mutableStateOf(false) }
                        val textMeasurer = rememberTextMeasurer()
                        val measureStyle = AppTheme.typography.body
                        // The description column's width is estimated as the screen width minus
                        // six Spacing.size16 (two each for the card margins, the panel margins and
                        // the panel's inner padding), minus the spaceM spacer and the check icon.
                        // That is the width the weighted column is left with.
                        val maxWidth = with(LocalDensity.current) {
                            (LocalConfiguration.current.screenWidthDp.dp - Spacing.size16 * 6 - Spacing.spaceM - SizeTokens.icon).roundToPx().coerceAtLeast(0)
                        }
                        // Measures the full text at its column width to decide whether the expand toggle is needed.
                        isOverflowing = textMeasurer.measure(
                            text = description,
                            style = measureStyle,
                            constraints = Constraints(maxWidth = maxWidth),
                        ).lineCount > 5
                        // This reports the expansion of any recommendation's description through
                        // the same callback. Which recommendation was expanded is not passed.
                        LaunchedEffect(isCollapsed) {
                            if (!isCollapsed) {
                                onRecommendationDescriptionExpanded()
                            }
                        }
                        Column(
                            modifier = Modifier.weight(1.0f)
                        ) {
                            // The limit of 5 lines matches the lineCount > 5 overflow check, so
                            // the toggle shows only when this text is actually cut off.
                            Text(
                                text = description,
                                color = AppTheme.colors.text.secondary,
                                maxLines = if (isCollapsed) 5 else Int.MAX_VALUE,
                                overflow = TextOverflow.Ellipsis,
                                style = AppTheme.typography.body,
                            )
                            if (isOverflowing) {
                                Text(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                        ) {
                                            isCollapsed = !isCollapsed
                                        }
                                        .padding(top = Spacing.spaceS)
                                        .fillMaxWidth(),
                                    text = stringResource(id = if (isCollapsed) TranslationsR.string.ppv__see_all else TranslationsR.string.freedom_press_to_hide),
                                    color = AppTheme.colors.accent,
                                    style = AppTheme.typography.caption
                                )
                            }
                        }
                        Spacer(modifier = Modifier.size(Spacing.spaceM))
                        // The icon shows a pressed or unpressed check for the ready flag. An
                        // Unspecified tint draws the drawable in its own colours.
                        Icon(
                            painter = if (recommendation.isReady) {
                                painterResource(id = IconsR.drawable.ic_check_pressed)
                            } else {
                                painterResource(id = IconsR.drawable.ic_check_unpressed)
                            },
                            contentDescription = null,
                            modifier = Modifier.size(SizeTokens.icon),
                            tint = Color.Unspecified,
                        )
                    }
                }
                // Every button reports the whole step model together with the button that was
                // tapped, so the caller can tell which step the action came from.
                recommendation.actionButtons.fastForEach { button ->
                    AppButton(
                        onClick = {
                            onActionButtonClick(data, button)
                        },
                        content = {
                            Text(
                                text = button.text,
                                color = AppTheme.colors.text.buttonText,
                                style = AppTheme.typography.button,
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws a thin line in the divider colour, inset by Spacing.size16 at the start and end. Its top
 * padding puts space between it and the section above.
 */
@Composable
private fun Divider() {
    HorizontalDivider(
        modifier = Modifier.padding(
            start = Spacing.size16,
            top = Spacing.size16,
            end = Spacing.size16,
        ),
        thickness = Spacing.dividerThickness,
        color = AppTheme.colors.divider,
    )
}
