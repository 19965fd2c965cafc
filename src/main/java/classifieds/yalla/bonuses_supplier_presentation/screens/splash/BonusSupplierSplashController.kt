/*
 * Renders a full-screen Compose splash that presents a supplier bonus offer and forwards every tap
 * to BonusSupplierSplashViewModel. onCreateView builds the whole screen in one call: a scaffold
 * with a close button in the top bar, a bottom bar holding the continue action, and a scrolling
 * body. The body collects the view model's state flow, so the two bonus amounts redraw whenever it
 * emits, while the other visible texts come from localized string resources. Each tap handler
 * calls straight into the view model, and this class does no navigation or loading itself.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.splash

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.DrawableIds
import localization.localizedString
import com.lalafo.R.string as StringResources

/**
 * The view model given to the constructor is handed on to ViewModelController together with null,
 * and the same instance is read by all the composables below.
 */
abstract class BonusSupplierSplashController(
    private val viewModel: BonusSupplierSplashViewModel
) : ViewModelController(
    null, viewModel
) {

    /**
     * Stacks the headline, the two bonus cards joined by a plus icon, the validity caption, a
     * second headline and three how-to rows; vertical gaps come from top padding on each child,
     * not from the Column's arrangement.
     */
    @Composable
    private fun ContentUI(modifier: Modifier = Modifier) {
        // collectAsState subscribes to the flow while this composable stays in composition; each
        // emission recomposes the cards that read initialBonus and perItemBonus.
        val state by viewModel.state.collectAsState()

        // Horizontal padding is applied before verticalScroll, so the side margins stay fixed
        // while the content scrolls; the incoming modifier carries the scaffold's padding.
        Column(
            modifier = modifier
                .padding(horizontal = Spacing.contentPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(top = Spacing.sectionSpacing),
                text = localizedString(StringResources.bonuses_supplier_splash_title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.headline
            )

            // Both cards get weight 1f, so they split equally whatever width is left after the
            // plus icon and the two elementSpacing gaps.
            Row(
                modifier = Modifier
                    .padding(top = Spacing.sectionSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.elementSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No badge is passed here, so this card's badge slot is drawn empty and
                // transparent but still takes up its padded space.
                BonusesGroup(
                    modifier = Modifier.weight(1f),
                    title = state.initialBonus,
                    subtitle = localizedString(StringResources.bonuses_supplier_splash_first_parcel_with_items)
                )

                // Color.Unspecified as tint draws the drawable in its own colors instead of
                // tinting it.
                Icon(
                    painter = painterResource(DrawableIds.ic_plus_violet),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                BonusesGroup(
                    modifier = Modifier.weight(1f),
                    title = state.perItemBonus,
                    subtitle = localizedString(StringResources.bonuses_supplier_splash_item_without_defects),
                    badge = localizedString(StringResources.bonuses_supplier_splash_in_every_parcel)
                )
            }

            Text(
                modifier = Modifier.padding(top = Spacing.contentPadding),
                text = localizedString(StringResources.bonuses_supplier_splash_offer_is_valid_till),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption
            )

            Text(
                modifier = Modifier.padding(top = Spacing.headerSpacing),
                text = localizedString(StringResources.bonuses_supplier_splash_how_to_donate_items),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.headline
            )

            // The first row is set off from the heading by blockPadding, and the next two rows use
            // itemSpacing.
            BonusesHowToDonateItem(
                modifier = Modifier.padding(top = Spacing.blockPadding),
                iconRes = DrawableIds.bonuses_supplier_edit_icon,
                text = localizedString(StringResources.bonuses_supplier_splash_how_to_donate_items_1)
            )

            BonusesHowToDonateItem(
                modifier = Modifier.padding(top = Spacing.itemSpacing),
                iconRes = DrawableIds.bonuses_supplier_archive_icon,
                text = localizedString(StringResources.bonuses_supplier_splash_how_to_donate_items_2)
            )

            BonusesHowToDonateItem(
                modifier = Modifier.padding(top = Spacing.itemSpacing),
                iconRes = DrawableIds.bonuses_supplier_wallet_icon,
                text = localizedString(StringResources.bonuses_supplier_splash_how_to_donate_items_3)
            )
        }
    }

    /**
     * Draws one bonus card: a coin icon, the amount as title, a subtitle and an optional badge
     * over a rounded surface. The surface is a separate Box behind the content, not a background
     * on the content, so it can be shorter than the content and begin below the top of the coin
     * icon.
     */
    @Composable
    private fun BonusesGroup(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String,
        badge: String? = null,
    ) {
        // Height in pixels of the content column, used to size the background behind it
        var coinsHeight by remember { mutableIntStateOf(0) }

        // Box draws its children in order, so the surface below paints first and the Column paints
        // over it.
        Box(modifier = modifier) {
            // The height is the Column's measured height, and the padding is taken out of it
            // before the background is drawn, so for a measured height of 300 px the card covers
            // 300 px less contentPadding at the top and elementSpacing at the bottom, leaving the
            // upper part of the coin icon above the card. On the first frame coinsHeight is still
            // 0, so the surface only appears after the first layout reports the Column's size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { coinsHeight.toDp() })
                    .padding(top = Spacing.contentPadding, bottom = Spacing.elementSpacing)
                    .background(AppTheme.colors.surfaces.primary, shape = AppTheme.shapes.card)
            )

            // The Column has no fillMaxWidth, so its width follows its widest child plus
            // sectionSpacing on each side, while the surface behind it fills the card's full
            // width.
            Column(
                modifier = Modifier
                    .padding(horizontal = Spacing.sectionSpacing)
                    .onGloballyPositioned {
                        // This runs after every layout; writing an unchanged height back does not
                        // recompose, since the int state only notifies on a new value.
                        coinsHeight = it.size.height
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed 52 dp icon, so its share of the measured height does not depend on the
                // text.
                Icon(
                    modifier = Modifier.size(52.dp),
                    painter = painterResource(DrawableIds.img_coins),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                Text(
                    modifier = Modifier.padding(top = Spacing.textSpacing),
                    text = title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.headline
                )

                Text(
                    modifier = Modifier.padding(top = Spacing.textSpacing),
                    text = subtitle,
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle
                )

                // With a null or empty badge the text is empty and the background transparent, but
                // both paddings still apply, so the slot keeps its height.
                Text(
                    modifier = Modifier
                        .padding(top = Spacing.sectionSpacing)
                        .background(
                            color = if (badge.isNullOrEmpty()) Color.Transparent else AppTheme.colors.accent,
                            shape = AppTheme.shapes.card
                        )
                        .padding(horizontal = Spacing.sectionSpacing, vertical = Spacing.textVerticalPadding),
                    text = badge.orEmpty(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption
                )
            }
        }
    }

    /**
     * One how-to row: an icon on a rounded surface tile, tinted with the accent color, followed by
     * the text.
     */
    @Composable
    private fun BonusesHowToDonateItem(
        modifier: Modifier = Modifier,
        iconRes: Int,
        text: String,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.elementSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Background comes before padding and size, so the tile's side is SizeTokens.icon plus
            // elementSpacing on each side, with the glyph centred in it.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .background(AppTheme.colors.surfaces.primary, shape = AppTheme.shapes.icon)
                    .padding(Spacing.elementSpacing)
                    .size(SizeTokens.icon),
                tint = AppTheme.colors.accent
            )

            Text(
                text = text,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )
        }
    }

    /**
     * Shows a delivery note on an accent strip above a panel with the continue button and a link.
     * The panel's background has the same rounded top corners and is drawn over the outer accent
     * background, so the accent shows as a band above the panel and in its corner gaps.
     */
    @Composable
    private fun BonusesBottomBar(modifier: Modifier = Modifier) {
        // navigationBarsPadding comes before background, so the accent shape stops above the
        // system navigation bar.
        Column(
            modifier = modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.accent,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = modifier.padding(vertical = Spacing.textVerticalPadding),
                text = localizedString(StringResources.bonuses_supplier_splash_delivery_at_our_expense),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle
            )

            Column(
                modifier = modifier
                    .background(
                        color = AppTheme.colors.background,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
                    .padding(Spacing.blockPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The button's label is BonusSupplierSplashControllerKt.submitRequestText, with a
                // coin icon after it; a tap calls onContinueClick.
                AppButton(
                    onClick = viewModel::onContinueClick,
                    content = BonusSupplierSplashControllerKt.submitRequestText,
                    trailContent = {
                        Icon(
                            painter = painterResource(DrawableIds.img_coins),
                            contentDescription = null
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                )

                // clickable comes after the top padding, so only the text, not the gap above it,
                // responds to taps, and a tap calls onDismissClick.
                Text(
                    modifier = modifier
                        .padding(top = Spacing.blockPadding)
                        .clickable(onClick = viewModel::onDismissClick),
                    text = localizedString(StringResources.bonuses_supplier_splash_what_is_an_item_without_defects),
                    color = AppTheme.colors.accent,
                    style = AppTheme.typography.body
                )
            }
        }
    }

    /**
     * Fills the ComposeView that ViewModelController passes in; setContent replaces anything the
     * view held before.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        // The top bar's close icon calls onCloseClick; its contentDescription is null, like the
        // other icons here.
        view.setContent {
            AppTheme {
                // The padding the scaffold passes to its content lambda is applied to the body, so
                // the scrolling column is inset as the scaffold lays out its top and bottom bars.
                AppScaffold(
                    topBar = {
                        TopAppBar(
                            navigationIcon = {
                                IconButton(
                                    onClick = viewModel::onCloseClick,
                                    content = {
                                        Icon(
                                            painter = painterResource(DrawableIds.ic_close),
                                            contentDescription = null
                                        )
                                    }
                                )
                            },
                        )
                    },
                    bottomBar = {
                        BonusesBottomBar()
                    },
                    content = {
                        ContentUI(modifier = Modifier.padding(it))
                    }
                )
            }
        }
    }
}
