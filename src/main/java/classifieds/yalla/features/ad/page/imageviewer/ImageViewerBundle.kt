/*
 * Conductor controller arguments for the image viewer: a start position, the media list and a
 * toolbar title. The parcel layout is position, list size, each MediaVM in turn, then the title,
 * and createFromParcel must read the fields back in exactly this order.
 */
package classifieds.yalla.features.ad.page.imageviewer

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.messenger.messages.viewmodels.MediaVM
import com.bluelinelabs.conductor.ControllerArgs

data class ImageViewerBundle(val position: Int, val images: List<MediaVM>, val toolbarTitle: String = "") : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(images.size)
        images.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(toolbarTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageViewerBundle> {
        override fun createFromParcel(parcel: Parcel): ImageViewerBundle {
            val position = parcel.readInt()
            val list = mutableListOf<MediaVM>()
            val size = parcel.readInt()
            repeat(size) {
                list += MediaVM.CREATOR.createFromParcel(parcel)
            }
            // The title is read last; writeToParcel writes a non-null String there, so this
            // assertion relies on the parcel having been produced by it.
            val title = parcel.readString()!!

            return ImageViewerBundle(position, list, title)
        }

        override fun newArray(size: Int): Array<ImageViewerBundle?> {
            return arrayOfNulls(size)
        }
    }

}
