/*
 * Builds the Compose widgets for the loyalty wallet screens: level cards, benefit tiles, stat
 * rows, a level slider with a floating label, promo banners and shimmer placeholders. CardUI is
 * the shared frame, a fixed-height column whose content runs in ColumnScope, so callers can use
 * weight(1f) to push later children to the bottom. LevelCardUI reads a LoyaltyLevelModel and picks
 * one of two layouts: a paid-level block, or a progress bar with stat rows. Click handling is not
 * done here; every tap is forwarded to lambdas the caller passes in. LevelSlider recomputes its
 * label padding and arrow offset from the slider value and the measured width through
 * getThumbWidth, getThumbOffset and fraction.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import classifieds.yalla.features.wallet.loyalty.models.CategoryLevelVM
import classifieds.yalla.loyalty.domain.model.LoyaltyButtonType
import classifieds.yalla.shared.compose.shimmer
import classifieds.yalla.shared.compose.widgets.primaryButton
import com.google.android.material.textview.MaterialTextView
import loyalty2.LoyaltyLevelModel
import com.lalafo.R

/**
 * Frame shared by every loyalty card: a shadow, a gradient border and a themed fill around a
 * 380dp-tall column. A modifier passed by the caller replaces the default 300dp width, so callers
 * that pass their own modifier must set the width themselves. When isBlueBorder is true, the
 * border is 2dp wide and fades from light cyan to blue; otherwise it is 1dp in a single stroke
 * color.
 */
@Composable
fun CardUI(modifier: Modifier = Modifier.width(300.dp), isBlueBorder: Boolean = false, content: @Composable ColumnScope.() -> Unit) {
    // Card content ignores the system font scale
    CompositionLocalProvider(
        LocalDensity provides Density(density = LocalDensity.current.density, fontScale = 1f)
    ) {
        // Taking the shape from the theme keeps the shadow, clip and border outlines identical.
        val shape = MaterialTheme.shapes.medium
        // The shadow comes before clip in the chain, so the clip does not cut it off. Border comes
        // before background, so the border is drawn on top of the fill.
        Column(
            modifier = modifier
                .shadow(
                    elevation = 12.dp,
                    shape = shape,
                    ambientColor = colorResource(R.color.status_badge_color),
                    spotColor = colorResource(R.color.status_badge_color)
                )
                .height(380.dp)
                .clip(shape)
                .border(
                    width = if (isBlueBorder) 2.dp else 1.dp,
                    brush = Brush.horizontalGradient(
                        listOf(
                            colorResource(id = if (isBlueBorder) R.color.cyan_light else R.color.themed_avatar_stroke_border_color),
                            colorResource(id = if (isBlueBorder) R.color.blue else R.color.themed_avatar_stroke_border_color),
                        )
                    ),
                    shape = shape,
                )
                .background(colorResource(id = R.color.themed_button_panel_background))
        ) {
            // Runs in ColumnScope with a fixed 380dp height, so a child given weight(1f) takes
            // whatever height the other children leave.
            content()
        }
    }
}

/**
 * Places the current level's limit and cashback on the left. The next level's values appear at the
 * right edge only when nextLevel is not null. A missing nextDiscount or nextLimit is shown as an
 * empty string instead of hiding its row.
 */
@Composable
private fun LevelBenefits(modifier: Modifier, levelText: String, cashbackValue: String, limitValue: String, nextLevel: String?, nextDiscount: String?, nextLimit: String?) {
    // SpaceBetween pushes the second column to the far end, so the two levels sit at opposite
    // edges of the card.
    Row(modifier = modifier.padding(start = 12.dp, end = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        LevelBenefitValues(levelText, cashbackValue, limitValue)
        // The next level is drawn at 60% alpha and aligned to the top end, so it reads as a
        // preview and not as the current state.
        nextLevel?.let { level ->
            LevelBenefitValues(level, nextDiscount.orEmpty(), nextLimit.orEmpty(), contentAlignment = Alignment.TopEnd, halfTransparent = true)
        }
    }
}

/**
 * One line of the business promo list: a small white circular badge holding an icon, followed by a
 * text resource.
 */
@Composable
fun ColoredIconTextUI(textResId: Int, icon: Int, tintResId: Int? = null) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no tint resource the color filter is null and the image keeps its own colors. Only
        // one caller in this file passes a tint.
        val colorFilter = tintResId?.let { ColorFilter.tint(colorResource(id = it)) }
        // The 16dp end padding is applied before size, so the badge stays 32dp and the gap sits
        // outside it. The final 6dp inner padding shrinks the drawn icon to 20dp inside the white
        // circle.
        Image(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(32.dp)
                .shadow(4.dp, CircleShape)
                .clip(CircleShape)
                .background(color = Color.White)
                .padding(6.dp),
            painter = painterResource(id = icon),
            contentDescription = null,
            colorFilter = colorFilter
        )
        // The font size and line height override the theme's button style, so this text does not
        // follow changes to that style's size.
        Text(
            text = stringResource(id = textResId),
            style = MaterialTheme.typography.button.copy(fontSize = 14.sp, lineHeight = 21.sp),
            color = colorResource(id = R.color.primary_text)
        )
    }
}

/**
 * Stacks a level name on top of a row of limit and cashback values. Despite the parameter order,
 * limit is drawn first, with the ads icon in green, and discount second, with the lightning icon
 * in purple.
 */
@Composable
private fun LevelBenefitValues(level: String, discount: String, limit: String, contentAlignment: Alignment = Alignment.TopStart, halfTransparent: Boolean = false) {
    // Alpha applies to the whole box, so the text and both icons fade together.
    Box(modifier = Modifier.alpha(if (halfTransparent) 0.6f else 1f), contentAlignment = contentAlignment) {
        // Single line with ellipsis, so a long level name cannot push the values row down.
        Text(
            text = level,
            style = MaterialTheme.typography.button.copy(fontSize = 12.sp, lineHeight = 18.sp),
            color = colorResource(id = R.color.primary_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Both children share one Box, so the 20dp top padding is what keeps this row from
        // overlapping the level name.
        Row(
            modifier = Modifier.padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_ads),
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(12.dp),
                contentDescription = null,
                tint = colorResource(id = R.color.green_status)
            )
            Text(
                text = limit,
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.h3.copy(fontSize = 10.sp, lineHeight = 15.sp),
                color = colorResource(id = R.color.green_status),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_lightning),
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(12.dp),
                contentDescription = null,
                tint = colorResource(id = R.color.purple)
            )
            Text(
                text = discount,
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.h3.copy(fontSize = 10.sp, lineHeight = 15.sp),
                color = colorResource(id = R.color.purple),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Shimmer skeleton of the rewards section, shown while its data is absent: a title bar, a wider
 * subtitle bar and four reward rows.
 */
@Composable
fun RewardsSectionPlaceholder() {
    Column(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
        Spacer(
            modifier = Modifier
                .size(width = 100.dp, height = 24.dp)
                .shimmer()
        )
        Spacer(modifier = Modifier
            .padding(top = 4.dp, bottom = 8.dp)
            .size(width = 256.dp, height = 16.dp)
            .shimmer()
        )
        // The row count is fixed at four and does not depend on how many rewards will load.
        repeat(4) { RewardPlaceholder() }
    }
}

/**
 * One skeleton row: a 32dp square for the icon, then a bar that takes the remaining width through
 * weight(1f).
 */
@Composable
fun RewardPlaceholder() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier
            .padding(top = 8.dp, end = 12.dp, bottom = 8.dp)
            .size(32.dp)
            .shimmer()
        )
        Spacer(modifier = Modifier
            .weight(1f)
            .height(20.dp)
            .shimmer()
        )
    }
}

/**
 * Empty card with the same size, shadow and border as a real card, used to reserve space in a
 * list.
 */
@Composable
fun PlaceholderCard(modifier: Modifier) {
    CardUI(modifier = modifier) {

    }
}

/**
 * Full card for one loyalty level. The border turns blue when the level is paid, and the header
 * and the two benefit tiles are always shown. Below them, a paid level shows PaidLevelInfo; an
 * unpaid level shows progress, current and next benefits, spending stats and a spacer. An action
 * button is added at the bottom only when btnType is set. onClick serves both that button and the
 * button inside PaidLevelInfo.
 */
@Composable
fun LevelCardUI(
    modifier: Modifier = Modifier,
    vm: LoyaltyLevelModel,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
    onCashbackInfoClick: () -> Unit,
    onLimitsClick: () -> Unit,
    onSpendingClick: () -> Unit,
) {
    // Every child below is placed in CardUI's fixed-height column, so the weighted children decide
    // how the leftover height is split.
    CardUI(modifier = modifier, isBlueBorder = vm.isLevelPaid) {
        LevelAndBoost(
            levelText = vm.levelText,
            isLevelPaid = vm.isLevelPaid,
            onInfoClick = onInfoClick,
        )
        // The category name is limited to one ellipsized line, which keeps the layout inside the
        // fixed card height.
        Text(
            modifier = Modifier.padding(start = 12.dp, top = 2.dp, end = 12.dp),
            text = vm.categoryName,
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
            color = colorResource(id = R.color.primary_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        BenefitCards(
            cashbackValue = vm.cashbackValue,
            onCashbackInfoClick = onCashbackInfoClick,
            limitValue = vm.limitValue,
            onLimitsClick = onLimitsClick
        )

        // A paid level skips the progress bar and stats entirely; weight(1f) lets the paid block
        // fill the middle of the card.
        if (vm.isLevelPaid) {
            PaidLevelInfo(
                modifier = Modifier.weight(1f),
                upgradeEndDate = vm.upgradeEndDate,
                isMaxLevel = vm.isMaxLevel,
                onClick = onClick
            )
        } else {
            // The indicator expects progress in the 0..1 range, so nextLevelPercent is read as a
            // fraction, not as a percentage.
            LinearProgressIndicator(
                progress = vm.nextLevelPercent,
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 2.dp)
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp)),
                color = colorResource(R.color.blue),
                backgroundColor = colorResource(R.color.themed_progress_background),
            )
            LevelBenefits(
                modifier = Modifier.fillMaxWidth(),
                levelText = vm.levelText,
                cashbackValue = vm.cashbackValue,
                limitValue = vm.limitValue,
                nextLevel = vm.nextLevel,
                nextDiscount = vm.nextDiscount,
                nextLimit = vm.nextLimit
            )
            // The localized sentence is split on the literal "{sum}" token. The first piece, the
            // bold spent amount and the last piece are joined back into one styled string.
            val spentText = stringResource(R.string.loyalty_30_days_spent)
            // remember has no keys, so the split result is kept for as long as this composable
            // stays in composition.
            val textList: List<String> by remember { derivedStateOf { spentText.split("{sum}") } }
            val formattedText = buildAnnotatedString {
                append(textList.first())
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append(vm.spent.formattedPriceWithCurrency)
                }
                append(textList.last())
            }
            // Only this stat row is active: it gets the blue dot and an info icon that triggers
            // onSpendingClick.
            StatsUI(statText = formattedText, isActive = true, onClick = onSpendingClick)
            // At the maximum level there is no next level to reach, so the "left to spend" row is
            // replaced by a greyed notice with no click action.
            if (vm.isMaxLevel) {
                val saveLevelText = stringResource(R.string.loyalty_save_level_for_time)
                StatsUI(statText = buildAnnotatedString { append(saveLevelText) }, isActive = false)
            } else {
                // When leftToSpend is null, no row is shown here at all.
                vm.leftToSpend?.let { price ->
                    val spendText = stringResource(R.string.loyalty_spend_sum)
                    val textList1: List<String> by remember { derivedStateOf { spendText.split("{sum}") } }
                    // Splits the text after "{sum}" again on "{name}". The built string is: text
                    // before "{sum}", the bold price, the text between the two tokens, then the
                    // bold next-level name.
                    val secondPart: List<String> by remember { derivedStateOf { textList1.last().split("{name}") } }
                    val formattedText1 = buildAnnotatedString {
                        append(textList1.first())
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            append(price.formattedPriceWithCurrency)
                        }
                        append(secondPart.first())
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            // When nextLevel is null, the number of the following level is used
                            // instead; for example, level 2 gives "3".
                            append(vm.nextLevel ?: (vm.level + 1).toString())
                        }
                    }
                    StatsUI(statText = formattedText1, isActive = false)
                }
            }
            // Takes the leftover height, which pushes the optional button to the bottom of the
            // card.
            Spacer(modifier = Modifier.weight(1f))
        }
        // The label depends on the type: SAVE picks the save-level string, and every other value
        // picks the increase-limit string.
        vm.btnType?.let { type ->
            primaryButton(
                modifier = Modifier
                    .padding(12.dp)
                    .height(40.dp),
                onClick = onClick,
                text = stringResource(if (type == LoyaltyButtonType.SAVE) R.string.loyalty_save_level else R.string.increase_ads_limit),
                iconTint = colorResource(id = R.color.white),
                icon = painterResource(id = R.drawable.ic_ads),
                iconSize = 20.dp,
            )
        }
    }
}

/**
 * Clickable tile showing an icon and a caption on top, and a large value at the bottom-left with
 * an info icon at the bottom-right. The whole tile, not just the icon, calls onClick.
 */
@Composable
private fun LevelBenefitCard(modifier: Modifier, iconResId: Int, name: String, colorId: Int, value: String, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the ripple follow the 12dp
    // rounded corners.
    Box(modifier = modifier
        .fillMaxHeight()
        .clip(RoundedCornerShape(12.dp))
        .background(color = colorResource(R.color.themed_light_card_background))
        .clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconResId),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp),
                contentDescription = null,
                tint = colorResource(id = colorId)
            )
            Text(
                text = name,
                color = colorResource(id = colorId),
                style = MaterialTheme.typography.h4.copy(fontSize = 10.sp, lineHeight = 15.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The 20dp end padding keeps long values clear of the info icon aligned at the bottom end.
        Text(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 8.dp, end = 20.dp, bottom = 8.dp),
            text = value,
            style = MaterialTheme.typography.h3.copy(fontWeight = FontWeight.SemiBold),
            color = colorResource(id = R.color.primary_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Icon(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(6.dp)
                .size(14.dp),
            painter = painterResource(id = R.drawable.ic_info_4),
            contentDescription = "", tint = colorResource(id = R.color.themed_icon_tint),
        )
    }
}

/**
 * Two equal-width tiles in a 78dp row: ad limit first, cashback second, each forwarding to its own
 * click handler. fillMaxHeight inside each tile makes both tiles the full row height.
 */
@Composable
private fun BenefitCards(cashbackValue: String, onCashbackInfoClick: () -> Unit, limitValue: String, onLimitsClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .fillMaxWidth()
            .height(78.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        LevelBenefitCard(
            modifier = Modifier.weight(1f),
            iconResId = R.drawable.ic_ads,
            name = stringResource(R.string.ad_list).uppercase(),
            colorId = R.color.green_status,
            value = limitValue,
            onClick = onLimitsClick
        )
        LevelBenefitCard(
            modifier = Modifier.weight(1f),
            iconResId = R.drawable.ic_lightning,
            name = stringResource(R.string.loyalty_cashback_promo).uppercase(),
            colorId = R.color.purple,
            value = cashbackValue,
            onClick = onCashbackInfoClick
        )
    }
}

/**
 * Header row with the level name. When the level is paid, a "speed up" badge with a rocket icon
 * and a clickable info icon is added.
 */
@Composable
fun LevelAndBoost(levelText: String, isLevelPaid: Boolean, onInfoClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp),
    ) {
        // weight(1f) gives the name all width not taken by the badge, and ellipsis handles the
        // overflow.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            text = levelText,
            style = MaterialTheme.typography.h3,
            color = colorResource(id = R.color.primary_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The outer row has no end padding and the badge rounds only its start corners, so the
        // badge runs flush to the card's right edge.
        if (isLevelPaid) {
            Row(
                modifier = Modifier
                    .height(22.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
                    .background(colorResource(id = R.color.themed_poland_landing_blue_grid_item_background))
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rocket),
                    modifier = Modifier.size(14.dp),
                    contentDescription = null,
                    tint = colorResource(id = R.color.blue)
                )
                Text(
                    modifier = Modifier.padding(start = 6.dp),
                    text = stringResource(R.string.loyalty_speed_up),
                    style = MaterialTheme.typography.caption,
                    color = colorResource(id = R.color.primary_text),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The clickable modifier comes before padding, so the 4dp padding widens the touch
                // area around the 14dp icon.
                Icon(
                    modifier = Modifier
                        .clickable(onClick = onInfoClick)
                        .padding(4.dp)
                        .size(14.dp),
                    painter = painterResource(R.drawable.ic_info_4),
                    contentDescription = "",
                    tint = colorResource(R.color.themed_icon_tint)
                )
            }
        }
    }
}

/**
 * Static banner announcing that the level can be saved: a gift icon beside a header, a title and a
 * message. It has no inputs and no click action.
 */
@Composable
fun SaveLevelGift() {
    // The 16dp outer padding acts as a margin before clip and background; the padding after them
    // is the inner spacing inside the grey box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = colorResource(id = R.color.grey_2))
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(R.drawable.ic_gift),
            contentDescription = "",
            tint = colorResource(id = R.color.accent)
        )
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = stringResource(R.string.loyalty_save_level_header).uppercase(),
                style = MaterialTheme.typography.button.copy(fontSize = 12.sp, lineHeight = 18.sp),
                color = colorResource(id = R.color.accent)
            )
            Text(
                text = stringResource(R.string.loyalty_save_level_title),
                style = MaterialTheme.typography.button,
                color = colorResource(id = R.color.primary_text)
            )
            Text(
                text = stringResource(R.string.loyalty_save_level_message),
                style = MaterialTheme.typography.body2,
                color = colorResource(id = R.color.primary_text)
            )
        }
    }
}

/**
 * Draws two offset, semi-transparent blue radial glows. It emits two sibling boxes, so it only
 * overlaps them when placed inside a Box, as LoyaltyForBusinessUI does.
 */
@Composable
fun GradientBackground() {
    val color = colorResource(id = R.color.blue)
    Box(modifier = Modifier
        .fillMaxWidth()
        .offset(x = (-120).dp, y = 24.dp)
        .size(380.dp)
        .background(brush = Brush.radialGradient(listOf(color.copy(alpha = 0.2f), Color.Transparent)))
    )
    // The second glow is slightly larger, stronger at 25% alpha against 20%, and shifted up and to
    // the right, so the two only partly overlap.
    Box(modifier = Modifier
        .fillMaxWidth()
        .offset(x = 96.dp, y = (-42).dp)
        .size(400.dp)
        .background(brush = Brush.radialGradient(listOf(color.copy(alpha = 0.25f), Color.Transparent)))
    )
}

/**
 * Middle block of a paid level card: a light blue vertical tint, a centered rocket image, and a
 * status text over it. The end-date row appears only when upgradeEndDate is not null. The upgrade
 * button appears only when isMaxLevel is false.
 */
@Composable
fun PaidLevelInfo(modifier: Modifier, upgradeEndDate: CharSequence?, isMaxLevel: Boolean, onClick: () -> Unit) {
    Box(modifier = modifier.background(
        brush = Brush.verticalGradient(listOf(Color.Transparent, colorResource(id = R.color.blue).copy(alpha = 0.07f))),
    )) {
        // Drawn before the column, so the image sits behind the text and the button.
        Image(
            painter = painterResource(id = R.drawable.img_rocket_bg),
            modifier = Modifier
                .size(204.dp)
                .align(Alignment.Center),
            contentDescription = null,
        )
        Column(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = stringResource(R.string.loyalty_level_stable),
                style = MaterialTheme.typography.button,
                color = colorResource(id = R.color.primary_text),
                textAlign = TextAlign.Center,
            )
            upgradeEndDate?.let { PeriodInfo(period = it) }
            if (!isMaxLevel) {
                // isCompact together with wrapContentWidth on the text keeps this button narrower
                // than the full-width button at the bottom of the card.
                primaryButton(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
                        .height(32.dp),
                    onClick = onClick,
                    textModifier = Modifier.wrapContentWidth(),
                    text = stringResource(R.string.increase_ads_limit),
                    isCompact = true,
                )
            }
        }
    }
}

/**
 * Row showing a period as text, with a clock icon in front unless isLevelUpgraded is false.
 */
@Composable
fun PeriodInfo(modifier: Modifier = Modifier, period: CharSequence, isLevelUpgraded: Boolean = true) {
    Row(
        modifier = modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isLevelUpgraded) {
            Icon(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(14.dp),
                painter = painterResource(id = R.drawable.ic_clock),
                contentDescription = null,
                tint = colorResource(id = R.color.accent)
            )
        }

        // MaterialTextView keeps the spans of the given CharSequence
        AndroidView(
            factory = { context -> MaterialTextView(context) },
            update = { it.text = period }
        )
    }
}

/**
 * Continuous slider from 0 to 1 with a floating level label. BoxWithConstraints provides the
 * measured width that the helpers below need. The label and the slider share one box; the label's
 * 38dp top padding places it below the slider's top edge.
 */
@Composable
fun LevelSlider(value: Float, selectedLevel: CategoryLevelVM, onValueChange: (Float) -> Unit) {
    Box(modifier = Modifier.padding(start = 12.dp, end = 12.dp)) {
        BoxWithConstraints {
            // The same range is passed to both helpers and to the Slider, so the label position
            // always matches the thumb.
            val valueRange = 0f..1f
            // Fixed width of the label bubble; getThumbWidth uses it to keep the bubble inside the
            // slider.
            val thumbWidth = 76.dp
            val sliderWidth = maxWidth
            // Both positions are keyed on value and the slider width, so they are computed again
            // when either changes.
            val thumbStart by remember(value, sliderWidth) { derivedStateOf { getThumbWidth(value, valueRange, sliderWidth, thumbWidth) } }
            // The arrow offset moves freely with the value. Only the bubble's start padding is
            // clamped, so near the edges the arrow keeps tracking the thumb while the bubble
            // stops.
            val thumbOffset by remember(value, sliderWidth) { derivedStateOf { getThumbOffset(value, valueRange, sliderWidth) } }
            SliderLabel(
                label = selectedLevel.levelText.uppercase().ifEmpty { "" },
                minWidth = thumbWidth,
                modifier = Modifier.padding(start = thumbStart),
                offset = thumbOffset
            )
            // Steps of 0 make the slider continuous; snapping to levels is left to the
            // onValueChange handler.
            val sliderColors = SliderDefaults.colors(
                thumbColor = colorResource(id = R.color.primary_text),
                activeTrackColor = colorResource(id = R.color.primary_text),
                inactiveTrackColor = colorResource(id = R.color.feed_param_stroke),
            )
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                valueRange = valueRange, steps = 0,
                colors = sliderColors
            )
        }
    }
}

// Start padding of the slider label, kept within the slider width
private fun getThumbWidth(value: Float, valueRange: ClosedFloatingPointRange<Float>, sliderWidth: Dp, thumbWidth: Dp): Dp {
    // Worked example with a 300dp slider and the 76dp label: the center offset is (76 - 10 - 10) /
    // 2 = 28dp, and the maximum padding is 300 - 76 = 224dp. At value 0.5, the thumb center is
    // (300 - 20) × 0.5 = 140dp, giving a padding of 112dp. At value 0.05, the center is 14dp,
    // which is below 28, so the padding is 0. At value 1, 252 exceeds 224, so the padding is
    // capped at 224.
    val catchAreaPadding = 10.dp
    val centerThumbOffset = (thumbWidth - catchAreaPadding - catchAreaPadding) / 2
    val dthumbWidth = sliderWidth - thumbWidth
    // The value is clamped before fraction is called, so a value outside the range still yields a
    // padding within 0..dthumbWidth.
    val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
    val displayThumbCenterOffset = (sliderWidth - 20.dp) * fraction(valueRange.start, valueRange.endInclusive, coercedValue)
    // The first branch keeps the label from starting before the slider's left edge; the second
    // keeps it from running past the right edge.
    return when {
        displayThumbCenterOffset < centerThumbOffset -> 0.dp
        displayThumbCenterOffset - centerThumbOffset > dthumbWidth -> dthumbWidth
        else -> displayThumbCenterOffset - centerThumbOffset
    }
}

// Offset of the label arrow that follows the slider thumb
private fun getThumbOffset(value: Float, valueRange: ClosedFloatingPointRange<Float>, sliderWidth: Dp): Dp {
    // Example: with a 300dp slider and value 0.5, the offset is (300 - 28) × 0.5 = 136dp, and
    // SliderLabel draws the arrow at 9 + 136 = 145dp.
    val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
    val startOffset = (sliderWidth - 28.dp) * fraction(valueRange.start, valueRange.endInclusive, coercedValue)
    return startOffset
}

/**
 * Draws a bubble arrow and a fixed-width label beneath it. The caller's modifier, which carries
 * the clamped start padding, is applied to the text only. The arrow moves by its own offset, so
 * the two can separate at the edges of the slider.
 */
@Composable
fun SliderLabel(label: String, minWidth: Dp, modifier: Modifier = Modifier, offset: Dp) {
    // This padding pushes the label below the slider track inside the shared box.
    Box(modifier = Modifier.padding(top = 38.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.buble_top),
            modifier = Modifier.padding(start = 9.dp + offset),
            contentDescription = "",
            tint = colorResource(id = R.color.primary_text)
        )
        // Width is set to exactly minWidth, so long labels are cut to one line rather than
        // widening the bubble.
        Text(
            text = label,
            modifier = modifier
                .padding(top = 6.dp)
                .width(minWidth)
                .background(color = colorResource(id = R.color.primary_text), RoundedCornerShape(12.dp))
                .padding(top = 4.dp, bottom = 4.dp),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Medium),
            color = colorResource(id = R.color.themed_currency_button_selected_text_color),
        )
    }
}

// Position of value between start and stop, clamped to 0..1
private fun fraction(start: Float, stop: Float, value: Float): Float {
    // A zero-width range returns 0 instead of dividing by zero. For example, start 0, stop 1 and
    // value 0.3 give 0.3, and a value of 1.5 is clamped to 1.
    val w = stop - start
    val range = if (w == 0f) 0f else (value - start) / w
    return range.coerceIn(0f, 1f)
}

/**
 * One stat line: a dot, a styled text and, when active, a clickable info icon. When inactive, the
 * dot becomes a ring and the click handler is never used.
 */
@Composable
fun StatsUI(statText: AnnotatedString, isActive: Boolean, onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, start = 12.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colors are resolved outside the Canvas because colorResource is composable and cannot be
        // called inside the draw lambda.
        val outerColor = colorResource(id = if (isActive) R.color.blue else R.color.grey_light)
        val innerColor = colorResource(id = R.color.themed_progress_background)
        Canvas(modifier = Modifier
            .padding(end = 12.dp)
            .size(8.dp)
        ) {
            drawCircle(color = outerColor)
            // The inner circle's radius is three quarters of the outer one; on the 8dp dot that is
            // 3dp inside 4dp, leaving a 1dp grey ring.
            if (!isActive) drawCircle(
                color = innerColor,
                radius = this.size.minDimension / 2 * 3 / 4
            )
        }
        Text(
            text = statText,
            style = MaterialTheme.typography.body2.copy(lineHeight = 18.sp),
            color = colorResource(id = R.color.primary_text)
        )
        if (isActive) {
            Icon(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(6.dp)
                    .size(14.dp),
                painter = painterResource(id = R.drawable.ic_info_4),
                contentDescription = "",
                tint = colorResource(id = R.color.themed_icon_tint)
            )
        }
    }
}

/**
 * Trailing card in the list. The whole area above any other content is one clickable box with a
 * centered arrow and a caption.
 */
@Composable
fun CategoriesCard(onClick: () -> Unit) {
    // Called without a modifier, so it keeps CardUI's default 300dp width.
    CardUI {
        // weight(1f) inside the fixed-height card makes the clickable area cover the full card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_next),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(color = colorResource(id = R.color.ad_page_image_background))
                        .padding(10.dp),
                    tint = colorResource(id = R.color.themed_icon_tint)
                )
                Text(modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    text = stringResource(id = R.string.loyalty_free_ads_in_other),
                    color = colorResource(id = R.color.accent),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button.copy(fontSize = 14.sp, lineHeight = 21.sp))
            }
        }
    }
}

/**
 * Promo block of fixed 340dp height: glowing background circles behind a title and four
 * icon-and-text lines.
 */
@Composable
fun LoyaltyForBusinessUI() {
    Box(modifier = Modifier
        .padding(top = 24.dp)
        .height(340.dp)
    ) {
        // Placed first in the Box, so the glows are drawn behind the column.
        GradientBackground()
        Column {
            val clubName = stringResource(R.string.lalafo_club)
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                text = buildAnnotatedString {
                    // The title string is split on the localized club name. The text before its
                    // first occurrence is added as is, and the name itself is then added in blue.
                    val textList: List<String> = stringResource(R.string.loyalty_business_title).split(clubName)
                    append(textList.first())
                    withStyle(SpanStyle(color = colorResource(id = R.color.blue))) {
                        append(clubName)
                    }
                },
                style = MaterialTheme.typography.h2.copy(fontSize = 26.sp, lineHeight = 39.sp),
                color = colorResource(id = R.color.primary_text)
            )
            ColoredIconTextUI(R.string.increased_ads_limit, R.drawable.ic_arrows_up)
            ColoredIconTextUI(R.string.loyalty_cashback_percent, R.drawable.ic_percent)
            // Only this line passes a tint resource; the other three icons keep their drawable
            // colors.
            ColoredIconTextUI(R.string.loyalty_business_text3, R.drawable.ic_clock, R.color.orange)
            ColoredIconTextUI(R.string.loyalty_business_text4, R.drawable.ic_promotion)
        }
    }
}

/**
 * Rounded message banner whose icon tint and background are supplied by the caller. The text
 * always uses the primary text color.
 */
@Composable
fun ColoredMessage(text: String, iconResId: Int, iconColor: Color, backgroundColor: Color) {
    // As in SaveLevelGift, padding before clip is the outer margin, and padding after background
    // is the inner spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = backgroundColor)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "",
            tint = iconColor
        )
        Text(text = text, style = MaterialTheme.typography.body2, color = colorResource(id = R.color.primary_text))
    }
}
