/*
 * Compose pieces for a business-profile feed: a promotional banner, a count header, a profile card
 * and a shimmering skeleton of that card. The banner stores its own laid-out size in state and
 * passes it to the background-drawing modifier. Because of this, the gradient gets the real size
 * one layout pass later and starts from 0x0. Cards load a banner and a round avatar through Glide
 * at pixel sizes the caller supplies. Each card also reports a view once per item id.
 */
package classifieds.yalla.features.business.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppAnimations
import classifieds.yalla.features.business.BusinessProfileFeedItem
import classifieds.yalla.features.business.util.drawBusinessProfileBannerBackground
import classifieds.yalla.shared.compose.widgets.textButton
import com.bumptech.glide.request.RequestOptions
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

/**
 * The isPro flag switches the illustration and the first two gradient colors, while the third
 * color stays fixed. Only the text button calls onBannerClicked; the rest of the row is not
 * clickable.
 */
@Composable
fun bannerView(
    modifier: Modifier = Modifier,
    onBannerClicked: () -> Unit,
    isPro: Boolean = false
) {
    // Measured banner size, used to draw the gradient background
    var size by remember { mutableStateOf(IntSize(0, 0)) }
    // With isPro the pair is blue/cyan_light; without it the pair is green/green_light.
    val color1 = colorResource(if (isPro) ColorIds.blue else ColorIds.green)
    val color2 = colorResource(if (isPro) ColorIds.cyan_light else ColorIds.green_light)
    val color3 = colorResource(ColorIds.purple_start)
    // Writing size from onGloballyPositioned recomposes the row, so
    // drawBusinessProfileBannerBackground receives the measured size on the next pass. On the
    // first pass it receives the initial 0x0.
    Row(
        modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates -> size = coordinates.size }
            .drawBusinessProfileBannerBackground(size, color1, color2, color3),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        // The content description is null, so accessibility services treat the image as
        // decorative. The 24dp end padding keeps the image off the text column.
        Image(
            painterResource(if (isPro) DrawableIds.img_pro_shop else DrawableIds.ic_pro_account_shop),
            null,
            Modifier.padding(end = 24.dp)
        )
        // The column is fixed at 160dp, so the title wraps inside that width. SpaceBetween places
        // the image and the column at opposite ends.
        Column(
            Modifier
                .width(160.dp)
                .padding(top = 16.dp, end = 24.dp, bottom = 16.dp)
        ) {
            Text(
                stringResource(StringResources.pro_account_banner_title),
                Modifier.padding(bottom = 12.dp),
                colorResource(ColorIds.white),
                fontSize = 16.sp,
                style = MaterialTheme.typography.subtitle1
            )
            // This button is the banner's only click target.
            textButton(
                onClick = onBannerClicked,
                text = stringResource(StringResources.profile_know_more),
                textColor = colorResource(ColorIds.dark_indigo)
            )
        }
    }
}

/**
 * The isLoyalty flag picks one of two plural-free format strings, and adsCount fills both. For
 * example, 12 is substituted into whichever string is chosen.
 */
@Composable
fun header(adsCount: Int, isLoyalty: Boolean) {
    Text(
        when {
            isLoyalty -> stringResource(StringResources.loyalty_business_total, adsCount)
            else -> stringResource(StringResources.all_business_profiles_count, adsCount)
        },
        color = colorResource(ColorIds.primary_text),
        fontSize = 16.sp,
        style = MaterialTheme.typography.subtitle1
    )
}

/**
 * A rounded, bordered card for one profile. The avatarSize and bannerSize values are handed to
 * Glide as requestSize for the two images.
 */
@Composable
fun item(
    item: BusinessProfileFeedItem,
    avatarSize: IntSize,
    bannerSize: IntSize,
    onItemClickAction: (BusinessProfileFeedItem) -> Unit,
    onViewBusinessProfile: () -> Unit
) {
    // Keyed on item.id(), the effect runs onViewBusinessProfile when the card enters composition
    // and again only if the id changes. Recompositions with the same id do not call it again, but
    // leaving and re-entering composition does.
    LaunchedEffect(item.id()) { onViewBusinessProfile() }
    // The clip comes before clickable, so the press indication stays inside the 12dp rounded
    // corners drawn by the border.
    Column(
        Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                colorResource(ColorIds.themed_box_border_color),
                RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable { onItemClickAction(item) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box is 88dp tall while the banner is 80dp. The 64dp avatar, aligned BottomCenter,
        // spans 24dp to 88dp, so it overlaps the banner's lower 56dp and hangs 8dp below it.
        Box(Modifier.height(88.dp), contentAlignment = Alignment.TopStart) {
            // The loading and failure slots draw the same flat shimmer_item fill, so a banner that
            // failed to load looks the same as one still loading.
            GlideImage(
                imageModel = { item.bannerUrl },
                Modifier
                    .fillMaxWidth()
                    .height(80.dp),
                component = rememberImageComponent {},
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop,
                    requestSize = bannerSize
                ),
                loading = {
                    Box(Modifier.matchParentSize().background(colorResource(ColorIds.shimmer_item)))
                },
                failure = {
                    Box(Modifier.matchParentSize().background(colorResource(ColorIds.shimmer_item)))
                }
            )
            // Glide circle-crops the avatar. There is no loading or failure slot, so the area
            // shows only the success painter.
            GlideImage(
                imageModel = { item.iconUrl },
                Modifier
                    .size(64.dp)
                    .align(Alignment.BottomCenter),
                requestOptions = { RequestOptions().circleCrop() },
                component = rememberImageComponent {},
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Fit,
                    requestSize = avatarSize
                ),
                success = { _, painter ->
                    Image(painter, null, Modifier.matchParentSize())
                }
            )
        }
        // The name is limited to one line and ends with an ellipsis when it is too long.
        Text(
            item.name,
            Modifier.padding(start = 12.dp, top = 18.dp, end = 12.dp),
            colorResource(ColorIds.primary_text),
            fontSize = 16.sp,
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The text shows adsCount as given, so on this feed item it is already a displayable
        // string, not the Int that header formats.
        Text(
            item.adsCount,
            Modifier.padding(start = 12.dp, top = 5.dp, end = 12.dp, bottom = 18.dp),
            colorResource(ColorIds.secondary_text),
            fontSize = 12.sp,
            style = MaterialTheme.typography.body2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The skeleton follows the card's banner and two text lines but has no avatar. The color parameter
 * tints only the banner block; the line bars always use shimmer_item. The column uses fillMaxSize,
 * so it fills whatever bounds the parent gives it.
 */
@Composable
fun placeholder(color: Color) {
    Column(
        Modifier
            .fillMaxSize()
            .border(
                1.dp,
                colorResource(ColorIds.themed_box_border_color),
                RoundedCornerShape(12.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This 80dp block matches the card's banner height and shares the infinite shimmer
        // animation from AppAnimations.
        Box(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .placeholder(
                    true,
                    color,
                    RoundedCornerShape(12.dp),
                    PlaceholderHighlight.shimmer(colorResource(ColorIds.shimmer_reflection), AppAnimations.infiniteSpec)
                )
        )
        // The 140dp bar stands in for the name line, using the same start, top and end padding as
        // the name text.
        Box(
            Modifier
                .padding(start = 12.dp, top = 18.dp, end = 12.dp)
                .size(140.dp, 12.dp)
                .placeholder(
                    true,
                    colorResource(ColorIds.shimmer_item),
                    RoundedCornerShape(12.dp),
                    PlaceholderHighlight.shimmer(colorResource(ColorIds.shimmer_reflection), AppAnimations.infiniteSpec)
                )
        )
        // The 100dp bar stands in for the ads-count line. Its 27dp bottom padding sets the
        // skeleton's height below the bars.
        Box(
            Modifier
                .padding(start = 12.dp, top = 18.dp, end = 12.dp, bottom = 27.dp)
                .size(100.dp, 12.dp)
                .placeholder(
                    true,
                    colorResource(ColorIds.shimmer_item),
                    RoundedCornerShape(12.dp),
                    PlaceholderHighlight.shimmer(colorResource(ColorIds.shimmer_reflection), AppAnimations.infiniteSpec)
                )
        )
    }
}
