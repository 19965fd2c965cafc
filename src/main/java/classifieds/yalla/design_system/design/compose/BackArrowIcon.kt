/*
 * Draws the back-arrow drawable as an Icon, used as the content of the IconButton in
 * backNavigationIcon.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R

/**
 * With a null contentDescription, no spoken label is set for the arrow itself.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back_arrow),
        contentDescription = null,
    )
}
