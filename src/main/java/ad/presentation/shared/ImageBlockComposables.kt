/*
 * Holds composable lambdas that serve as slot content for an image block. Lambdas 1, 2, 5 and 6
 * each receive a Glide loading or failure state, ignore it, and draw the same empty-state image
 * inside the receiving box. Lambda 3 renders an edit button icon, and lambda 4 renders a close
 * icon tinted from the theme. Lambda 7 places a sample gallery block in a column aligned
 * top-start, and lambda 8 passes lambda 7 to a surface layout as its content.
 */
package ad.presentation.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import com.skydoves.landscapist.glide.GlideImageState
import ui.button.ButtonIcon

/**
 * Composable-лямбды для ImageBlock
 */

internal val imageBlockLambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    drawEmptyStateImage()
}

internal val imageBlockLambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    drawEmptyStateImage()
}

internal val imageBlockLambda3: @Composable () -> Unit = {
    ButtonIcon(painter = painterResource(DrawableIds.ic_action_edit))
}

/**
 * The contentDescription is null, so accessibility services get no label for this close icon.
 */
internal val imageBlockLambda4: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DrawableIds.ic_close_steel),
        contentDescription = null,
        tint = AppTheme.colors.icon.tint
    )
}

internal val imageBlockLambda5: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    drawEmptyStateImage()
}

internal val imageBlockLambda6: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    drawEmptyStateImage()
}

internal val imageBlockLambda7: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image list is empty and onAddClick does nothing, so this sample shows the gallery
        // with no photos and only its title text.
        imageGalleryBlock(
            images = emptyList(),
            title = "Add more than 10 photos",
            onAddClick = {}
        )
    }
}

// Wraps the sample gallery column in a surface
private val imageBlockLambda8: @Composable () -> Unit = {
    SurfaceLayout(content = imageBlockLambda7)
}
