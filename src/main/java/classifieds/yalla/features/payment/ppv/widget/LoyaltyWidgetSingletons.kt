/*
 * Provides one shared composable lambda that draws the red cross icon at the design-system icon
 * size, used as AnimatedVisibility content.
 */
package classifieds.yalla.features.payment.ppv.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.Dimensions
import com.lalafo.R

object LoyaltyWidgetSingletons {
    /**
     * Because the lambda lives in an object, every caller receives the same instance instead of
     * allocating a new lambda on each recomposition.
     */
    val crossIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_cross_red),
            contentDescription = null,
            modifier = Modifier.size(Dimensions.iconSize)
        )
    }
}
