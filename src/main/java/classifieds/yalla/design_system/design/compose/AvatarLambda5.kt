/*
 * Renders EmptyStateAvatar with no arguments; reached through AvatarComposableSingletons.lambda5.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarLambda5 {
    @Composable
    fun content() {
        EmptyStateAvatar()
    }
}
