/*
 * Lays out AvatarExamples inside a Column sized to its content; AvatarComposableSingletons.lambda3
 * wraps this, and SurfaceLayout receives that lambda.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AvatarLayoutLambda {
    @Composable
    fun content() {
        Column(modifier = Modifier.wrapContentSize()) {
            AvatarExamples()
        }
    }
}
