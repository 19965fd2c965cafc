/*
 * Holds an ad's organization as parsed from JSON and passes it between components as a Parcelable.
 * The @Keep annotation stops code shrinking from removing or renaming the class.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class AdOrganizationDTO(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "description")
    val description: String?,
): Parcelable {
    override fun describeContents() = 0

    /**
     * Every field is a nullable string, so writeString carries nulls directly and no presence
     * flags are needed; this order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<AdOrganizationDTO> {
        override fun createFromParcel(parcel: Parcel) =
            AdOrganizationDTO(
                id = parcel.readString(),
                name = parcel.readString(),
                imageUrl = parcel.readString(),
                description = parcel.readString())

        override fun newArray(size: Int): Array<AdOrganizationDTO?> {
            return arrayOfNulls(size)
        }
    }
}
