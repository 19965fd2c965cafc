package classifieds.yalla.features.location

import android.annotation.SuppressLint

@SuppressLint("ViewConstructor")
open class MapView protected constructor() : com.google.android.gms.maps.MapView(null) {
    /**
     * Returning false lets alpha changes skip an offscreen rendering layer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    companion object
}
