/*
 * Renders one CompletenessTipModel as a stateless Compose row that recomposes only from the model
 * passed in. The model's colour values are wrapped with Color, the icon is loaded by Glide through
 * landscapist's GlideImage, and the texts take their colours and type from AppTheme. Nothing in
 * the row is clickable.
 */
package tips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.ads_presentation.model.CompletenessTipModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * One completeness tip: a rounded card in the tip's background colour with its icon (on the icon
 * background colour when given), title and optional subtitle.
 */
@Composable
fun CompletenessTip(tip: CompletenessTipModel) {
    // Modifier order matters here. clip comes before background, so the colour is cut to the 12 dp
    // corners. padding comes last, so the content sits inside the coloured area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(tip.bgColor))
            .padding(Spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // imageModel is a lambda that is read when the image loads. The 40 dp circle is filled
        // with the icon background and then padded by Spacing.small, so the icon draws inside a
        // ring and Fit keeps its proportions.
        GlideImage(
            imageModel = { tip.iconImage },
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(tip.iconBgColor?.let { Color(it) } ?: Color.Transparent)
                .padding(Spacing.small),
            imageOptions = ImageOptions(contentScale = ContentScale.Fit)
        )
        // weight(1f) gives the texts the width left beside the icon, so a long title wraps instead
        // of widening the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xsmall)) {
            Text(
                text = tip.tipTitle,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.bold16
            )
            // Without a subtitle nothing is emitted, and spacedBy adds no gap after the title.
            tip.tipSubTitle?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.regular14
                )
            }
        }
    }
}
