/*
 * Carries one item group from JSON and makes it Parcelable. Every field is non-null, so each is
 * written without a presence flag and read back in the same fixed order.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdItemGroupDTO(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "alias")
    val alias: String,
    @Json(name = "priority")
    val priority: Int,
    @Json(name = "is_visible")
    val isVisible: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(action)
        writeString(alias)
        writeInt(priority)
        // The flag is stored as an int, 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        writeInt(if (isVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AdItemGroupDTO> {
        override fun createFromParcel(parcel: Parcel): AdItemGroupDTO {
            // The !! calls rely on writeToParcel having written non-null title, action and alias
            // strings, which their non-null types guarantee on the write side.
            return AdItemGroupDTO(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                action = parcel.readString()!!,
                alias = parcel.readString()!!,
                priority = parcel.readInt(),
                isVisible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdItemGroupDTO?> {
            return arrayOfNulls(size)
        }
    }
}
