/*
 * Shows the ic_action_edit drawable as a Material Icon with a null content description, so
 * accessibility services get no label for it.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.ids.DrawableResourceIds

object AvatarEditIconLambda {
    @Composable
    fun content() {
        Icon(
            painter = painterResource(DrawableResourceIds.ic_action_edit),
            contentDescription = null
        )
    }
}
