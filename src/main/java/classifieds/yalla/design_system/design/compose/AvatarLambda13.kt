/*
 * Renders EmptyStateAvatar with no arguments; reached through AvatarComposableSingletons.lambda13.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda13 {
    @Composable
    fun content() {
        EmptyStateAvatar()
    }
}
