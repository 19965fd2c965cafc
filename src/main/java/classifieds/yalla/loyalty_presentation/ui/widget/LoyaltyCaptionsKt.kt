/*
 * Draws static preview illustrations for loyalty features: a fixed-height grey frame (ImageBox),
 * uppercase captions with arrow drawables (LabeledArrowTop/LabeledArrowBottom), a sample contacts
 * card, a work-hours row, an ad tile and a wallet card with cashback captions. Most Example*UI
 * functions only pass a lambda from LoyaltyExamplesSingletons into ImageBox, which runs it in
 * BoxScope. ExampleContactsUI instead builds its frame inline from a LoyaltyContactExampleModel.
 * CashbackInfoExample stacks BalancesExampleUI above two LabeledArrowTop captions. Nothing here
 * holds state: output depends only on the arguments, string and drawable resources, and AppTheme
 * tokens.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.button.PrimarySmallBlueButton
import loyalty2.LoyaltyContactExampleModel
import com.lalafo.R.string as StringResources

/**
 * Days after the fifth are shown as closed, the others with fixed opening hours.
 */
@Composable
internal fun DayHours(text: String, index: Int) {
    // The label takes weight(1f), so it fills whatever width the hours text leaves. A long label
    // is cut to one ellipsized line and never pushes the hours off the row. The bottom padding
    // sits only on the label, but it still sets the row's height.
    Row {
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = Spacing.xl),
            style = AppTheme.typography.body.copy(fontSize = 8.sp),
            color = AppTheme.colors.text.tertiary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The test is index > 5. Index 5 still shows the literal hours string, while index 6 and
        // above show the localized closed label. The hours text is a hard-coded literal, so it is
        // not translated.
        Text(
            text = if (index > 5) {
                stringResource(StringResources.pro_account_ad_details_state_closed)
            } else
                "10:00 - 18:00",
            style = AppTheme.typography.body.copy(fontSize = 8.sp),
            color = AppTheme.colors.text.tertiary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Like the other one-line Example*UI functions, the frame's content is not built here. It comes
 * from a lambda held in LoyaltyExamplesSingletons and is drawn centred by ImageBox.
 */
@Composable
fun ExampleAutoReplyUI() {
    ImageBox(
        LoyaltyExamplesSingletons.autoReplyLambda
    )
}

@Composable
fun ExampleBannerUI() {
    ImageBox(
        LoyaltyExamplesSingletons.bannerLambda
    )
}

@Composable
fun ExampleBrandingUI() {
    ImageBox(
        LoyaltyExamplesSingletons.brandingLambda
    )
}

@Composable
fun ExampleContactsUI(contact: LoyaltyContactExampleModel) {
    // Box children are layered in call order. The contacts image is drawn first, and the caption
    // and contact column are painted over it.
    ImageBox {
        Image(
            painter = painterResource(id = DrawableIds.img_contacts),
            contentDescription = null,
        )
        // Alignment.TopCenter applies inside ImageBox's inner Box, which wraps its children. The
        // caption is therefore placed against that wrapper, not the full 260dp frame, and the
        // 164dp top padding moves it down from there.
        LabeledArrowTop(
            modifier = Modifier.align(Alignment.TopCenter),
            text = stringResource(StringResources.edit_profile_additional_contacts),
            iconRes = DrawableIds.arrow_top_left,
            paddingStart = 48.dp,
            paddingTop = 164.dp,
            iconStart = 16.dp
        )
        // The fixed 132dp and 70dp offsets place the contact list over the image by absolute
        // position. Changing the image or its size needs these numbers rechecked.
        Column(
            modifier = Modifier.padding(start = 132.dp, top = 70.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the phone row passes emphasized = true, so the phone text is shown twice and
            // the other three rows show their value once.
            TitleWithIcon(DrawableIds.ic_phone, contact.phone, true)
            TitleWithIcon(DrawableIds.ic_message, contact.mail, false)
            TitleWithIcon(DrawableIds.ic_web_site, contact.site, false)
            TitleWithIcon(DrawableIds.ic_tiny_location_pin, contact.location, false)
        }
    }
}

@Composable
fun ExampleGalleryUI() {
    ImageBox(
        LoyaltyExamplesSingletons.galleryLambda
    )
}

@Composable
fun ExampleNoCompetitorsUI() {
    ImageBox(
        LoyaltyExamplesSingletons.similarProductsLambda
    )
}

@Composable
fun ExampleProUI() {
    ImageBox(
        LoyaltyExamplesSingletons.examplePromoLambda
    )
}

@Composable
fun ExampleSocialsUI() {
    ImageBox(
        LoyaltyExamplesSingletons.socialsLambda
    )
}

@Composable
fun ExampleUniqueLinkUI() {
    ImageBox(
        LoyaltyExamplesSingletons.uniqueLinkLambda
    )
}

@Composable
fun ExampleWorkHoursUI() {
    ImageBox(
        LoyaltyExamplesSingletons.workHoursLambda
    )
}

@Composable
fun ImageBox(content: @Composable BoxScope.() -> Unit) {
    // The outer Box fixes every example frame at full width by 260dp on a light grey background.
    // Content larger than that frame is not scaled by this code.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)
            .background(Color.LightGray)
    ) {
        // The inner Box sizes itself to the content and is centred in the frame. Any align() a
        // lambda uses in its BoxScope is therefore relative to this wrapper.
        Box(
            modifier = Modifier.align(Alignment.Center)
        ) { content() }
    }
}

/**
 * Puts the caption above the arrow image, which is the reverse of LabeledArrowTop, and lets
 * callers set the height cap and an end inset for the image.
 */
@Composable
internal fun LabeledArrowBottom(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    paddingTop: Dp = 0.dp,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    textStart: Dp = 0.dp,
    iconStart: Dp = 0.dp,
    height: Dp = 180.dp,
    iconEnd: Dp = 0.dp
) {
    // Padding comes before heightIn, so the cap limits only the inner content. With paddingTop
    // 20dp and the default 180dp, the column can be up to 200dp tall.
    Column(
        modifier = modifier
            .padding(
                start = paddingStart,
                top = paddingTop,
                end = paddingEnd,
                bottom = paddingBottom
            )
            .heightIn(max = height),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // uppercase() uses invariant casing rather than the device locale. TextAlign.End only
        // affects lines shorter than the text's width, such as the shorter line when the caption
        // wraps to its two-line limit.
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(start = textStart, bottom = Spacing.l),
            color = AppTheme.colors.brand.primary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.caption,
        )

        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = iconStart, end = iconEnd),
        )
    }
}

/**
 * Image above, text below. The height cap here is a fixed 180dp, and the alignment parameter sets
 * where both children sit horizontally in the column.
 */
@Composable
internal fun LabeledArrowTop(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    alignment: Alignment.Horizontal = Alignment.Start,
    paddingTop: Dp = 0.dp,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    textStart: Dp = 0.dp,
    iconStart: Dp = 0.dp
) {
    Column(
        modifier = modifier
            .padding(
                start = paddingStart,
                top = paddingTop,
                end = paddingEnd,
                bottom = paddingBottom
            )
            .heightIn(max = 180.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // iconStart shifts only the image, and textStart shifts only the caption, so the two can
        // be offset separately under one column alignment.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = iconStart)
        )
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(start = textStart, top = Spacing.l),
            color = AppTheme.colors.brand.primary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.caption,
        )
    }
}

@Composable
private fun TitleWithIcon(@DrawableRes iconRes: Int, text: String, emphasized: Boolean = false) {
    Row(
        modifier = Modifier.padding(bottom = Spacing.l),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(end = Spacing.l)
                .size(SizeTokens.size12),
            tint = AppTheme.colors.neutral.icon
        )
        Column {
            // The text colour is a fixed ARGB literal, not a theme token, so it stays the same
            // under any AppTheme colour scheme.
            Text(
                text = text,
                color = Color(0xFF0A1331),
                style = AppTheme.typography.body.copy(fontSize = 8.sp)
            )
            if (emphasized)
                Text(
                    text = text,
                    color = Color(0xFF0A1331),
                    modifier = Modifier.padding(top = Spacing.xl),
                    style = AppTheme.typography.body.copy(fontSize = 8.sp)
                )
        }
    }
}

/**
 * Draws a 93dp rounded tile whose shape and text position change with selected. The outer padding
 * (Spacing.m) is applied before size, so it adds to the 93dp instead of shrinking it.
 */
@Composable
fun AdSquare(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    @ColorRes backgroundColor: Int,
    @ColorRes textColor: Int
) {
    val spacingL = Spacing.m
    val spacingR = Spacing.s
    // Selected tiles get larger bottom corner radii (Spacing.xxl) and a smaller inner top padding
    // (Spacing.s). Unselected tiles use Spacing.s for the radii and Spacing.xxl for the top
    // padding. The text is then centred by wrapContentHeight in the space left below that padding.
    val spacingBnS = if (selected) Spacing.xxl else Spacing.s
    Text(
        text = stringResource(StringResources.posting_your_ad),
        modifier = modifier
            .padding(start = spacingL, top = spacingL)
            .size(93.dp)
            .clip(
                RoundedCornerShape(
                    topStart = spacingR,
                    topEnd = spacingR,
                    bottomEnd = spacingBnS,
                    bottomStart = spacingBnS
                )
            )
            .background(colorResource(id = backgroundColor))
            .padding(top = if (selected) spacingR else Spacing.xxl)
            .wrapContentHeight(),
        color = colorResource(id = textColor),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.subtitle
    )
}

@Composable
fun BalancesExampleUI(mainBalance: String, bonusBalance: String) {
    // The order of clip and then background keeps the fill inside the rounded shape, and the
    // border reuses the same shape so outline and fill match. The horizontal padding comes before
    // fillMaxWidth, which insets the whole card.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.xs)
            .fillMaxWidth()
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.neutral.background)
            .border(
                width = 1.dp,
                color = AppTheme.colors.border.primary,
                shape = AppTheme.shapes.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                start = Spacing.s,
                end = Spacing.s,
                top = Spacing.m,
                bottom = Spacing.xl
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = DrawableIds.wallet),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.size32)
            )

            Column(modifier = Modifier.padding(start = Spacing.s)) {

                Text(
                    text = stringResource(StringResources.wallet_balance),
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.subtitle
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.xl),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = mainBalance,
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.headline
                    )
                }
            }
        }

        Row(
            modifier = Modifier.background(AppTheme.colors.brand.light),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the bonus column all the width the button does not take, so a long
            // bonus value ellipsizes instead of squeezing the button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Spacing.s, vertical = Spacing.m)
            ) {
                Row {
                    Text(
                        text = stringResource(StringResources.loyalty_bonus),
                        color = AppTheme.colors.text.tertiary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.subtitle
                    )

                    Icon(
                        painter = painterResource(id = DrawableIds.ic_info_4),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = Spacing.l)
                            .size(SizeTokens.size14),
                        tint = AppTheme.colors.text.secondary
                    )
                }

                Text(
                    text = bonusBalance,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
            }

            // The button gets an empty first lambda plus shared content and icon lambdas from
            // LoyaltyExamplesSingletons. Nothing from this function's arguments reaches it.
            PrimarySmallBlueButton(
                {},
                LoyaltyExamplesSingletons.bonusTransferLambda,
                Modifier.padding(end = Spacing.s),
                icon = LoyaltyExamplesSingletons.consumptionIconLambda
            )
        }
    }
}

@Composable
fun CashbackInfoExample(
    modifier: Modifier = Modifier,
    mainBalance: String,
    bonusBalance: String
) {
    // Stacks the wallet card above a row of two captions. Only the caller's modifier is applied to
    // the outer column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BalancesExampleUI(mainBalance, bonusBalance)

        Row(
            modifier = Modifier.padding(
                top = Spacing.xl,
                start = Spacing.xs,
                end = Spacing.xs
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xs)
        ) {
            // Both captions take weight(1f), so the row's width minus the Spacing.xs gap is split
            // evenly between them.
            LabeledArrowTop(
                modifier = Modifier.weight(1f),
                text = stringResource(StringResources.loyalty_cashback_info_1),
                iconRes = DrawableIds.arrow_top_left,
                alignment = Alignment.Start,
                iconStart = 30.dp
            )

            // This caption is centred in its half with a 36dp image inset, while the first sits at
            // the start of its half with a 30dp inset.
            LabeledArrowTop(
                modifier = Modifier.weight(1f),
                text = stringResource(StringResources.loyalty_cashback_info_2),
                iconRes = DrawableIds.arrow_top_right,
                alignment = Alignment.CenterHorizontally,
                iconStart = 36.dp
            )
        }
    }
}
