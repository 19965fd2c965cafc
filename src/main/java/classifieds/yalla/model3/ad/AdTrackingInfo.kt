/*
 * Holds a required name/value pair used for ad tracking, read from JSON and carried between
 * Android components as a Parcelable. writeToParcel writes name then value, and the creator reads
 * them in that order.
 */
package classifieds.yalla.model3.ad

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdTrackingInfo(
        @Json(name = "name") val name: String,
        @Json(name = "value") val value: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                writeString(name)
                writeString(value)
            }

    class AdTrackingInfoCreator : Parcelable.Creator<AdTrackingInfo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The !! assertions hold because both properties are non-null, so writeToParcel never
            // writes a null string.
            AdTrackingInfo(readString()!!, readString()!!)

        }

        override fun newArray(size: Int): Array<AdTrackingInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdTrackingInfo> = AdTrackingInfoCreator()
    }
}
