/*
 * Shows a cart action row on the ad page by hosting Compose content in a ComposeView that the
 * renderer creates itself. inflate builds and stores that view. render later fills it from the
 * bound content, which must be an AdPageReplaceAdInCartItem: an optional warning banner on top,
 * then one full-width action button. Clicks go back through Listener with the item that is bound
 * at the moment of the click.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.theme2.AppTheme
import app.compose.resources.PainterResources.painter
import classifieds.yalla.features.ad.page.AdPageReplaceAdInCartItem
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.LightRedInfoBanner

class AdPageReplaceAdInCartRenderer(
    private val listener: Listener
) : BaseRenderer<Any>() {

    /**
     * Set only in inflate and read by render, so inflate must run first or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            composeView = this
        }
    }

    override fun render() {
        // setContent replaces the previous composition, so each render redraws the row from the
        // current item instead of adding to it.
        composeView.setContent {
            AppTheme {
                Column {
                    val item = (content as AdPageReplaceAdInCartItem)
                    val limitWarningText = item.bannerText
                    // A null or empty bannerText hides the banner entirely, leaving only the
                    // button.
                    if (limitWarningText != null && limitWarningText.isNotEmpty()) {
                        LightRedInfoBanner(
                            text = limitWarningText,
                            onClick = { listener.onCartLimitsClick(content as AdPageReplaceAdInCartItem) },
                        )
                    }
                    // Both branches build the same full-width button: 40dp high, 16dp side
                    // padding, the item's text and icon, with onAddToCartClick as its action.
                    if (item.buttonAction == AddToCartButtonAction.TrackingPrice || item.buttonAction == AddToCartButtonAction.ViewCart) {
                        ActionButton(
                            text = item.buttonText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .padding(start = 16.dp, end = 16.dp),
                            onClick = { listener.onAddToCartClick(content as AdPageReplaceAdInCartItem) },
                            icon = painter(item.buttonIcon)
                        )
                    }
                    else {
                        ActionButton(
                            text = item.buttonText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .padding(start = 16.dp, end = 16.dp),
                            onClick = { listener.onAddToCartClick(content as AdPageReplaceAdInCartItem) },
                            icon = painter(item.buttonIcon)
                        )
                    }
                }
            }
        }
    }

    /**
     * Callbacks the host implements. Each receives the item cast from content when the click
     * happens, not when render ran.
     */
    interface Listener {
        fun onAddToCartClick(item: AdPageReplaceAdInCartItem)
        fun onCartLimitsClick(item: AdPageReplaceAdInCartItem)
    }

}
