/*
 * Renders EmptyStateAvatar with no arguments; reached through AvatarComposableSingletons.lambda9.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda9 {
    @Composable
    fun content() {
        EmptyStateAvatar()
    }
}
