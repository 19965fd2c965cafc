/*
 * Draws one tip row from a CompletenessTipModel: an icon, optionally over a filled circle, then
 * the title and an optional subtitle, then either an edit button or a spacer. Glide loads the
 * icon, and while it loads or if it fails, NotCompleted shows the unchecked drawable in its place.
 * Only the completed state shows the edit button, which calls onClick; the row itself takes no
 * clicks.
 */
package app.completenesstip.composables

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
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R

@Composable
fun CompletenessTipItem(
    item: CompletenessTipModel,
    isCompleted: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Start padding uses Spacing.edge while the other sides use Spacing.gap, and the 48 dp minimum
    // height holds even for a one-line title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .background(Color(item.bgColor), AppTheme.shapes.card)
            .padding(
                start = Spacing.edge,
                top = Spacing.gap,
                end = Spacing.gap,
                bottom = Spacing.gap,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The Box stacks the circle and the icon at the same centre, so the icon sits in the
        // middle of the circle when both are drawn.
        Box(contentAlignment = Alignment.Center) {
            // With no icon background colour, no circle is drawn and the Box takes the icon's
            // size.
            item.iconBgColor?.let {
                val iconBgColor = Color(it)
                val size = SizeTokens.iconBackground
                Canvas(modifier = Modifier.size(size)) {
                    drawCircle(iconBgColor)
                }
            }
            val imageSize = SizeTokens.icon
            // The image is requested at its displayed size in pixels
            val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
            // The lambda hands item.iconImage to Glide as the model.
            GlideImage(
                imageModel = { item.iconImage },
                modifier = Modifier.size(imageSize),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight,
                    requestSize = IntSize(imageSizePx, imageSizePx),
                ),
                failure = { NotCompleted() },
                loading = { NotCompleted() },
            )
        }

        // The gap before the text depends on the icon: Spacing.edge after a drawn circle,
        // Spacing.gap after a bare icon.
        Spacer(modifier = Modifier.width(if (item.iconBgColor != null) Spacing.edge else Spacing.gap))

        // weight(1f) gives the text all width left after the icon and trailing element, so long
        // titles wrap rather than push the button out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.tipTitle,
                style = AppTheme.typography.title,
                color = AppTheme.colors.content.text,
            )
            item.tipSubTitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = Spacing.gap),
                    style = AppTheme.typography.subtitle,
                    color = AppTheme.colors.content.text,
                )
            }
        }

        // The edit button is pinned to the top of the row; otherwise a Spacer adds Spacing.gap to
        // the end padding.
        if (isCompleted) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.align(Alignment.Top).size(SizeTokens.iconButton),
                content = {
                    Icon(
                        painterResource(R.drawable.ic_action_edit),
                        contentDescription = null,
                        tint = AppTheme.colors.content.icon
                    )
                },
            )
        } else {
            Spacer(modifier = Modifier.width(Spacing.gap))
        }
    }
}

/**
 * Placeholder for the tip icon, with no content description.
 */
@Composable
private fun NotCompleted() {
    Image(
        painter = painterResource(id = R.drawable.ic_check_unpressed),
        contentDescription = null,
        alignment = Alignment.Center,
    )
}
