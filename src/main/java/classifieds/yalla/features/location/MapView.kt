/*
 * Extends the Google Maps view only to report no overlapping rendering, letting the framework skip
 * an offscreen layer.
 */
package classifieds.yalla.features.location

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.maps.GoogleMapOptions

@SuppressLint("ViewConstructor")
open class MapView(context: Context, options: GoogleMapOptions?) : com.google.android.gms.maps.MapView(context, options) {
    override fun hasOverlappingRendering(): Boolean = false

    companion object
}
