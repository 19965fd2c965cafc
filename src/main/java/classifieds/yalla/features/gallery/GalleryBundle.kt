/*
 * Carries gallery screen settings as controller arguments and writes and reads them through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: mode, limit,
 * list count followed by each item, cellSpace, spanCount, then the two booleans as 1/0 ints. The
 * platform uses CREATOR to rebuild an instance.
 */
package classifieds.yalla.features.gallery

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.shared.DimensionUtils
import com.bluelinelabs.conductor.ControllerArgs

data class GalleryBundle(
        val mode: Int,
        val maxPhotosForSelect: Int = 30,
        val selectedImages: List<GalleryItemVM> = emptyList(),
        val cellSpace: Int = DimensionUtils.dpToPxInt(1),
        val spanCount: Int = 4,
        val checkMinImageSize: Boolean = true,
        val showCamera: Boolean = true
) : ControllerArgs {

    /**
     * Arguments are evaluated left to right, so the reads match the write order. The list size is
     * read first, then that many items are created; a count of 2 reads two items.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            List(source.readInt()) { GalleryItemVM.CREATOR.createFromParcel(source) },
            source.readInt(),
            source.readInt(),
            source.run { readInt() != 0 },
            source.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mode)
        dest.writeInt(maxPhotosForSelect)
        dest.writeInt(selectedImages.size)
        for (item in selectedImages) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(cellSpace)
        dest.writeInt(spanCount)
        // Booleans are stored as ints, and any non-zero value reads back as true.
        dest.writeInt((if(checkMinImageSize) 1 else 0))
        dest.writeInt(if (showCamera) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<GalleryBundle> = object : Parcelable.Creator<GalleryBundle> {
            override fun createFromParcel(source: Parcel): GalleryBundle {
                return GalleryBundle(source)
            }

            override fun newArray(size: Int): Array<GalleryBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
