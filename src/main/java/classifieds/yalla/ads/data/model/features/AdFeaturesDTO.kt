/*
 * Holds an optional badge parsed from the JSON "badge" key and carries it through a Parcel.
 * writeToParcel writes a 0 or 1 flag before any badge data, and CREATOR reads that flag first, so
 * the badge is rebuilt only when the flag is non-zero.
 */
package classifieds.yalla.ads.data.model.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdFeaturesDTO(
    @Json(name = "badge")
    val badge: AdBadgeDTO? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // A null badge writes a single 0, while a present badge writes 1 followed by the badge's
        // own int, two ints in all.
        when (badge) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                badge.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdFeaturesDTO> = object : Parcelable.Creator<AdFeaturesDTO> {

            override fun createFromParcel(parcel: Parcel): AdFeaturesDTO {
                return AdFeaturesDTO(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Any non-zero flag counts as present, and the badge creator then consumes
                        // its own marker int.
                        AdBadgeDTO.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<AdFeaturesDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
