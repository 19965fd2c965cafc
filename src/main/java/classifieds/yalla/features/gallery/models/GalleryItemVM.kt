/*
 * Describes one gallery image by id, content URI, pixel size, ad id and byte size, and writes it
 * to a Parcel and reads it back in one fixed field order.
 */
package classifieds.yalla.features.gallery.models

import android.os.Parcel
import android.os.Parcelable
import common.model.Identifiable

data class GalleryItemVM(
    val id: Long,
    val contentUri: String,
    val width: Int,
    val height: Int,
    val adId: Long = 0,
    val imageSize: Long = 0
) : Identifiable, Parcelable {

    /**
     * Equality and hashCode use only contentUri, so two items with the same URI but different ids,
     * sizes or ad ids count as equal, for example in sets or as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || GalleryItemVM::class.java != other.javaClass) return false
        return contentUri == (other as GalleryItemVM).contentUri
    }

    override fun hashCode(): Int = contentUri.hashCode()

    override fun id(): Long = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(contentUri)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(adId)
        dest.writeLong(imageSize)
    }

    companion object CREATOR : Parcelable.Creator<GalleryItemVM> {
        override fun createFromParcel(parcel: Parcel): GalleryItemVM {
            // Reads fields in the exact order writeToParcel wrote them; a null contentUri string
            // fails the non-null assertion.
            return GalleryItemVM(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GalleryItemVM?> = arrayOfNulls(size)
    }
}
