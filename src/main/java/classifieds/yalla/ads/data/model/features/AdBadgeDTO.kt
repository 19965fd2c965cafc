/*
 * A property-less badge that Moshi can build from JSON and that can be passed through a Parcel;
 * writing puts exactly one int into the parcel and reading takes exactly one back.
 */
package classifieds.yalla.ads.data.model.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdBadgeDTO : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The class has no properties; only a presence marker is written
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdBadgeDTO> = object : Parcelable.Creator<AdBadgeDTO> {

            override fun createFromParcel(parcel: Parcel): AdBadgeDTO {
                // The int is read and dropped only to keep the parcel position in step with
                // writeToParcel, so fields read after the badge line up.
                parcel.readInt()
                return AdBadgeDTO()
            }

            override fun newArray(size: Int): Array<AdBadgeDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
