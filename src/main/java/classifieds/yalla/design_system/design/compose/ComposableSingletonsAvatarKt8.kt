/*
 * Parameterless composable invoke() that only renders EmptyStateAvatar() with its defaults.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsAvatarKt8 {

    @Composable
    fun invoke() {
        EmptyStateAvatar()
    }
}
