/*
 * Compose widgets for a cart screen: a price summary card, a seller header row, a validation
 * button and notice, price rows, an identity banner, an ad price column and an ad item card with
 * action buttons. cartDelivery builds its summary out of titledPriceRow, and cartAdItemUi uses
 * adPriceUi for its price block. cartAdItemUi passes its item back through the callbacks it was
 * given. The functions keep no state of their own beyond remembered values: the avatar pixel size
 * and the parsed HTML title.
 */
package app.cart.widgets

import classifieds.yalla.design_system.design.compose.button.AppButton
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import androidx.compose.ui.res.stringResource
import text.html.HtmlTextConverter
import data.storage.factory.isPositive
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.EmptyStateAvatar
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.presentation_base.widget.ProBadge
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.TextActionButton
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.wallet.domain.model.WalletPrice
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.roundToInt

/**
 * Draws an outer box rounded only at the bottom, holding an inner card with rows in a fixed order:
 * item subtotal, delivery, divider, an optional wallet debit, then the bold total. Each amount is
 * shown as its preformatted string and nothing is added up here, so the total row shows
 * totalWalletPriceDTO as passed, whatever the other rows say.
 */
@Composable
fun cartDelivery(
    modifier: Modifier = Modifier,
    count: Int,
    itemsWalletPriceDTO: WalletPrice,
    deliveryWalletPriceDTO: WalletPrice,
    totalWalletPriceDTO: WalletPrice,
    payedByWallet: WalletPrice
) {
    Box(
        modifier = modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .background(
                colorResource(ColorIds.themed_controller_background),
                RoundedCornerShape(
                    bottomStart = 12.dp,
                    bottomEnd = 12.dp
                )
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(
                    colorResource(ColorIds.themed_light_card_background),
                    RoundedCornerShape(8.dp)
                )
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
        ) {
            // The "{count}" placeholder in the localized title is replaced with count, so count 3
            // puts "3" where the placeholder stood; a template without the placeholder is shown
            // unchanged.
            titledPriceRow(
                stringResource(StringResources.cart__selling_total)
                    .replace("{count}", count.toString()),
                itemsWalletPriceDTO.formattedPriceWithCurrency
            )
            titledPriceRow(
                stringResource(StringResources.buy_now__delivery),
                deliveryWalletPriceDTO.formattedPriceWithCurrency
            )
            AppDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 4.dp),
                colorResource(ColorIds.themed_divider2)
            )
            // The debit row appears only when isPositive reports true for the wallet amount. It is
            // shown as a deduction, with a leading minus sign and the accent colour.
            if (payedByWallet.isPositive()) {
                titledPriceRow(
                    stringResource(StringResources.buy_now__debit),
                    "-" + payedByWallet.formattedPriceWithCurrency,
                    color = colorResource(ColorIds.accent)
                )
            }
            // The positional true is titledPriceRow's bold flag, which picks the larger h4-based
            // style for the total.
            titledPriceRow(
                stringResource(StringResources.payment_total),
                totalWalletPriceDTO.formattedPriceWithCurrency,
                true
            )
        }
    }
}

/**
 * A full-width clickable row with a circular avatar, the name, an optional pro badge and a
 * trailing arrow. The clickable sits before the padding in the modifier chain, so the padded area
 * also responds to taps.
 */
@Composable
fun cartUserGroupPanel(
    modifier: Modifier = Modifier,
    text: String,
    imageUrl: String?,
    isPro: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // remember has no keys, so avatarSizePx is computed on first composition and kept. A later
        // density change would not resize the Glide request, only the drawn size.
        val density = LocalDensity.current
        // Requests the avatar at its on-screen pixel size
        val avatarSizePx = remember { with(density) { 24.dp.toPx() } }
        // imageUrl may be null. Loading and failure both draw the same 24dp EmptyStateAvatar, so
        // the row keeps the same layout whatever the image state.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier
                .padding(end = Spacing.small)
                .size(SizeTokens.size24)
                .clip(CircleShape),
            imageOptions = ImageOptions(
                requestSize = IntSize(avatarSizePx.roundToInt(), avatarSizePx.roundToInt())
            ),
            loading = {
                EmptyStateAvatar(
                    Modifier.size(SizeTokens.size24)
                )
            },
            failure = {
                EmptyStateAvatar(
                    Modifier.size(SizeTokens.size24)
                )
            }
        )
        // The name has no weight, so the Spacer below takes the leftover width instead of the
        // text.
        Text(
            text = text,
            modifier = Modifier
                .padding(end = Spacing.medium),
            color = colorResource(ColorIds.primary_text),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.h6
        )
        if (isPro) {
            ProBadge()
        }
        // weight(1f) takes all remaining width and pushes the arrow to the far end of the row.
        Spacer(Modifier.weight(1f))
        // The back-arrow drawable is rotated 180 degrees to point forward. The null content
        // description keeps accessibility services from announcing it.
        Image(
            painterResource(DrawableIds.ic_arrow_back),
            null,
            Modifier.size(SizeTokens.size20).rotate(180f)
        )
    }
}

/**
 * The caller's modifier gets fillMaxWidth appended, so the button always spans its available
 * width.
 */
@Composable
fun cartValidationButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit
) {
    AppScaffold {
        AppButton(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            content = { Text(text = title) }
        )
    }
}

/**
 * text is passed to GlideImage as the image model, and title is rendered as HTML next to it, on a
 * rounded light-grey background.
 */
@Composable
fun cartValidationBlock(
    modifier: Modifier = Modifier,
    text: String?,
    title: String
) {
    AppScaffold {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.onBackground.extraLightGrey, AppTheme.shapes.medium)
                .padding(Spacing.regular),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // rememberImageComponent with an empty block adds no plugins. ContentScale.Inside only
            // scales the image down to fit 24dp, never up. The loading slot is a same-size Spacer,
            // so the title does not shift while the image loads.
            GlideImage(
                imageModel = { text },
                modifier = Modifier.size(SizeTokens.size24),
                component = rememberImageComponent { },
                imageOptions = ImageOptions(contentScale = ContentScale.Inside),
                loading = { Spacer(Modifier.size(SizeTokens.size24)) }
            )
            // Keyed on title, so the HTML is parsed again only when the title string changes, not
            // on every recomposition.
            val annotatedTitle = remember(title) { HtmlTextConverter.fromHtml2(title) }
            Text(
                text = annotatedTitle,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}


/**
 * One label/value line. The title takes weight(1f), so it fills and wraps, while the price keeps
 * its natural width at the end. color tints only the price; the title always uses primary_text.
 * The default colour is resolved in composition through colorResource.
 */
@Composable
fun titledPriceRow(
    title: String,
    price: String,
    bold: Boolean = false,
    color: Color = colorResource(ColorIds.primary_text)
) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The bold variant is h4 with its font size overridden to 16sp, and the regular variant is
        // body2. Title and price share the chosen style so they line up.
        val style = if (bold) {
            MaterialTheme.typography.h4.copy(fontSize = 16.sp)
        } else {
            MaterialTheme.typography.body2
        }
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = colorResource(ColorIds.primary_text),
            style = style
        )
        Text(
            text = price,
            style = style,
            color = color
        )
    }
}

/**
 * A yellow banner with a shield icon and a message. The verified variant is inset by outer padding
 * and has rounded corners. The unverified variant spans edge to edge with square corners.
 */
@Composable
fun adPageIdentityBlock(
    modifier: Modifier = Modifier,
    text: String,
    isVerified: Boolean
) {
    Row(
        modifier = if (isVerified) {
            modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(
                    colorResource(ColorIds.themed_yellow_info_banner),
                    RoundedCornerShape(8.dp)
                )
                .padding(start = 20.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        } else {
            modifier
                .fillMaxWidth()
                .background(colorResource(ColorIds.themed_yellow_info_banner))
                .padding(start = 20.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(DrawableIds.ic_protect),
            ""
        )
        Text(
            modifier = Modifier
                .padding(start = 12.dp),
            text = text,
            color = colorResource(ColorIds.primary_text),
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * A price column: the current price in bold, and under it an optional struck-through old price. A
 * null or empty price skips the first line completely.
 */
@Composable
fun adPriceUi(
    modifier: Modifier,
    price: String?,
    oldPrice: String?,
    highlight: Boolean,
    showOldPrice: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!price.isNullOrEmpty()) {
            val style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
            // Pink applies only when both flags are true. For example, highlight true with
            // showOldPrice false still gives primary_text, so highlighting only has an effect next
            // to a discount.
            val color = if (showOldPrice && highlight) {
                colorResource(ColorIds.pink)
            } else {
                colorResource(ColorIds.primary_text)
            }
            Text(
                text = price,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        }
        // The caller must pass a non-null oldPrice whenever showOldPrice is true, because the !!
        // operator throws a NullPointerException on null.
        if (showOldPrice) {
            Text(
                text = oldPrice!!,
                color = colorResource(ColorIds.secondary_text),
                textDecoration = TextDecoration.LineThrough,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * An ad card. The item's start/top/end/bottom values become outer margins in dp. It holds a
 * thumbnail, title, price and optional shield icon, then a right-aligned button row showing either
 * Replace alone, or Remove and/or Save for later. Each button hands the same item back to its
 * callback.
 */
@Composable
fun cartAdItemUi(
    modifier: Modifier = Modifier,
    item: CartAdItem,
    onClick: ((CartAdItem) -> Unit)? = null,
    onReplace: (CartAdItem) -> Unit = { },
    onRemove: (CartAdItem) -> Unit = { },
    onSaveForLater: (CartAdItem) -> Unit = { }
) {
    // Modifier order matters here: the outer margins come before the background and clickable, so
    // taps in the margins are ignored. The inner padding comes after, so the whole card surface
    // responds.
    Column(
        modifier = modifier
            .padding(
                start = item.start.dp,
                top = item.top.dp,
                end = item.end.dp,
                bottom = item.bottom.dp
            )
            .background(colorResource(ColorIds.themed_block_background), RoundedCornerShape(8.dp))
            .clickable(
                enabled = onClick != null
            ) {
                // The safe call is needed because onClick is nullable. When it is null the
                // clickable is disabled anyway.
                onClick?.invoke(item)
            }
            .padding(start = 16.dp, top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // While loading, a 64dp box in item.placeholderColor stands in. On failure the
            // placeholder drawable is drawn over that same colour, so the thumbnail slot stays
            // 64dp in every state.
            GlideImage(
                imageModel = { item.ad.firstThumbnailImageUrl },
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(12.dp)),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                loading = { Spacer(Modifier.size(64.dp).background(Color(item.placeholderColor))) },
                failure = {
                    Image(
                        painterResource(
                            DrawableIds.ic_chat_ad_placeholder
                        ),
                        null,
                        Modifier
                            .size(64.dp)
                            .background(Color(item.placeholderColor))
                            .padding(2.dp)
                    )
                }
            )
            // The text column and the shield icon are the weighted children, so they share the
            // width left after the 64dp thumbnail.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(bottom = 6.dp),
                    text = item.ad.title,
                    color = colorResource(ColorIds.primary_text),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.body2
                )
                adPriceUi(
                    modifier = Modifier,
                    price = item.ad.nationalFormattedPrice,
                    oldPrice = item.ad.nationalOldFormattedPrice,
                    highlight = item.highlightPrice,
                    showOldPrice = item.ad.showNationalOldPrice
                )
            }
            // The icon's weight(0.1f) against the column's 1f splits the leftover width 0.1 to 1.
            // For example, 330dp leftover gives the icon about 30dp and the column about 300dp.
            if (item.showIdentityIcon) {
                Image(
                    painterResource(
                        DrawableIds.ic_protect
                    ),
                    null,
                    Modifier.size(24.dp).weight(0.1f)
                )
            }
        }
        // Combined with the 12dp top padding of the next row, the Replace button sits 24dp below
        // the content, while the text buttons sit 12dp below it.
        if (item.showReplaceButton) {
            Spacer(Modifier.size(12.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    end = if (item.showReplaceButton) {
                        16.dp
                    } else {
                        8.dp
                    }
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Replace is exclusive: when showReplaceButton is true, Remove and Save for later are
            // not drawn, whatever their flags say.
            if (item.showReplaceButton) {
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp),
                    onClick = { onReplace(item) },
                    text = stringResource(StringResources.ad_cart_limits__replace),
                    enabled = true
                )
            } else if (item.showRemoveButton || item.showSafeForLaterButton) {
                if (item.showRemoveButton) {
                    TextActionButton(
                        modifier = Modifier.height(32.dp),
                        onClick = { onRemove(item) },
                        text = stringResource(StringResources.cart__remove),
                        color = colorResource(ColorIds.secondary_text),
                        textModifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        enabled = true
                    )
                }
                // The 8dp gap is added only when both text buttons are shown, so a single button
                // has no stray spacing.
                if (item.showRemoveButton && item.showSafeForLaterButton) {
                    Spacer(Modifier.size(8.dp))
                }
                if (item.showSafeForLaterButton) {
                    TextActionButton(
                        modifier = Modifier.height(32.dp),
                        onClick = { onSaveForLater(item) },
                        text = stringResource(StringResources.cart__save_for_later),
                        color = colorResource(ColorIds.secondary_text),
                        textModifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        enabled = true
                    )
                }
            }
        }
    }
}
