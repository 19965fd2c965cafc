/*
 * Holds the composable lambdas used by profile widgets as fixed values of one object, so each
 * lambda is built once and every caller gets the same instance. The two image-state lambdas draw
 * the empty-state avatar for the loading and failure slots of a Glide image. The icon lambdas draw
 * tinted edit and settings icons, and the text lambdas show string resources.
 */
package classifieds.yalla.profile_presentation.ui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.compose.resources.PainterResources
import app.resources.SharedRes
import app.resources2.DrawableIds
import app.storage.StringResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.drawEmptyStateAvatar
import com.skydoves.landscapist.glide.GlideImageState
import ui.button.TintedIcon

internal object ProfileWidgetsSingletons {
    /**
     * Both parameters are ignored, so the placeholder looks the same for every image.
     */
    val glideImagePlaceholderLambda: @Composable (BoxScope, GlideImageState.Loading) -> Unit = { _, _ ->
        drawEmptyStateAvatar()
    }

    val glideImageErrorLambda: @Composable (BoxScope, GlideImageState.Failure) -> Unit = { _, _ ->
        drawEmptyStateAvatar()
    }

    val editIconLambda: @Composable () -> Unit = {
        TintedIcon(
            PainterResources.painterResource(DrawableIds.ic_edit),
            color = AppTheme.colors.icon.primary
        )

    }

    val settingsIconLambda: @Composable () -> Unit = {
        TintedIcon(
            PainterResources.painterResource(DrawableIds.ic_settings),
            color = AppTheme.colors.icon.primary
        )
    }

    val promoCodeButtonLambda: @Composable () -> Unit = {
        Text(StringResources.stringResource(SharedRes.strings.promo_code_button))
    }

    /**
     * Shows the same string as promoCodeButtonLambda.
     */
    val promoCodeButtonAltLambda: @Composable () -> Unit = {
        Text(StringResources.stringResource(SharedRes.strings.promo_code_button))
    }

    val profilePopupNotPaidButtonLambda: @Composable () -> Unit = {
        Text(StringResources.stringResource(SharedRes.strings.profile_popup_not_paid_btn_text))
    }
}
