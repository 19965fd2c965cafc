/*
 * Renders EmptyStateAvatar with no arguments; reached through AvatarComposableSingletons.lambda7.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda7 {
    @Composable
    fun content() {
        EmptyStateAvatar()
    }
}
