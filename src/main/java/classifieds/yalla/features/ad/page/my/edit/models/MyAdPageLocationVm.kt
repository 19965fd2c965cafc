/*
 * Holds the state of one location block on the ad editing page: a map point, map visibility, city
 * choices and the current pick, plus texts for hint, name and errors.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import classifieds.yalla.features.ad.page.AppContextProvider
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import com.google.android.gms.maps.model.LatLng

data class MyAdPageLocationVm(
    val id: Long,
    val latLng: LatLng = LatLng(0.0, 0.0),
    val showMap: Boolean = true,
    val values: List<CityVM> = listOf(),
    val selectedValue: CityVM? = null,
    val blockKind: BlockKind = BlockKind.Map,
    val messageError: String = "",
    val hint: String = "",
    val errorText: String? = null,
    val name: String = "",
    val arrowRotateAngle: Float = 270f
) : AppContextProvider {
    /**
     * Identity comes only from the constructor id, not from the other fields.
     */
    override fun id(): Long = id
}
