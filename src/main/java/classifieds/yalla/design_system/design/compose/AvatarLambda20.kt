/*
 * Renders EmptyStateAvatar with no arguments; reached through AvatarComposableSingletons.lambda20.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda20 {
    @Composable
    fun content() {
        EmptyStateAvatar()
    }
}
