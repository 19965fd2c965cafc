/*
 * Holds reusable composable lambdas for loyalty widgets, each created once in a singleton object
 * so callers pass the same instance instead of building a new lambda at each use. Each lambda's
 * receiver type fixes the slot it fits: an AnimatedVisibilityScope content, a RowScope content, or
 * a plain content slot.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.resources.PainterResources
import app.resources2.DrawableIds
import app.storage.StringResolver
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing

object LoyaltyWidgetsSingletons {

    /**
     * The AnimatedVisibilityScope receiver lets this be passed directly as AnimatedVisibility
     * content; it shows a red cross at size16 with no content description.
     */
    val crossIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = PainterResources.getPainter(DrawableIds.ic_cross_red),
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.size16)
        )
    }

    /**
     * The RowScope receiver fits row-scoped slots such as a button's content; the end padding
     * leaves space after the back text, which takes its colour and typography from the theme's
     * button styles.
     */
    val backButton: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResolver.getString(app.resources4.StringResources.back),
            modifier = Modifier.padding(end = Spacing.medium),
            color = AppTheme.colors.button.text,
            style = AppTheme.typography.button
        )
    }

    /**
     * It has no receiver and sets no style, so the text takes whatever text style is current where
     * it is placed.
     */
    val paymentNext: @Composable () -> Unit = {
        Text(
            text = StringResolver.getString(app.resources4.StringResources.payment_next)
        )
    }


}
