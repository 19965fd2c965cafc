/*
 * Shows the ad's location as a Compose map panel inside a list row, and forwards map taps to the
 * AdPageDelegate. inflate creates and keeps the ComposeView. render sets the panel content from
 * the current item's city and coordinates.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.theme2.AppTheme
import classifieds.yalla.features.ad.page.AdLocationParamVM
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.business.contacts.widget.panel
import com.google.android.gms.maps.model.LatLng

class AdPageLocationRenderer(val delegate: AdPageDelegate): BaseRenderer<AdLocationParamVM>() {
    private lateinit var composeView: ComposeView
    /**
     * The ComposeView is stored here, so render relies on inflate having run first.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            this@AdPageLocationRenderer.composeView = this
        }
    }

    override fun render() {

        composeView.setContent {
            AppTheme {
                // A missing latitude or longitude becomes 0.0 separately. For example, lat = null
                // with lng = 31.2 yields LatLng(0.0, 31.2).
                val latLng = LatLng(content.lat ?: 0.0, content.lng ?: 0.0)
                panel(
                    mapTitle = content.city,
                    location = latLng,
                    showArrow = false,
                    onMapClick = { delegate.onMapClick(latLng) }
                )
            }
        }
    }
}
