/*
 * Holds lambdas that configure image loading and a notice row for the filter widgets, created once
 * so callers share the same instances. The image lambdas are receiver-typed to fit Landscapist's
 * Glide image: one adds a crossfade plugin, one fills the box with a loading placeholder while the
 * image loads, and one shows a tinted placeholder icon when loading fails. The settings-change
 * message runs inside an AnimatedVisibility scope, and emptyContent is a slot that draws nothing.
 */
package classifieds.yalla.filter_presentation.ui.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.LoadingPlaceholder
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import com.lalafo.R.string as StringIds
import stringres.StringResources
import painters.PainterResources
import drawables.DrawableIds

internal object FilterWidgetsComposables {

    /**
     * Runs with ImagePluginComponent as receiver, so add registers a CrossfadePlugin for the
     * image's transitions.
     */
    val imageComponent: @Composable ImagePluginComponent.() -> Unit = {
        add(CrossfadePlugin())
    }

    val loadingPlaceholder: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        LoadingPlaceholder(Modifier.fillMaxSize())
    }

    /**
     * Receives the Failure state but ignores it, so every failure shows the same icon, inset by
     * Spacing.inset() and tinted with the placeholder content color.
     */
    val placeholderIcon: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Icon(
            painter = PainterResources.get(DrawableIds.ic_placeholder),
            contentDescription = null,
            modifier = Modifier.padding(Spacing.inset()),
            tint = AppTheme.colors().content().placeholder()
        )
    }

    val settingChangeMessage: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.horizontal(),
                    top = Spacing.gap(),
                    end = Spacing.horizontal()
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = PainterResources.get(DrawableIds.ic_updated_search),
                contentDescription = null
            )

            Spacer(Modifier.width(Spacing.gap()))

            // The row aligns its children to the top, and this modifier overrides that for the
            // text alone, centering it vertically within the row.
            Text(
                text = StringResources.get(StringIds.filter_change_setting_message),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = AppTheme.colors().content().secondary(),
                style = AppTheme.typography().body()
            )
        }
    }

    val emptyContent: @Composable () -> Unit = {}

}
