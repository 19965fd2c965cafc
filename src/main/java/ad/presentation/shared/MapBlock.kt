/*
 * Shows a large dropdown row with a map-shape icon that calls the caller's click handler, then
 * emits the caller's map content right after it.
 */
package ad.presentation.shared

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.DropdownLarge

@Composable
fun MapBlock(modifier: Modifier = Modifier, onButtonClick: () -> Unit,
             text: String, subText: String = "", showBadge: Boolean = true, map: @Composable () -> Unit) {
    DropdownLarge(modifier = modifier, title = text, subTitle = subText, enabled = showBadge, iconSize = 180f,
        onClick = onButtonClick,
        icon = { Icon(painter = painterResource(R.drawable.shape_map), contentDescription = null) },
        isError = false)
    // No wrapping layout is used, so the dropdown and the map content become separate children of
    // whatever layout calls MapBlock.
    map()
}
