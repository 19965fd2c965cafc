/*
 * Renders EmptyStateAvatar with no arguments; reached through AvatarComposableSingletons.lambda16.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda16 {
    @Composable
    fun content() {
        EmptyStateAvatar()
    }
}
