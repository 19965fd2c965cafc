/*
 * Draws the back-arrow drawable as a Material icon, tinted by the current content colour.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R

/**
 * Реализация содержимого для backArrowIcon singleton.
 */
object BackArrowIcon {
    @Composable
    fun render() {
        // A null content description marks the icon as decorative, so screen readers skip it.
        Icon(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            contentDescription = null,
        )
    }
}
