/*
 * Renders a business's extended contact card in Jetpack Compose, plus a shimmer placeholder with a
 * similar shape. `panel` turns each supplied contact field into a composable lambda and draws them
 * in one rounded column, with a divider between neighbouring entries. Taps go to optional
 * callbacks. Most entries share the icon-text-arrow row in `defaultItem`, while phones, working
 * hours and the map have their own layouts. The only state is a remembered toggle inside each
 * working-hours entry; `panelShimmer` and `socialItem` stand apart from `panel` and take no part
 * in its data flow.
 */
package classifieds.yalla.features.business.contacts.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources4.StringResources
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppAnimations
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.SmallMap
import classifieds.yalla.shared.getDefaultZoom
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.rememberCameraPositionState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Loading placeholder. It draws a centred row of four round social placeholders above four bar
 * rows. Everything sits inside the caller's `paddingValues` and fills the available space.
 */
@Composable
internal fun panelShimmer(paddingValues: PaddingValues) {
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is fixed at four and does not depend on any loaded data.
            repeat(4) {
                socialItemShimmer()
            }
        }
        // Three 48dp bars and one 120dp bar. Each `itemShimmer` row adds 16dp of padding on every
        // side, so the first three rows take 80dp each.
        itemShimmer(48.dp)
        itemShimmer(48.dp)
        itemShimmer(48.dp)
        itemShimmer(120.dp)
    }
}

/**
 * `clickable` is applied before `padding`, so the 10dp padding ring is also part of the tap
 * target. The icon is a string model loaded by Glide and fitted inside a 60dp box whose bottom 4dp
 * is padding, so the image area is 56dp tall.
 */
@Composable
internal fun socialItem(icon: String, title: String, onItemCLick: () -> Unit) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .clickable(onClick = onItemCLick)
            .padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GlideImage(
            imageModel = { icon },
            modifier = Modifier.size(60.dp).padding(bottom = 4.dp),
            imageOptions = ImageOptions(contentScale = ContentScale.Fit)
        )
        Text(
            text = title,
            color = colorResource(id = ColorIds.secondary_text),
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Placeholder for one social entry: a 45dp circle over a 56x16dp pill, both with the infinite
 * shimmer highlight.
 */
@Composable
private fun socialItemShimmer() {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.padding(bottom = 8.dp).size(45.dp).placeholder(
                visible = true,
                color = colorResource(id = ColorIds.shimmer_item),
                shape = CircleShape,
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = colorResource(id = ColorIds.shimmer_reflection),
                    animationSpec = AppAnimations.infiniteSpec
                )
            )
        )
        Box(
            modifier = Modifier.width(56.dp).height(16.dp).placeholder(
                visible = true,
                color = colorResource(id = ColorIds.shimmer_item),
                shape = RoundedCornerShape(16.dp),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = colorResource(id = ColorIds.shimmer_reflection),
                    animationSpec = AppAnimations.infiniteSpec
                )
            )
        )
    }
}

/**
 * Two-state entry toggled by tapping. It starts as a title row with its arrow rotated 90 degrees;
 * a tap switches to a days/hours row with the arrow at -90, and a tap there switches back. All
 * three `CharSequence` arguments are cast to `AnnotatedString`, so at runtime they must actually
 * be that type or the cast throws.
 */
@Composable
private fun workingTimeItem(
    title: CharSequence,
    days: CharSequence,
    hours: CharSequence
) {
    // Kept with `remember`, so the toggle survives recomposition but returns to `true` whenever
    // this entry leaves and re-enters composition.
    var expanded by remember { mutableStateOf(true) }

    if (expanded) {
        // `defaultItem` draws nothing for an empty title, which would leave no tap target to
        // switch states; `panel` only creates this entry when the title is non-empty.
        defaultItem(
            painter = painterResource(id = DrawableIds.ic_clock),
            iconTint = colorResource(id = ColorIds.themed_icon_tint),
            title = title as AnnotatedString,
            rotation = 90
        ) { expanded = false }
    } else {
        // The whole row, including its padding, is clickable and returns to the title state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = DrawableIds.ic_clock),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 8.dp),
                tint = colorResource(id = ColorIds.themed_icon_tint)
            )
            // Both texts carry `weight(1f)`, so days and hours split the width between the clock
            // icon and the arrow equally.
            Row(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = days as AnnotatedString,
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp),
                    color = colorResource(id = ColorIds.primary_text),
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = hours as AnnotatedString,
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp),
                    color = colorResource(id = ColorIds.primary_text),
                    style = MaterialTheme.typography.body1
                )
            }
            // Top padding of 8dp lines the arrow up with the 8dp-padded texts, because this row
            // uses `Alignment.Top`.
            Icon(
                painter = painterResource(id = DrawableIds.ic_arrow_next),
                contentDescription = null,
                modifier = Modifier
                    .rotate(-90f)
                    .padding(top = 8.dp),
                tint = colorResource(id = ColorIds.themed_icon_tint)
            )
        }
    }
}

@Composable
private fun contactsDivider() {
    AppDivider(color = colorResource(id = ColorIds.themed_divider2))
}

/**
 * Shared single-line row. It returns without drawing anything when `title` is empty, so callers
 * may pass text that might be blank. With the default `Color.Unspecified`, Compose's `Icon`
 * applies no tint and the drawable keeps its own colours. `rotation` is in degrees and turns only
 * the trailing arrow.
 */
@Composable
private fun defaultItem(
    painter: Painter,
    iconTint: Color = Color.Unspecified,
    title: AnnotatedString,
    rotation: Int = 0,
    showArrow: Boolean = true,
    onClick: () -> Unit
) {
    if (title.isNotEmpty())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 8.dp),
                tint = iconTint
            )
            // `weight(1f)` lets the text take all width the icon and arrow leave, which pushes the
            // arrow to the end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colorResource(id = ColorIds.primary_text),
                style = MaterialTheme.typography.body1
            )
            if (showArrow) {
                Icon(
                    painter = painterResource(id = DrawableIds.ic_arrow_next),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation.toFloat()),
                    tint = colorResource(id = ColorIds.themed_icon_tint)
                )
            }
        }
}

/**
 * One phone number followed by up to three messenger badges, each drawn only when its flag is set,
 * always in the order Viber, Telegram, WhatsApp. Viber uses `Image` and the others use `Icon` with
 * no tint, so all three keep their original colours.
 */
@Composable
private fun phoneItem(phones: ExtendedContacts.Phones) {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = phones.phone,
            modifier = Modifier.padding(end = 12.dp),
            color = colorResource(id = ColorIds.primary_text),
            style = MaterialTheme.typography.body1
        )
        if (phones.assignedViber) {
            Image(
                painter = painterResource(id = DrawableIds.ic_viber_small),
                contentDescription = null,
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 4.dp)
            )
        }
        if (phones.assignedTelegram) {
            Icon(
                painter = painterResource(id = DrawableIds.ic_contacts_telegram),
                contentDescription = null,
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 4.dp),
                tint = Color.Unspecified
            )
        }
        if (phones.assignedWhatsApp) {
            Icon(
                painter = painterResource(id = DrawableIds.ic_whatsapp),
                contentDescription = null,
                modifier = Modifier
                    .size(25.dp)
                    .padding(start = 4.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * One phone icon next to a column listing every number and then an accent-coloured call text. Only
 * that text is clickable; the number rows themselves take no taps.
 */
@Composable
private fun phonesContainer(phones: List<ExtendedContacts.Phones>, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.ic_phone),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .padding(end = 8.dp),
            tint = colorResource(id = ColorIds.themed_icon_tint),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            // Numbers appear in list order. With an empty list only the call text would remain,
            // but `panel` adds this container only for a non-empty list.
            phones.forEach { phoneItem(it) }
            Text(
                text = stringResource(StringResources.ad_page_call_button),
                modifier = Modifier.clickable { onClick.invoke() },
                color = colorResource(id = ColorIds.accent),
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * The title row and the map are each optional: a null `title` drops the row and a null `location`
 * drops the map, so either can appear alone.
 */
@Composable
private fun mapItem(
    title: String?,
    location: LatLng?,
    showArrow: Boolean = true,
    onMapClick: (LatLng) -> Unit,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        title?.let {
            defaultItem(
                painter = painterResource(id = DrawableIds.ic_tiny_location_pin),
                title = AnnotatedString(title),
                showArrow = showArrow,
                onClick = onClick
            )
        }
        location?.let { latLng ->
            val position = rememberCameraPositionState {
                this.position = CameraPosition.fromLatLngZoom(latLng, getDefaultZoom())
            }

            // Each recomposition builds the target position and assigns it only when it differs.
            // For example, a move from point A to point B gives a different position, which is
            // written; an unchanged location writes nothing.
            CameraPosition.fromLatLngZoom(latLng, getDefaultZoom()).let {
                if (position.position != it) {
                    position.position = it
                }
            }
            // The 152dp height includes 16dp of padding on each side, leaving a 120dp-tall map
            // area. `clip` comes after `padding`, so the rounded shape applies to that inner area.
            // The style is loaded from a raw resource on every composition.
            SmallMap(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .padding(16.dp)
                    .clip(MaterialTheme.shapes.medium),
                state = position,
                onMapClick = onMapClick,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                    LocalContext.current,
                    ResourceIds.map_style
                ),
                showPin = false,
                showCircle = true
            )
        }
    }
}

/**
 * Every parameter is optional. Callbacks are invoked with `?.`, so a missing handler turns the
 * matching tap into a no-op rather than hiding the entry.
 */
@Composable
internal fun panel(
    phones: List<ExtendedContacts.Phones> = listOf(),
    whatsApp: String? = null,
    email: String? = null,
    website: String? = null,
    workingTimeTitle: CharSequence? = null,
    workingTimeFirst: CharSequence? = null,
    workingTimeSecond: CharSequence? = null,
    mapTitle: String? = null,
    location: LatLng? = null,
    showArrow: Boolean = true,
    onPhonesClick: (() -> Unit)? = null,
    onWhatsAppClick: (() -> Unit)? = null,
    onEmailClick: (() -> Unit)? = null,
    onWebsiteClick: (() -> Unit)? = null,
    onMapItemClick: (() -> Unit)? = null,
    onMapClick: (() -> Unit)? = null

) {
    // The entries are collected first so their count is known before drawing, which decides where
    // dividers go. The order is always phones, WhatsApp, email, website, working time, then map.
    val items = buildList<@Composable () -> Unit> {
        if (phones.isNotEmpty()) {
            add { phonesContainer(phones = phones) { onPhonesClick?.invoke() } }
        }
        // `whatsApp` acts only as a presence flag here: the row shows a fixed string resource, not
        // the value itself.
        if (!whatsApp.isNullOrEmpty()) {
            add {
                defaultItem(
                    painter = painterResource(id = DrawableIds.ic_whatsapp),
                    title = AnnotatedString(stringResource(StringResources.pro_accounts_write_whatsapp))
                ) { onWhatsAppClick?.invoke() }
            }
        }
        if (!email.isNullOrEmpty()) {
            add {
                defaultItem(
                    painter = painterResource(id = DrawableIds.ic_mail),
                    iconTint = colorResource(id = ColorIds.themed_icon_tint),
                    title = AnnotatedString(email)
                ) { onEmailClick?.invoke() }
            }
        }
        if (!website.isNullOrEmpty()) {
            add {
                defaultItem(
                    painter = painterResource(id = DrawableIds.ic_web_site),
                    iconTint = colorResource(id = ColorIds.themed_icon_tint),
                    title = AnnotatedString(website)
                ) { onWebsiteClick?.invoke() }
            }
        }
        // When the title is non-empty, `workingTimeFirst` and `workingTimeSecond` must be
        // non-null, or `!!` throws while this entry is composed.
        if (!workingTimeTitle.isNullOrEmpty()) {
            add {
                workingTimeItem(
                    title = workingTimeTitle,
                    days = workingTimeFirst!!,
                    hours = workingTimeSecond!!
                )
            }
        }
        // The entry is added when either value is non-null. An empty `mapTitle` with no location
        // still adds it, but it then draws nothing while still getting a divider.
        if (mapTitle != null || location != null) {
            add {
                mapItem(
                    title = mapTitle,
                    location = location,
                    showArrow = showArrow,
                    onMapClick = { onMapClick?.invoke() }
                ) { onMapItemClick?.invoke() }
            }
        }
    }

    // `padding` comes before `background`, so the 16dp margin stays outside the rounded background
    // and the entries sit flush against its edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .background(
                color = colorResource(id = ColorIds.themed_contacts_container_background),
                shape = RoundedCornerShape(16.dp)
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // With three entries, `lastIndex` is 2 and dividers follow indexes 0 and 1 only, giving
        // two dividers. With no entries, `lastIndex` is -1, the loop never runs, and an empty
        // container is drawn.
        val lastIndex = items.size - 1
        items.forEachIndexed { index, item ->
            item.invoke()
            if (index != lastIndex) {
                contactsDivider()
            }
        }
    }


}

/**
 * One placeholder row: a 30dp circle and then a bar of the given `height`, with 16dp of padding
 * around the row.
 */
@Composable
private fun itemShimmer(height: Dp) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Box(
            modifier = Modifier.padding(end = 8.dp).size(30.dp).placeholder(
                visible = true,
                color = colorResource(id = ColorIds.shimmer_item),
                shape = CircleShape,
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = colorResource(id = ColorIds.shimmer_reflection),
                    animationSpec = AppAnimations.infiniteSpec
                )
            )
        )
        Box(
            modifier = Modifier.fillMaxWidth().height(height).placeholder(
                visible = true,
                color = colorResource(id = ColorIds.shimmer_item),
                shape = RoundedCornerShape(16.dp),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = colorResource(id = ColorIds.shimmer_reflection),
                    animationSpec = AppAnimations.infiniteSpec
                )
            )
        )
    }
}
