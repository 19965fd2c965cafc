/*
 * Draws the ic_favorites drawable as an Icon with no content description, so accessibility
 * services treat it as decorative and read no label.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R

object ComposableSingletonsTopAppBarKt14 {

    @Composable
    fun invoke() {
        Icon(
            painterResource(
                R.drawable.ic_favorites
            ), null
        )
    }
}
