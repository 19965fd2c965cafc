/*
 * Draws a full-width, 24 dp tall band filled with the pale_grey color to act as a feed divider.
 * dividerContent shows that same band inside AppTheme.
 */
package classifieds.yalla.features.search.recommendation.renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.theme.AppTheme
import com.lalafo.R.color as ColorIds

val dividerSpacer: @Composable () -> Unit = {
    Spacer(
        modifier = Modifier.fillMaxWidth().height(24.dp)
            .background(colorResource(ColorIds.pale_grey)),
    )
}

/**
 * Passes dividerSpacer itself as the theme's content lambda, so the band is the only thing drawn
 * inside AppTheme.
 */
val dividerContent: @Composable () -> Unit = {
    AppTheme(content = dividerSpacer)
}
