/*
 * Hands the shared lambda3 instance, which draws AvatarExamples, to SurfaceLayout as its content.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object AvatarSurfaceLambda {
    @Composable
    fun content() {
        SurfaceLayout(content = AvatarComposableSingletons.lambda3 as @Composable () -> Unit)
    }
}
