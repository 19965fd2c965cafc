/*
 * Describes one ad image: required original and thumbnail URLs, optional WebP variants, and an
 * optional id, size and main-image flag. It is read from JSON and carried between Android
 * components as a Parcelable. Each nullable Int or Boolean goes into the parcel as a presence int,
 * followed by the value only when present. The creator reads fields in exactly the write order, so
 * writer and creator must change together.
 */
package classifieds.yalla.model3.ad

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
        @Json(name = "id") val id: Int?,
        @Json(name = "original_url") val original: String,
        @Json(name = "thumbnail_url") val thumbnail: String,
        @Json(name = "original_webp_url") val originalWebpUrl: String?,
        @Json(name = "thumbnail_webp_url") val thumbnailWebpUrl: String?,
        @Json(name = "height") val height: Int?,
        @Json(name = "width") val width: Int?,
        @Json(name = "is_main") val isMain: Boolean?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                // A null id writes only 0, while id 5 writes 1 then 5. The creator reads the flag
                // first and reads a value only when the flag is non-zero.
                if (id != null) {
                    writeInt(1)
                    writeInt(id)
                } else {
                    writeInt(0)
                }
                writeString(original)
                writeString(thumbnail)
                writeString(originalWebpUrl)
                writeString(thumbnailWebpUrl)
                if (height != null) {
                    writeInt(1)
                    writeInt(height)
                } else {
                    writeInt(0)
                }
                if (width != null) {
                    writeInt(1)
                    writeInt(width)
                } else {
                    writeInt(0)
                }
                if (isMain != null) {
                    writeInt(1)
                    // The Boolean is stored as an int, 1 for true and 0 for false; the creator
                    // turns any non-zero value back into true.
                    writeInt(if (isMain) 1 else 0)
                } else {
                    writeInt(0)
                }
            }

    /**
     * Prefers the WebP URL when present and falls back to the required original; getThumbnailUrl
     * does the same for thumbnails.
     */
    fun getOriginalUrl() = originalWebpUrl ?: original
    fun getThumbnailUrl() = thumbnailWebpUrl ?: thumbnail

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Kotlin evaluates constructor arguments left to right, which keeps these reads in the
            // same order as writeToParcel.
            Image(
                    if (readInt() == 0) null else readInt(),
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt() != 0
            )

        }

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
