/*
 * Carries the arguments for an image crop screen and writes them to a Parcel by hand.
 * writeToParcel and CropBundleCreator must keep the same field order: the request code, the URI,
 * the extra, the shape name and the aspect ratio.
 */
package classifieds.yalla.shared.crop

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs
import com.canhub.cropper.CropImageView

/**
 * The aspect ratio is held as a Point: the default 4 by 3 means width 4 to height 3.
 */
data class ImageCropBundle(
    val requestCode: Int,
    val sourceUri: String,
    val extra: Extra? = null,
    val cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE,
    val aspectRatio: Point = Point(4, 3)
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(requestCode)
            writeString(sourceUri)
            // The extra may be null, and readParcelable then gives back null.
            writeParcelable(extra, flags)
            // The shape is stored by enum name. Renaming a CropShape constant makes valueOf throw
            // when an older parcel is read.
            writeString(cropShape.name)
            writeParcelable(aspectRatio, flags)
        }
    }

    class CropBundleCreator : Parcelable.Creator<ImageCropBundle> {
        override fun createFromParcel(parcel: Parcel): ImageCropBundle {
            return ImageCropBundle(
                requestCode = parcel.readInt(),
                sourceUri = parcel.readString()!!,
                extra = parcel.readParcelable(ImageCropBundle::class.java.classLoader),
                cropShape = CropImageView.CropShape.valueOf(parcel.readString()!!),
                aspectRatio = parcel.readParcelable<Point>(ImageCropBundle::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ImageCropBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageCropBundle> = CropBundleCreator()

    }

}
