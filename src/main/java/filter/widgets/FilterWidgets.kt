/*
 * Draws one filter option as a row with an optional thumbnail followed by a label item. The
 * thumbnail is a local drawable when `skin` is null or empty and `image` is given; otherwise it is
 * loaded from `skin` through Glide, with a placeholder while loading and a tinted icon on failure.
 * No selection state is kept here: the caller passes `selected` and must recompose with the new
 * value after `onClick` reports a change.
 */
package filter.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.shared.compose.widgets.CheckableItem
import classifieds.yalla.shared.compose.widgets.SelectableItem
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import modifiers.loadingPlaceholder

@Composable
fun FilterImageSelectionItem(
    name: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    withImage: Boolean,
    skin: String?,
    image: Int?,
    listItem: Boolean,
) {
    // Tapping anywhere in the row reports the inverse of the current state, so `selected = false`
    // gives `onClick(true)`; the inner label item gets the same callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick.invoke(selected.not()) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With `withImage` false, the row holds only the label item, and `skin` and `image` are
        // ignored.
        if (withImage) {
            val density = LocalDensity.current
            // The remote thumbnail is a fixed 52dp square, and the Glide request size is derived
            // from it; at density 3.0, 52dp rounds to 156 px on each side.
            val imageWidth = 52.dp
            val imageHeight = 52.dp
            // Glide is asked for a bitmap of the displayed size in pixels
            val requestWidth = with(density) { imageWidth.roundToPx() }
            val requestHeight = with(density) { imageHeight.roundToPx() }
            // The local drawable is used only when both conditions hold, so a non-empty `skin`
            // always goes to Glide even when `image` is set.
            if (skin.isNullOrEmpty() && image != null) {
                // The local image is sized by `SizeTokens.imageMini` with 16dp top padding, unlike
                // the 52dp square with 2dp padding on the Glide path.
                Image(
                    painter = painterResource(image),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .size(SizeTokens.imageMini)
                        .clip(RoundedCornerShape(8.dp)),
                    alignment = Alignment.Center,
                )
            } else {
                // The image is cropped to fill the clipped square and fades in when loaded. The
                // loading slot fills that same area, and a failed load shows the placeholder
                // drawable with 8dp padding.
                GlideImage(
                    imageModel = { skin },
                    modifier = Modifier
                        .padding(start = 16.dp, top = 2.dp, bottom = 2.dp)
                        .size(imageWidth, imageHeight)
                        .clip(RoundedCornerShape(8.dp)),
                    component = rememberImageComponent {
                        +CrossfadePlugin()
                    },
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Crop,
                        requestSize = IntSize(requestWidth, requestHeight),
                    ),
                    loading = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .loadingPlaceholder(),
                        )
                    },
                    failure = {
                        Icon(
                            painter = painterResource(DrawableIds.ic_placeholder),
                            contentDescription = null,
                            modifier = Modifier.padding(8.dp),
                            tint = colorResource(ColorIds.divider_grey),
                        )
                    }
                )
            }
        }
        // `listItem` selects the checkbox-style `CheckableItem`; otherwise `SelectableItem` is
        // used, with `preventDeletion` set to true.
        if (listItem) {
            CheckableItem(
                name = name,
                checked = selected,
                onClick = onClick,
            )
        } else {
            SelectableItem(
                name,
                selected,
                onClick,
                preventDeletion = true,
            )
        }
    }
}
