/*
 * Offers two loading visuals. The first is an internal lambda, typed to run as AnimatedVisibility
 * content, that centres a themed circular progress indicator in all available space. The second is
 * LoadingUINew, which fades a LoadingIndicator in and out inside a fixed 48 dp box according to
 * its visible flag.
 */
@file:JvmName("LoadingUINewKt")

package classifieds.yalla.presentation_base.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator as ProgressIndicator
import classifieds.yalla.shared.compose.widgets.LoadingIndicator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp

private val loadingIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator(
            color = AppTheme.colors.progress,
        )
    }
}

internal fun getLoadingIndicatorLambda(): @Composable AnimatedVisibilityScope.() -> Unit = loadingIndicatorLambda

@Composable
fun LoadingUINew(visible: Boolean) {
    // While visible is false the content is kept until the fade-out ends, then it leaves
    // composition.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ){
        Box(modifier = Modifier
            .size(48.dp)
            .scale(0.5.dp.value)) {
            LoadingIndicator()
        }
    }
}
