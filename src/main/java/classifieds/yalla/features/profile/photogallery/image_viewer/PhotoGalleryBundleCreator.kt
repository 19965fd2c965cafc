/*
 * Rebuilds a PhotoGalleryBundle from a parcel by reading the fields in exactly the order
 * writeToParcel wrote them.
 */
package classifieds.yalla.features.profile.photogallery.image_viewer

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.photogallery.data.api.responses.PhotogalleryImage

class PhotoGalleryBundleCreator : Parcelable.Creator<PhotoGalleryBundle> {

    override fun createFromParcel(parcel: Parcel): PhotoGalleryBundle {
        val listSize = parcel.readInt()
        // Reads listSize image records in sequence, so a count of 3 consumes three images before
        // the flags. A count of 0 gives an empty list.
        val images = (0 until listSize).map { PhotogalleryImage.CREATOR.createFromParcel(parcel) }

        val isMyGalleries = parcel.readInt() != 0
        // galleryTitle is non-null when written, so the string read back here is expected to be
        // non-null.
        val galleryTitle = parcel.readString()!!
        val galleryId = parcel.readInt()
        // Any nonzero int becomes true in the constructor call.
        val isEditMode = parcel.readInt()

        return PhotoGalleryBundle(images, isMyGalleries, galleryTitle, galleryId, isEditMode != 0)
    }

    override fun newArray(size: Int): Array<PhotoGalleryBundle?> = arrayOfNulls(size)
}
