/*
 * Declares the typography composition local. Its fallback, used when no theme provides one, fills
 * each listed AppTypography style with TextStyle.Default. Because it is static, providing a new
 * value recomposes the whole subtree, not only the places that read it.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

val LocalAppTypography = staticCompositionLocalOf {
    TextStyle.Default.let {
        AppTypography(
            regular12 = it,
            regular13 = it,
            regular14 = it,
            medium16 = it,
            caption = it,
            message = it,
            headline32 = it,
            badge = it,
            body1 = it,
            body2 = it,
            body3 = it,
            bold16 = it,
            bold18 = it,
            bold24 = it,
            h1 = it,
            h2 = it,
            h3 = it,
            h4 = it,
            h5 = it,
            h6 = it,
            body4 = it
        )
    }
}
