/*
 * Renders EmptyStateAvatar with no arguments; reached through AvatarComposableSingletons.lambda6.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda6 {
    @Composable
    fun content() {
        EmptyStateAvatar()
    }
}
