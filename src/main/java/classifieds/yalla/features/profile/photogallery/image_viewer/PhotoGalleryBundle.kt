/*
 * Carries the photo-gallery viewer's arguments across parcels for a Conductor controller.
 * writeToParcel writes the fields in a fixed order, and PhotoGalleryBundleCreator reads them back
 * in that same order, so the two must change together.
 */
package classifieds.yalla.features.profile.photogallery.image_viewer

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.photogallery.data.api.responses.PhotogalleryImage
import com.bluelinelabs.conductor.ControllerArgs

data class PhotoGalleryBundle(
        val images: List<PhotogalleryImage>,
        val isMyGalleries: Boolean,
        val galleryTitle: String,
        val galleryId: Int,
        val isEditMode: Boolean
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many image records follow, for example 2
        // followed by two images.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        // Booleans are stored as 1 or 0 ints.
        dest.writeInt(if (isMyGalleries) 1 else 0)
        dest.writeString(galleryTitle)
        dest.writeInt(galleryId)
        dest.writeInt(if (isEditMode) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PhotoGalleryBundle> = PhotoGalleryBundleCreator()
    }
}
