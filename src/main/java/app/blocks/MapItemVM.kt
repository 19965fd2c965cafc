/*
 * Holds a map block: a Google Maps LatLng position, a zoom level, an address that may be null and
 * a block kind.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable

data class MapItem(val id: Long,
                     val address: String?,
                     val location: LatLng,
                     val zoom: Float,
                     val blockKind: BlockKind
) : Identifiable {
    override fun id() = id
}
