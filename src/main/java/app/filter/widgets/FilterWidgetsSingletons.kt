/*
 * Keeps composable lambdas used by the filter widgets as fields of a single object, so each lambda
 * is built once and then shared. Three of them serve the Glide image: a crossfade plugin, a
 * shimmer while the image loads and a placeholder icon when loading fails. Another lambda draws a
 * banner row that shows a settings-change message inside an AnimatedVisibility. The last lambda
 * draws nothing.
 */
package app.filter.widgets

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
import app.resources2.DrawableIds
import app.compose.resources.PainterResources
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState

internal object FilterWidgetsSingletons {
  /**
   * Uses unary plus to add a crossfade plugin to the image component's plugins.
   */
  val lambda1: @Composable (ImagePluginComponent.() -> Unit) = {
      +CrossfadePlugin()
  }

  /**
   * While Glide is loading, a shimmer fills the whole box.
   */
  val lambda2: @Composable (BoxScope.(GlideImageState.Loading) -> Unit) = { it: GlideImageState.Loading ->
      ShimmerEffect(modifier = Modifier.fillMaxSize())
  }

  /**
   * When loading fails, a placeholder icon is shown, padded by Spacing.large and tinted with the
   * primary text colour. A null contentDescription marks the icon as decorative for accessibility.
   */
  val lambda3: @Composable (BoxScope.(GlideImageState.Failure) -> Unit) = { it: GlideImageState.Failure ->
      Icon(painter = PainterResources.painterResource(DrawableIds.ic_placeholder),
          contentDescription = null, modifier = Modifier.padding(Spacing.large),
          tint = AppTheme.colors.text.primary)
  }

  /**
   * A full-width row that shows an icon, then a Spacing.medium gap, then the message.
   */
  val lambda4: @Composable (AnimatedVisibilityScope.() -> Unit) = {
      Row(modifier = Modifier.fillMaxWidth().padding(start = Spacing.small, top = Spacing.medium, end
          = Spacing.small), horizontalArrangement = Arrangement.Start, verticalAlignment =
          Alignment.Top) {
              Image(painter = PainterResources.painterResource(DrawableIds.ic_updated_search),
                  contentDescription = null)
          Spacer(modifier = Modifier.width(Spacing.medium))
          // The row aligns its children to the top, so the text overrides this with
          // CenterVertically to sit centred beside the icon.
          Text(text = stringResource(StringResources.filter_change_setting_message), modifier =
              Modifier.align(Alignment.CenterVertically), color = AppTheme.colors.text.secondary,
              style = AppTheme.typography.body)
      }
  }

  /**
   * An empty composable lambda; it draws nothing when invoked.
   */
  val lambda5: @Composable (() -> Unit) = {
  }
}
