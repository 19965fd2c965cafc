/*
 * Keeps composable content for profile widgets as singleton properties: fallbacks for Glide image
 * states, themed icon buttons and a button label. Each lambda is created once with the object and
 * reused by callers.
 */
package classifieds.yalla.profile_presentation.ui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.EmptyStateAvatar
import classifieds.yalla.design_system.design.compose.button.ButtonIcon
import com.skydoves.landscapist.glide.GlideImageState
import com.lalafo.R.drawable as DrawableIds
import resources.resourceString
import com.lalafo.R.string as StringIds

internal object ComposableSingletons {
  /**
   * Loading and failure both show EmptyStateAvatar, so the avatar looks the same until the image
   * succeeds. The state argument is never read.
   */
  val lambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    EmptyStateAvatar()
  }

  val lambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    EmptyStateAvatar()
  }

  /**
   * The edit and settings buttons share the theme icon tint and differ only in their drawable.
   */
  val lambda3: @Composable () -> Unit = {
    ButtonIcon(
        painter = painterResource(DrawableIds.ic_edit),
        color = AppTheme.colors.icon.tint,
    )
  }

  val lambda4: @Composable () -> Unit = {
    ButtonIcon(
        painter = painterResource(DrawableIds.ic_settings),
        color = AppTheme.colors.icon.tint,
    )
  }

  /**
   * The label is looked up by string resource id at composition time, not hard-coded.
   */
  val lambda5: @Composable () -> Unit = {
    Text(text = resourceString(StringIds.profile_popup_not_paid_btn_text))
  }
}
