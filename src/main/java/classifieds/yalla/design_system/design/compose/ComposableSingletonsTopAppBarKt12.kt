/*
 * Draws the ic_back_arrow drawable as an Icon. The null content description marks it as
 * decorative, so accessibility services announce no label for it.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R

object ComposableSingletonsTopAppBarKt12 {

    @Composable
    fun invoke() {
        Icon(
            painterResource(
                R.drawable.ic_back_arrow
            ), null
        )
    }
}
