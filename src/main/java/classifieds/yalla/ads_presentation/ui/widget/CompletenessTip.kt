/*
 * Renders one completeness tip as a rounded, colored row: an icon on an optional circular
 * background, a title with an optional subtitle, and then either an arrow button or a small
 * trailing gap. The icon is loaded from item.iconImage through Glide, and the unchecked-mark image
 * shows while it loads or if it fails. Callers turn the button on with showEdit and receive its
 * clicks through onEditClick; the row itself has no click handler.
 */
package classifieds.yalla.ads_presentation.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.ads_presentation.model.CompletenessTipModel
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.drawable as DrawableIds

/**
 * Has no content description and is centered in the icon slot.
 */
@Composable
private fun NotCompleted() {
    Image(
        painter = painterResource(id = DrawableIds.ic_check_unpressed),
        contentDescription = null,
        alignment = Alignment.Center
    )
}

@Composable
fun CompletenessTipItem(item: CompletenessTipModel, showEdit: Boolean = false, onEditClick: () -> Unit = {}) {
    // The row is at least 48dp tall, and its item.bgColor background is drawn in the theme's
    // medium shape. The end padding is smaller than the start padding because the trailing button
    // or spacer adds its own space.
    Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .background(Color(item.bgColor), AppTheme.shapes.medium)
                .padding(
                    start = Spacing.medium,
                    top = Spacing.small,
                    end = Spacing.small,
                    bottom = Spacing.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The circle is drawn only when iconBgColor is set. Since the Box centers its
            // children, the icon is drawn over the middle of the circle.
            item.iconBgColor?.let { bgColor ->
                val color = Color(bgColor)
                Canvas(
                    modifier = Modifier.size(AppDimens.iconBgSize),
                    onDraw = { drawCircle(color) }
                )
            }

            // Glide is asked for a square bitmap at the icon's on-screen pixel size. For example,
            // an icon size of 24dp at density 2.0 would request 48 by 48 pixels.
            val size = LocalDensity.current.run { AppDimens.iconSize.roundToPx() }

            // The unchecked mark stands in while the icon loads or when it fails to load
            GlideImage(
                imageModel = { item.iconImage },
                modifier = Modifier.size(AppDimens.iconSize),
                imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillHeight,
                        requestSize = IntSize(size, size)),
                loading = { NotCompleted() },
                failure = { NotCompleted() }
            )
        }

        // The gap after the icon is wider when the circle is drawn, so the text keeps its distance
        // from the circle.
        Spacer(Modifier.width(if (item.iconBgColor != null) Spacing.medium else Spacing.small))

        // Weight 1 gives the text column all the width left after the icon and the trailing
        // element, so long text wraps instead of pushing the button out of the row.
        Column(
                modifier = Modifier.weight(1f)
        ) {
            Text(
                text = item.tipTitle,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title
            )
            item.tipSubTitle?.let { subTitle ->
                Text(
                    text = subTitle,
                    modifier = Modifier.padding(top = Spacing.small),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )
            }
        }
        // With showEdit set, the arrow button is pinned to the top of the row. Otherwise a small
        // spacer takes its place, so the text still stops short of the row's end.
        if (showEdit) {
            IconButton(
                onClick = onEditClick,
                modifier = Modifier
                    .align(alignment = Alignment.Top)
                    .size(AppDimens.buttonSize)
            ) {
                Icon(
                    painter = painterResource(id = DrawableIds.ic_next),
                    contentDescription = null,
                    tint = AppTheme.colors.text.primary
                )
            }
        } else {
            Spacer(
                modifier = Modifier.width(Spacing.small)
            )
        }
    }
}
