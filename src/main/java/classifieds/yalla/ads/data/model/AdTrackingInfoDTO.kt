/*
 * Carries one name/value pair that Moshi reads from the JSON keys "name" and "value" through a
 * generated adapter, and that Android can pass between components as a Parcelable.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdTrackingInfoDTO(
    @Json(name = "name") val name: String? = null,
    @Json(name = "value") val value: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdTrackingInfoDTO> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both strings may be null and are written name first, so createFromParcel must read them in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    class ParcelCreator : Parcelable.Creator<AdTrackingInfoDTO> {
        override fun createFromParcel(parcel: Parcel): AdTrackingInfoDTO {
            return AdTrackingInfoDTO(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdTrackingInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
