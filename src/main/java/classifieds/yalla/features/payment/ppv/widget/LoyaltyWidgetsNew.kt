/*
 * A composable card in the primary colour and card shape that shows an optional remote image
 * beside a localized message about a reached limit. The placeholders in the message template are
 * replaced with the given numbers and category name.
 */
package classifieds.yalla.features.payment.ppv.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.string as StringResources
import localization.localizedString
import androidx.compose.ui.graphics.Color

@Composable
fun TopBlueCard(
    currentLimit: Int,
    maxLimit: Int,
    categoryName: String,
    imageUrl: String?,
) {
    // Modifier order matters here: the first padding sits outside the background and acts as
    // spacing, and the second sits inside it around the content.
    Row(
        modifier = Modifier
            .padding(top = Spacing.outerPadding, bottom = Spacing.outerPadding)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 78.dp)
            .background(AppTheme.colors.primary, AppTheme.shapes.card)
            .padding(
                start = Spacing.horizontalPadding,
                top = Spacing.innerPadding,
                end = Spacing.horizontalPadding,
                bottom = Spacing.innerPadding
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageSize = 70.dp
        // A null or empty URL skips the image, leaving the text as the Row's only child, and the
        // image's own padding shrinks the loaded picture inside its 70dp box.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            GlideImage(
                modifier = Modifier
                    .size(imageSize)
                    .padding(Spacing.innerPadding),
                imageModel = { imageUrl }
            )
        }
        // This is plain text substitution: with current 3, max 5 and category "Cars",
        // "{current_limit}" becomes "3", "{max_limit}" becomes "5" and "{category_name}" becomes
        // "Cars". A placeholder absent from the translation is simply not substituted.
        val requiredNumbersText = localizedString(StringResources.ppv_limit_reached)
            .replace("{current_limit}", currentLimit.toString())
            .replace("{max_limit}", maxLimit.toString())
            .replace("{category_name}", categoryName)

        Text(
            text = requiredNumbersText,
            color = Color.White,
            style = AppTheme.typography.headline,
        )
    }
}
