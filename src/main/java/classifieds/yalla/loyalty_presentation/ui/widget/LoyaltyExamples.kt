/*
 * Builds static Jetpack Compose examples that illustrate loyalty features: a small caption square,
 * a wallet card showing a main and a bonus balance, that card with two arrow labels beneath it,
 * and a series of example panels. Every Example*UI function puts its content inside ImageBox,
 * which gives a full-width area 260dp high and centers whatever it receives. All but the contacts
 * panel take that content from a member of the object returned by getInstance(). Nothing here
 * holds state; every value comes from parameters, theme tokens or resources.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.button.Button
import contacts.ContactUiModel
import com.lalafo.R.drawable as DrawableIds
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringIds
import java.util.Locale

/**
 * Draws a caption inside a 93dp rounded square. boxColor and textColor are color resource ids
 * passed to colorResource, not ARGB values. The outer padding comes before size, clip and
 * background, so the start and top gap stays uncolored and the square keeps its full 93dp.
 * isCropped swaps two values: when it is true the bottom corners use Spacing.tiny and the top
 * inset uses Spacing.regular; when it is false the corners use Spacing.regular and the inset uses
 * Spacing.tiny.
 */
@Composable
fun AdSquare(
    modifier: Modifier = Modifier,
    isCropped: Boolean = false,
    boxColor: Int,
    textColor: Int
) {
    // The second padding pushes the text down inside the colored square. wrapContentHeight then
    // keeps the text at its own height and centers it vertically in the space left below that
    // inset.
    Text(
        text = stringResource(StringIds.posting_your_ad),
        color = colorResource(textColor),
        style = AppTheme.typography.caption,
        textAlign = TextAlign.Center,
        modifier = modifier
            .padding(start = Spacing.medium, top = Spacing.medium)
            .size(size = 93.dp)
            .clip(
                shape = RoundedCornerShape(
                    topStart = Spacing.regular,
                    topEnd = Spacing.regular,
                    bottomEnd = Spacing.tiny.takeIf { isCropped }
                        ?: Spacing.regular,
                    bottomStart = Spacing.tiny.takeIf { isCropped }
                        ?: Spacing.regular
                )
            )
            .background(color = colorResource(boxColor))
            .padding(
                top = Spacing.regular.takeIf { isCropped }
                    ?: Spacing.tiny
            )
            .wrapContentHeight()
    )
}

/**
 * Renders the wallet card: a header with the wallet icon and mainBalance, then an accent strip
 * with bonusBalance and a transfer button. Both balances are shown exactly as they are given, in
 * one line each with an ellipsis.
 */
@Composable
fun BalancesExampleUI(
    mainBalance: String,
    bonusBalance: String,
) {
    // clip comes before background so the accent strip below is cut to the same rounded shape. The
    // border uses that shape too and is drawn last, so it sits on top of both rows.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.large)
            .fillMaxWidth()
            .clip(shape = AppTheme.shapes.medium)
            .background(color = AppTheme.colors.card.background)
            .border(
                width = 1.dp,
                color = AppTheme.colors.card.border,
                shape = AppTheme.shapes.medium
            ),
    ) {
        Row(
            modifier = Modifier.padding(
                start = Spacing.regular,
                top = Spacing.medium,
                end = Spacing.regular,
                bottom = Spacing.extraSmall
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(DrawableIds.wallet),
                contentDescription = null,
                modifier = Modifier.size(size = AppDimens.iconLarge)
            )
            Column(modifier = Modifier.padding(start = Spacing.regular)) {
                Text(
                    text = stringResource(StringIds.wallet_balance),
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
                // The spacedBy arrangement has an effect only once the row holds more than one
                // child.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = Spacing.extraSmall),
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
        // The accent background is set on this row without its own shape. Its rounded bottom
        // corners come from the card's clip.
        Row(
            modifier = Modifier.background(color = AppTheme.colors.accent.container),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the Row measure the button first at its natural width. This column
            // then fills the remaining width, so long bonus text ellipsizes instead of pushing the
            // button out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Spacing.regular, vertical = Spacing.medium)
            ) {
                Row {
                    Text(
                        text = stringResource(StringIds.loyalty_bonus),
                        color = AppTheme.colors.text.tertiary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption
                    )
                    Icon(
                        painter = painterResource(DrawableIds.ic_info_4),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = Spacing.small)
                            .size(size = AppDimens.iconSmall),
                        tint = AppTheme.colors.text.secondary
                    )
                }
                Text(
                    text = bonusBalance,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.subtitle
                )
            }

            // getInstance() is called once here, and its result supplies both the text slot and
            // the secondary-icon slot of the button.
            val instance = getInstance()

            Button(
                onClick = {},
                text = { instance.LoyaltyBonusTransferText() },
                modifier = Modifier.padding(end = Spacing.regular),
                secondaryIcon = { instance.LoyaltyBonusTransferIcon() }
            )
        }
    }
}

/**
 * Stacks an arrow image above an uppercase label, capped at 180dp wide, with separate padding for
 * the whole block, the image and the text. uppercase(Locale.ROOT) keeps the casing the same
 * whatever the device language is. The label wraps to at most two lines and then ellipsizes.
 */
@Composable
private fun LabeledArrowTop(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes
    iconResId: Int,
    contentAlignment: Alignment.Horizontal = Alignment.Start,
    boxTopPadding: Dp = 0.dp,
    boxLeftPadding: Dp = 0.dp,
    boxEndPadding: Dp = 0.dp,
    boxBottomPadding: Dp = 0.dp,
    textLeftPadding: Dp = 0.dp,
    imgLeftPadding: Dp = 0.dp
) {
    // Padding comes before widthIn, so the 180dp cap limits only the content; the padding is added
    // outside it.
    Column(
        horizontalAlignment = contentAlignment,
        modifier = modifier
            .padding(
                start = boxLeftPadding,
                top = boxTopPadding,
                end = boxEndPadding,
                bottom = boxBottomPadding
            )
            .widthIn(max = 180.dp)
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .padding(start = imgLeftPadding),
        )
        Text(
            text = text.uppercase(Locale.ROOT),
            style = AppTheme.typography.label,
            modifier = Modifier
                .padding(start = textLeftPadding, top = Spacing.small),
            color = AppTheme.colors.accent.content,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}


/**
 * Mirror of LabeledArrowTop: the label comes first with a small gap below it and the arrow sits
 * underneath. The width cap is a parameter that defaults to 180dp.
 */
@Composable
private fun LabeledArrowBottom(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes
    iconResId: Int,
    boxTopPadding: Dp = 0.dp,
    boxLeftPadding: Dp = 0.dp,
    boxEndPadding: Dp = 0.dp,
    boxBottomPadding: Dp = 0.dp,
    textLeftPadding: Dp = 0.dp,
    imgLeftPadding: Dp = 0.dp,
    maxWidth: Dp = 180.dp
) {

    Column(
        modifier = modifier
            .padding(
                start = boxLeftPadding,
                top = boxTopPadding,
                end = boxEndPadding,
                bottom = boxBottomPadding
            )
            .widthIn(max = maxWidth)
    ) {
        Text(
            text = text.uppercase(Locale.ROOT),
            style = AppTheme.typography.label,
            modifier = Modifier
                .padding(start = textLeftPadding, bottom = Spacing.small),
            color = AppTheme.colors.accent.content,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .padding(start = imgLeftPadding),
        )
    }
}

/**
 * Places the balances card above two arrow labels that point up at it. The row uses the same
 * Spacing.large side padding as the card, so the labels line up with the card edges.
 */
@Composable
fun CashbackInfoExample(
    modifier: Modifier = Modifier,
    mainBalance: String,
    bonusBalance: String,
) {

    Column(
        modifier = modifier,
    ) {
        BalancesExampleUI(
            mainBalance = mainBalance,
            bonusBalance = bonusBalance
        )

        Row(
            modifier = Modifier.padding(
                start = Spacing.large,
                top = Spacing.extraSmall,
                end = Spacing.large
            ),
            horizontalArrangement = Arrangement.spacedBy(space = Spacing.large)
        ) {
            // Both labels use weight(1f) and so split the row width equally. The image offsets,
            // 30dp here and 36dp on the right label, set where each arrow starts within its half.
            LabeledArrowTop(
                modifier = Modifier.weight(1f),
                text = stringResource(StringIds.loyalty_cashback_info_1),
                iconResId = DrawableIds.arrow_top_left,
                contentAlignment = Alignment.Start,
                imgLeftPadding = 30.dp
            )
            LabeledArrowTop(
                modifier = Modifier.weight(1f),
                text = stringResource(StringIds.loyalty_cashback_info_2),
                iconResId = DrawableIds.arrow_top_right,
                contentAlignment = Alignment.CenterHorizontally,
                imgLeftPadding = 36.dp
            )
        }
    }
}

/**
 * One row of a weekly schedule: the day name fills the remaining width on the left and the hours
 * text sits at its natural width on the right, both set at 8sp.
 */
@Composable
private fun DayHours(
    dayName: String,
    dayNumber: Int
) {
    Row {
        Text(
            text = dayName,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = Spacing.extraSmall),
            color = AppTheme.colors.text.tertiary,
            style = AppTheme.typography.body.copy(fontSize = 8.sp),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // For example, dayNumber 5 shows "10:00 - 18:00" and dayNumber 6 shows the closed string;
        // there is no lower bound, so 0 or a negative number also shows the hours.
        Text(
            // Days after the fifth are shown as closed
            text = if(dayNumber > 5) stringResource(StringIds.pro_account_ad_details_state_closed) else "10:00 - 18:00",
            color = AppTheme.colors.text.tertiary,
            style = AppTheme.typography.body.copy(fontSize = 8.sp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * A tinted icon next to 8sp text in a fixed color literal rather than a theme color.
 */
@Composable
private fun TitleWithIcon(
    iconResId: Int,
    title: String,
    twoLines: Boolean = false
) {
    Row(modifier = Modifier.padding(bottom = Spacing.small), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "",
            modifier = Modifier
                .padding(end = Spacing.small)
                .size(size = AppDimens.iconMedium),
            tint = AppTheme.colors.card.icon
        )
        Column {
            Text(
                text = title,
                color = Color(color = 0xFF0A1331),
                style = AppTheme.typography.body.copy(fontSize = 8.sp)
            )
            // When twoLines is true, the same title is drawn a second time below the first, with a
            // small top gap.
            if (twoLines) {
                Text(
                    modifier = Modifier
                        .padding(top = Spacing.extraSmall),
                    text = title,
                    color = Color(color = 0xFF0A1331),
                    style = AppTheme.typography.body.copy(fontSize = 8.sp)
                )
            }
        }
    }
}

@Composable
fun ExampleBannerUI() {
    // The lambda runs in ImageBox's inner BoxScope, so the returned content is centered in the
    // 260dp area.
    ImageBox {
        getInstance().BannerSection()
    }
}

@Composable
fun ExampleBrandingUI() {
    ImageBox {
        getInstance().BrandingBanner()
    }
}

/**
 * Layers three things in one box: the contacts image, an arrow label and a column of contact rows.
 * Later children draw on top of earlier ones.
 */
@Composable
fun ExampleContactsUI(contact: ContactUiModel) {
    ImageBox {
        Image(painter = painterResource(id = DrawableIds.img_contacts), contentDescription = null)
        // TopCenter refers to the inner box of ImageBox, which wraps its largest child. The 48dp
        // and 164dp paddings then shift the label relative to that point.
        LabeledArrowTop(
            modifier = Modifier.align(Alignment.TopCenter),
            text = stringResource(StringIds.edit_profile_additional_contacts),
            iconResId = DrawableIds.arrow_top_left,
            boxLeftPadding = 48.dp,
            boxTopPadding = 164.dp,
            imgLeftPadding = 16.dp
        )
        // The fixed 132dp and 70dp offsets place the contact rows over the image; they do not
        // adapt if the image size changes.
        Column(modifier = Modifier.padding(start = 132.dp, top = 70.dp)) {
            // The third argument is passed by position as twoLines, so the phone value is shown on
            // two lines and the other fields on one.
            TitleWithIcon(iconResId = DrawableIds.ic_phone, title = contact.phone, true)
            TitleWithIcon(iconResId = DrawableIds.ic_message, title = contact.email)
            TitleWithIcon(iconResId = DrawableIds.ic_web_site, title = contact.website)
            TitleWithIcon(iconResId = DrawableIds.ic_tiny_location_pin, title = contact.address)
        }
    }
}

@Composable
fun ExampleAutoReplyUI() {
    ImageBox {
        getInstance().AutoReplyExample()
    }
}

@Composable
fun ExampleGalleryUI() {
    ImageBox {
        getInstance().GalleryBanner()
    }
}

@Composable
fun ExampleProUI() {
    ImageBox {
        getInstance().AllBusinessBanner()
    }
}

@Composable
fun ExampleWorkHoursUI() {
    ImageBox {
        getInstance().WorkHoursSection()
    }
}

@Composable
fun ExampleSocialsUI() {
    ImageBox {
        getInstance().SocialsBanner()
    }
}

@Composable
fun ExampleNoCompetitorsUI() {
    ImageBox {
        getInstance().SimilarProductsSection()
    }
}

@Composable
fun ExampleUniqueLinkUI() {
    ImageBox {
        getInstance().UniqueLinkBanner()
    }
}

/** Full-width box of fixed height that centers the given example content. */
@Composable
fun ImageBox(
    content: @Composable BoxScope.() -> Unit
) {
    // The outer box only fixes the full width and the 260dp height. The inner box sizes itself to
    // the content and is centered, so content that calls align is positioned against the content's
    // own bounds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 260.dp)
            .background(color = Color.Unspecified)
    ) {
        Box(
            modifier = Modifier.align(Alignment.Center),
        ) {
            content()
        }
    }
}
