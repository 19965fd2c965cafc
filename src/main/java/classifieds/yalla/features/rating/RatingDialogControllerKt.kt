/*
 * Defines a composable lambda, run inside an AnimatedContent scope, that shows any value it is
 * given as large bold text in the accent colour.
 */
package classifieds.yalla.features.rating

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lalafo.R.color as ColorIds

/**
 * The value becomes text through string interpolation, so its toString decides what shows; the
 * line height is smaller than the font size, which tightens the vertical space of the 40sp glyphs.
 */
val ratingDialogLambda: @Composable AnimatedContentScope.(Any) -> Unit = { transition ->
    Text(
        text = "$transition",
        modifier = Modifier
            .padding(vertical = 16.dp),
        color = colorResource(id = ColorIds.accent),
        fontSize = 40.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 30.sp,
    )
}
