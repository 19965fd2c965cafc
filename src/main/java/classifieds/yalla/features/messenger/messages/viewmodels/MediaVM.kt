/*
 * Carries one media attachment's origin and thumbnail URLs, its size and an optional local URI
 * across Parcel boundaries. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so both must change together.
 * imageUri picks the local copy when there is one.
 */
package classifieds.yalla.features.messenger.messages.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class MediaVM(val origin: String,
                   val thumbnail: String,
                   val height: Int,
                   val width: Int,
                   val localUri: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaVM> {
            override fun createFromParcel(source: Parcel): MediaVM {
                val origin = source.readString()
                val thumbnail = source.readString()
                val height = source.readInt()
                val width = source.readInt()
                val localUri = source.readString()
                return MediaVM(origin, thumbnail, height, width, localUri)
            }

            override fun newArray(size: Int): Array<out MediaVM?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * MessageVM calls this directly for each attachment, with no class header, so its field order
     * is the record format.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin)
        dest.writeString(thumbnail)
        dest.writeInt(height)
        dest.writeInt(width)
        dest.writeString(localUri)
    }

    /**
     * Falls back to the thumbnail URL when localUri is null.
     */
    fun imageUri(): String {
        return localUri ?: thumbnail
    }
}
