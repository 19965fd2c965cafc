/*
 * Renders BlockedUserAvatar with no arguments; AvatarComposableSingletons.lambda1 calls it.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda1 {
    @Composable
    fun content() {
        BlockedUserAvatar()
    }
}
