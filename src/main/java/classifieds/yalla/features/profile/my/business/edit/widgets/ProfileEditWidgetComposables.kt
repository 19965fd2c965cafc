/*
 * Holds ready-made composable lambdas for image loading, edit and delete actions, a website icon
 * and a map preview, which callers pass as slot content to the profile edit widgets. Each is a val
 * in an object, so it is created once and every caller shares the same lambda instance.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.MapImage
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import app.resources2.DrawableIds
import icons.PainterIcon
import com.lalafo.R.string as StringIds

/**
 * Composable lambdas shared by the profile edit widgets.
 */
internal object ProfileEditWidgetComposables {

    /**
     * Runs with an ImagePluginComponent receiver and registers a Landscapist loading placeholder,
     * so the avatar drawable is painted while the remote image is still loading.
     */
    val imageComponentLambda: @Composable ImagePluginComponent.() -> Unit = {
        add(PlaceholderPlugin.Loading(painterResource(DrawableIds.ic_profile_avatar)))
    }

    /**
     * Ignores the loading state it receives. Size comes before padding, so the outer box stays 64
     * and the inset shrinks the spinner inside it.
     */
    val glideImageLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = { _ ->
        CircularProgressIndicator(
            modifier = Modifier
                .size(SizeTokens.size64)
                .padding(Spacing.loaderInset)
        )
    }

    val editIconLambda: @Composable () -> Unit = {
        PainterIcon(
            painter = painterResource(DrawableIds.ic_edit),
            modifier = Modifier.size(SizeTokens.size16),
        )
    }

    /**
     * Draws the same edit icon at the same size as editIconLambda.
     */
    val editIconAltLambda: @Composable () -> Unit = {
        PainterIcon(
            painter = painterResource(DrawableIds.ic_edit),
            modifier = Modifier.size(SizeTokens.size16),
        )
    }

    val deleteTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.all_delete),
            style = AppTheme.typography.action,
        )
    }

    /**
     * Shows the same delete label and action style as deleteTextLambda.
     */
    val deleteTextAltLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.all_delete),
            style = AppTheme.typography.action
        )
    }

    /**
     * A null contentDescription marks the icon as decorative. Padding comes before size, so the
     * icon keeps 16 and the laid-out width is 16 plus two iconInset.
     */
    val webSiteIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_web_site),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Spacing.iconInset, end = Spacing.iconInset)
                .size(SizeTokens.size16),
            tint = AppTheme.colors.icon.secondary
        )
    }

    /**
     * Wraps MapImage with its default arguments, giving it the shape of a no-argument slot.
     */
    val mapLambda: @Composable () -> Unit = {
        MapImage()
    }
}
