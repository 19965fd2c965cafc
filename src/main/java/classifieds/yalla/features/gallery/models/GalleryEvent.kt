/*
 * Carries a list of gallery items, a cleared flag and a mode over the event bus and through
 * Parcels; writeToParcel and createFromParcel must keep the same field order.
 */
package classifieds.yalla.features.gallery.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.event_bus.EventTarget

data class GalleryEvent(val images: List<GalleryItemVM> = emptyList(), val cleared: Boolean, val mode: Int) : EventTarget,
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items to read; two images write
        // 2, then two item records, then cleared, then mode.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (cleared) 1 else 0)
        dest.writeInt(mode)
    }

    companion object CREATOR : Parcelable.Creator<GalleryEvent> {
        override fun createFromParcel(parcel: Parcel): GalleryEvent {
            val images = (0 until parcel.readInt()).map { GalleryItemVM.CREATOR.createFromParcel(parcel) }
            val cleared = parcel.readInt() != 0
            val mode = parcel.readInt()
            return GalleryEvent(images, cleared, mode)
        }

        override fun newArray(size: Int): Array<GalleryEvent?> = arrayOfNulls(size)
    }
}
