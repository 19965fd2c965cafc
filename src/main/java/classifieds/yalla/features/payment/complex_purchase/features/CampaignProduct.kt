/*
 * Holds one campaign product parsed from JSON and lets it travel between Android components as a
 * Parcelable. The Json annotations map each property to a snake_case key; for example, icon maps
 * to icon_enabled and color to color_enabled. writeToParcel and CREATOR form a pair whose field
 * order must stay identical. Only name, icon and color are non-null.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignProduct(
        @Json(name = "id") val id: Int,
        @Json(name = "slug") val slug: String?,
        @Json(name = "name") val name: String,
        @Json(name = "description") val description: String?,
        @Json(name = "icon_enabled") val icon: String,
        @Json(name = "icon_disabled") val iconDisabled: String?,
        @Json(name = "show_name_enabled") val showNameEnabled: Boolean?,
        @Json(name = "show_name_disabled") val showNameDisabled: Boolean?,
        @Json(name = "color_enabled") val color: String,
        @Json(name = "color_disabled") val colorDisabled: String?) : Parcelable {

    /**
     * Writes the fields in constructor order, because createFromParcel reads them back by
     * position. Adding, removing or reordering a field here without the same change there shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(slug)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(iconDisabled)
        // Nullable booleans are written as a presence flag followed by the value
        if (showNameEnabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, showNameEnabled = false writes 1 then 0, while null writes a single 0.
            // A null field therefore takes one int and a set one takes two.
            parcel.writeInt(if (showNameEnabled) 1 else 0)
        }
        if (showNameDisabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (showNameDisabled) 1 else 0)
        }
        parcel.writeString(color)
        parcel.writeString(colorDisabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignProduct> = object : Parcelable.Creator<CampaignProduct> {
            // Kotlin evaluates the arguments left to right, so the reads consume the parcel in the
            // order writeToParcel wrote it. The !! on name, icon and color throws if a null string
            // comes back. Each Boolean reads its presence int first and reads a second int only
            // when that one is non-zero.
            override fun createFromParcel(parcel: Parcel): CampaignProduct {
                return CampaignProduct(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CampaignProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
