/*
 * Renders EmptyStateAvatar() with no arguments from a parameterless composable invoke().
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsAvatarKt7 {

    @Composable
    fun invoke() {
        EmptyStateAvatar()
    }
}
