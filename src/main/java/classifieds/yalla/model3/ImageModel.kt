/*
 * Parcelable copy of an ad image's id, URLs and size. It is built from Image through from and
 * passed between Android components through Parcel.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.model3.ad.Image

data class ImageModel (val id: Int, val originalUrl: String, val thumbnailUrl: String, val height: Int, val width: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(originalUrl)
        out.writeString(thumbnailUrl)
        out.writeInt(height)
        out.writeInt(width)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ImageModel> = ParcelCreator()

        /**
         * A null id, height or width from Image becomes 0.
         */
        fun from(image: Image): ImageModel {
            return ImageModel(image.id ?: 0, image.original, image.thumbnail, image.height ?: 0, image.width ?: 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<ImageModel> {
        /**
         * Reads the fields in write order; a null string in the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): ImageModel =
                ImageModel(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<ImageModel?> = arrayOfNulls(size)
    }

}
