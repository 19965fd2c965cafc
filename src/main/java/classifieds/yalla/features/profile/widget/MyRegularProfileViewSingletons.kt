/*
 * Holds composable lambdas as fixed values in one object, so each call site gets the same
 * instance. The loading and failure states of a Glide image both draw the empty-state avatar, and
 * two icon lambdas draw the edit and settings icons.
 */
package classifieds.yalla.features.profile.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.compose.resources.drawablePainter
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.drawEmptyStateAvatar
import com.skydoves.landscapist.glide.GlideImageState
import ui.button.PainterIcon

internal object MyRegularProfileViewSingletons {
    val glideImageLambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        drawEmptyStateAvatar()
    }
    
    /**
     * Draws the same avatar as the loading state, so a failed load looks like an empty profile
     * picture.
     */
    val glideImageLambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        drawEmptyStateAvatar()
    }
    
    val editIconLambda: @Composable () -> Unit = {
        PainterIcon(drawablePainter(DrawableIds.ic_edit))
    }
    
    val settingsIconLambda: @Composable () -> Unit = {
        PainterIcon(drawablePainter(DrawableIds.ic_settings))
    }
}
