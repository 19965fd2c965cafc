/*
 * Provides a reusable composable lambda, run inside an AnimatedVisibilityScope, that draws the red
 * cross drawable at the design system's standard icon size with no content description.
 */
package classifieds.yalla.features.payment.ppv.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as DrawableIds
import classifieds.yalla.design_system.design.compose.AppDimens

/**
 * As a singleton object, the lambda is built once and every caller shares that same instance.
 */
object ComposableSingletonsLoyaltyWidgetsKt {

    // Red cross icon shown as animated visibility content
    val crossIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableIds.ic_cross_red),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
        )
    }
}
