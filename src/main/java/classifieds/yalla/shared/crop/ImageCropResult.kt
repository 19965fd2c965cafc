/*
 * Carries the result of a crop, the image URI as a string plus an optional Extra, through a Parcel
 * using hand-written Parcelable code. The Creator reads the fields in the same order that
 * writeToParcel writes them.
 */
package classifieds.yalla.shared.crop

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class ImageCropResult(
    val uri: String,
    val extra: Extra?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeParcelable(extra, flags)
    }

    class Creator : Parcelable.Creator<ImageCropResult> {

        override fun createFromParcel(parcel: Parcel): ImageCropResult =
            ImageCropResult(parcel.readString()!!, parcel.readParcelable(ImageCropResult::class.java.classLoader))

        override fun newArray(size: Int): Array<ImageCropResult?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageCropResult> = Creator()
    }
}
