/*
 * Immutable id and value pair that Moshi parses from JSON and that can travel through Android
 * Parcels or Java serialization.
 */
package classifieds.yalla.features.modals.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With generateAdapter = true, Moshi looks up the adapter by its name,
 * ModalBlockValueEntityJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ModalBlockValueEntity(
    @Json(name = "id")
    val id: String,
    @Json(name = "value")
    val value: String
) : Parcelable, Serializable {

    /**
     * Writes id before value, and createFromParcel must read them back in that same order.
     */
    override fun writeToParcel(outputParcel: Parcel, flags: Int) {
        with(outputParcel) {
            writeString(id)
            writeString(value)
        }
    }

    override fun describeContents() = 0

    companion object {
        private const val serialVersionUID = 3790137969329885018L

        @JvmField
        val CREATOR: Parcelable.Creator<ModalBlockValueEntity> =
            object : Parcelable.Creator<ModalBlockValueEntity> {
                // A null string read from the parcel fails the !! check with a
                // NullPointerException.
                override fun createFromParcel(source: Parcel) = ModalBlockValueEntity(
                    id = source.readString()!!,
                    value = source.readString()!!
                )

                override fun newArray(size: Int): Array<ModalBlockValueEntity?> =
                    arrayOfNulls(size)
            }
    }
}
