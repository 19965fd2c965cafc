/*
 * Holds one ad image as Moshi parses it from JSON, and lets it pass between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order. originalUrl and thumbnailUrl use the WebP variant when the server sent one.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdImageDTO(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "original_url")
    val original: String,
    @Json(name = "thumbnail_url")
    val thumbnail: String,
    @Json(name = "original_webp_url")
    val originalWebpUrl: String?,
    @Json(name = "thumbnail_webp_url")
    val thumbnailWebpUrl: String?,
    @Json(name = "height")
    val height: Int?,
    @Json(name = "width")
    val width: Int?,
    @Json(name = "is_main")
    val isMain: Boolean?
) : Parcelable {
    /**
     * Falls back to the plain URL only when original_webp_url was absent or null; for example,
     * "a.webp" with original "a.jpg" yields "a.webp".
     */
    val originalUrl: String
        get() = originalWebpUrl ?: original
    val thumbnailUrl: String
        get() = thumbnailWebpUrl ?: thumbnail

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is written as a presence flag and then its value: a null id writes
        // a single 0, and an id of 7 writes 1 then 7.
        id.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // These two strings must come back non-null, because createFromParcel applies !! to them.
        dest.writeString(original)
        dest.writeString(thumbnail)
        dest.writeString(originalWebpUrl)
        dest.writeString(thumbnailWebpUrl)
        height.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        width.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // The Boolean uses the same flag scheme, so true becomes 1,1, false becomes 1,0 and null a
        // lone 0.
        isMain.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }

    }
    companion object CREATOR : Parcelable.Creator<AdImageDTO> {
        override fun createFromParcel(parcel: Parcel): AdImageDTO {
            // Named arguments are evaluated in the order written, so this list mirrors the write
            // order; the flag read first decides whether a second readInt happens.
            return AdImageDTO(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                original = parcel.readString()!!,
                thumbnail = parcel.readString()!!,
                originalWebpUrl = parcel.readString(),
                thumbnailWebpUrl = parcel.readString(),
                height = if (parcel.readInt() == 0) null else parcel.readInt(),
                width = if (parcel.readInt() == 0) null else parcel.readInt(),
                isMain = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdImageDTO?> {
            return arrayOfNulls(size)
        }
    }


}
