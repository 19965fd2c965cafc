/*
 * Builds a bottom sheet that explains category ad limits using fixed text, a sample category row
 * and a link that opens the loyalty club. ContentUI draws the whole sheet: a close icon and an OK
 * button both dismiss it, and the body stacks a title row, the linked text, a label and
 * ExampleCategoryLimits. ExampleCategoryLimits draws a made-up row with a hard-coded count and
 * lays a ListItem over it. Both composables size themselves from the dp constants in the companion
 * object.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.info_pages

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import app.resources2.DrawableIds
import app.limit.info.LoyaltyClubRouter
import androidx.compose.ui.res.painterResource as rememberPainterResources
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource as rememberString
import widgets.ListItem
import widgets.TextWithLink

/**
 * The same viewModel instance goes to the base class with a null first argument and is also the
 * target of the link click in ContentUI.
 */
class LimitInfoPagesController(
    private val viewModel: LoyaltyClubRouter
) : BaseBottomSheetDialogCompose(null, viewModel) {

    init {
        // Set in init, so it is in place before ContentUI first composes.
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        // setState and isDraggable are set inside a composable, so they run again on every
        // recomposition of ContentUI, not just once.
        setState(3)
        isDraggable = true
        AppTheme {
            // The height is set before the system bar paddings, so the 564dp includes those insets
            // and the inner area is 564dp minus the status and navigation bar heights. Only the
            // top corners are rounded, so the bottom edge stays square against the screen edge.
            Surface(
                modifier = Modifier
                    .height(contentHeight)
                    .navigationBarsPadding()
                    .statusBarsPadding(),
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                color = AppTheme.colors.surface
            ) {
                // Both the close icon and the OK button call dismiss, so either way out does the
                // same thing. The OK button also takes imePadding and animates its size changes.
                AppScaffold(
                    topBar = {
                        TopAppBar(
                            navigationIcon = {
                                IconButton(onClick = ::dismiss) {
                                    Icon(
                                        painter = rememberPainterResources(DrawableIds.ic_close),
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    },
                    bottomBar = {
                        HorizontalButtonsContainer(
                            firstButton = {
                                PrimaryButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .imePadding()
                                        .animateContentSize(),
                                    onClick = ::dismiss,
                                    text = rememberString(StringResources.ok)
                                )
                            }
                        )
                    }
                ) { _ ->
                    Column(modifier = Modifier.padding(start = Spacing.large, end = Spacing.large)) {
                        // The Column already pads left and right by Spacing.large, and this Row
                        // adds Spacing.large on every side, so the image and title are inset twice
                        // horizontally.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Spacing.large),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.large),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = rememberPainterResources(DrawableIds.ic_ads_2),
                                contentDescription = null
                            )

                            Text(
                                text = rememberString(StringResources.category_limit_info_page_text_title),
                                color = AppTheme.colors.text.primary,
                                style = AppTheme.typography.title
                            )
                        }

                        Spacer(modifier = Modifier.size(Spacing.extraSmall))

                        // The link handler is bound straight to viewModel::openLoyaltyClub and
                        // does not call dismiss, so the sheet stays open when the link is tapped.
                        TextWithLink(
                            text = rememberString(StringResources.category_limit_info_page_text_1),
                            clickableText = rememberString(StringResources.category_limit_info_page_clickable_text),
                            onClick = viewModel::openLoyaltyClub
                        )

                        Spacer(modifier = Modifier.size(Spacing.medium))

                        // Modifier.align with Alignment.CenterHorizontally is available here
                        // because the Text sits in the Column's scope, and it centers only this
                        // label.
                        Text(
                            text = rememberString(StringResources.category_limit_info_page_text_example_category),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = AppTheme.colors.text.secondary,
                            style = AppTheme.typography.label
                        )

                        ExampleCategoryLimits()
                    }
                }
            }
        }
    }

    /**
     * A Box stacks its children in the order they are declared, so the ListItem is drawn on top of
     * the sample row and centered over it. The Box wraps its height, so the taller of the two sets
     * its size.
     */
    @Composable
    fun ExampleCategoryLimits() {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = Spacing.large)
        ) {
            // Clipping and border both use AppTheme.shapes.medium, so the 1dp outline follows the
            // same rounded corners the content is clipped to. The height is fixed at rowHeight,
            // which is 55dp.
            Row(
                modifier = Modifier
                    .height(rowHeight)
                    .clip(AppTheme.shapes.medium)
                    .border(1.dp, AppTheme.colors.stroke.primary, AppTheme.shapes.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the category name all the width left over in the Row's bounded
                // width. That fills the Row and pushes the icon, count and arrow to the end.
                Text(
                    text = rememberString(StringResources.category_limit_category_name),
                    modifier = Modifier
                        .padding(start = Spacing.medium)
                        .weight(1f),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )

                Image(
                    painter = rememberPainterResources(DrawableIds.ic_pro_sellers),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Spacing.small)
                )

                // Each "{n}" in the template is replaced with the literal 15, so a template such
                // as "{n} ads" shows "15 ads". If the template has no "{n}", it is shown
                // unchanged.
                Text(
                    text = rememberString(StringResources.profile__limits_active_ads)
                        .replace("{n}", "15"),
                    modifier = Modifier
                        .padding(end = Spacing.small),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.caption
                )
                Icon(
                    painter = rememberPainterResources(DrawableIds.ic_arrow_next),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Spacing.large),
                    tint = AppTheme.colors.text.secondary
                )
            }

            // horizontalPadding (33dp) and verticalPadding (48dp) are passed as horizontalSpace
            // and verticalSpace. Alignment.Center places the item over the middle of the Box.
            ListItem(
                modifier = Modifier.align(Alignment.Center),
                text = rememberString(StringResources.category_limit_info_page_text_3),
                icon = DrawableIds.ic_arrow_up_right,
                horizontalSpace = horizontalPadding,
                verticalSpace = verticalPadding
            )
        }
    }

    /**
     * These are fixed dp sizes shared by ContentUI and ExampleCategoryLimits. Changing one changes
     * the layout of both the whole sheet and the sample row.
     */
    companion object {
        private val contentHeight = 564.dp
        private val cornerRadius = 12.dp
        private val rowHeight = 55.dp
        private val horizontalPadding = 33.dp
        private val verticalPadding = 48.dp
    }
}
