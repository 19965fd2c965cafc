/*
 * Carries one paid feature's required id plus an optional name, icon image, description, caption
 * and color, exposed through the PaidFeatureInfo properties it overrides. It also parcels these
 * values for passing between Android components. The Json annotations map image to icon_image and
 * description to front_description.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import android.os.Parcel
import android.os.Parcelable
import paidfeature.PaidFeatureInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaidFeatureV2(
        @Json(name = "id") override val id: Int,
        @Json(name = "name") override val name: String?,
        @Json(name = "icon_image") override val image: String?,
        @Json(name = "front_description") override val description: String?,
        @Json(name = "caption") override val caption: String?,
        @Json(name = "color") override val color: String?
) : PaidFeatureInfo, Parcelable {

    /**
     * Writes id and then five nullable strings, which createFromParcel reads back in exactly this
     * order. Because writeString carries null through, absent values survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(description)
        dest.writeString(caption)
        dest.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaidFeatureV2> = object : Parcelable.Creator<PaidFeatureV2> {
            override fun createFromParcel(parcel: Parcel): PaidFeatureV2 {
                return PaidFeatureV2(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PaidFeatureV2?> {
                return arrayOfNulls(size)
            }
        }
    }

}
