package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.data.model.AdImageDTO

data class AdImageModel(
    val id: Int,
    val originalUrl: String,
    val thumbnailUrl: String,
    val height: Int,
    val width: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdImageModel> = AdImageModelCreator()

        /**
         * Missing id, height and width in the DTO become 0; both URLs are copied as they are.
         */
        fun fromDto(image: AdImageDTO): AdImageModel {
            return AdImageModel(
                id = image.id ?: 0,
                originalUrl = image.originalUrl,
                thumbnailUrl = image.thumbnailUrl,
                height = image.height ?: 0,
                width = image.width ?: 0
            )
        }
    }

    class AdImageModelCreator : Parcelable.Creator<AdImageModel> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): AdImageModel =
            AdImageModel(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AdImageModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [][Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads these back in this exact order (id, originalUrl, thumbnailUrl, height,
        // width). Reordering, adding or removing a write here needs the same change there.
        dest.writeInt(id)
        // The creator applies !! to both URL strings, so they must be written non-null.
        dest.writeString(originalUrl)
        dest.writeString(thumbnailUrl)
        dest.writeInt(height)
        dest.writeInt(width)
    }
}
