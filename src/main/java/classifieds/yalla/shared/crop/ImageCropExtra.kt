/*
 * Wraps a GalleryEvent as a crop Extra and parcels it with exactly GalleryEvent's own format.
 * Nothing extra is written before or after it.
 */
package classifieds.yalla.shared.crop

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.shared.presentation.model.Extra

data class ImageCropExtra(val galleryEvent: GalleryEvent) : Extra {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegating the write means createFromParcel must read with GalleryEvent.CREATOR, and any
        // change to GalleryEvent's layout changes this one.
        galleryEvent.writeToParcel(dest, flags)
    }

    class CropExtraCreator : Parcelable.Creator<ImageCropExtra> {
        override fun createFromParcel(parcel: Parcel): ImageCropExtra {
            // This reads the bytes that GalleryEvent.writeToParcel wrote, in the same order.
            return ImageCropExtra(GalleryEvent.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ImageCropExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageCropExtra> = CropExtraCreator()

    }

}
