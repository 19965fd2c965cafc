/*
 * Its composable invoke() takes nothing and just calls EmptyStateAvatar().
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsAvatarKt9 {

    @Composable
    fun invoke() {
        EmptyStateAvatar()
    }
}
