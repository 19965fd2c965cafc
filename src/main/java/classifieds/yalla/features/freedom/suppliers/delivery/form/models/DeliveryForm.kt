/*
 * Holds a delivery form that Moshi builds from the JSON keys type, title, values and button, and
 * it is Parcelable so it can travel in Android bundles. Only title may be missing or null, in
 * which case it defaults to null.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.BlockButton
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DeliveryForm(
        @Json(name = "type") val type: String,
        @Json(name = "title") val title: String? = null,
        @Json(name = "values") val values: List<ModalBlockEntity>,
        @Json(name = "button") val button: BlockButton
) : Parcelable
