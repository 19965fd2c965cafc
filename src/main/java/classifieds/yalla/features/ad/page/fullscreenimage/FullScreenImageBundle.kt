/*
 * Carries the image list, the selected position and a toolbar title between controllers as a
 * Parcelable, writing and reading fields in one fixed order.
 */
package classifieds.yalla.features.ad.page.fullscreenimage

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.messenger.messages.viewmodels.MediaVM
import com.bluelinelabs.conductor.ControllerArgs

data class FullScreenImageBundle(val position: Int, val images: List<MediaVM>, val toolbarTitle: String = "") : ControllerArgs {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
        // The count is written first so the reader knows how many MediaVM entries follow; an empty
        // list writes 0 and no entries.
        out.writeInt(images.size)
        images.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(toolbarTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenImageBundle> = object : Parcelable.Creator<FullScreenImageBundle> {
            override fun createFromParcel(parcel: Parcel): FullScreenImageBundle {
                val position = parcel.readInt()
                val size = parcel.readInt()
                val images = ArrayList<MediaVM>(size)
                for (i in 0 until size) {
                    images.add(MediaVM.CREATOR.createFromParcel(parcel))
                }
                // The title is read last to mirror the write order. writeToParcel always writes a
                // non-null String, so the assertion holds for bundles it produced.
                val toolbarTitle = parcel.readString()!!
                return FullScreenImageBundle(position, images, toolbarTitle)
            }

            override fun newArray(size: Int): Array<FullScreenImageBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
