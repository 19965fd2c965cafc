/*
 * Passes a list of business phone numbers to a Conductor controller, with Parcelable support
 * written by hand. writeToParcel writes the list size and then each number in list order.
 * ParcelCreator reads the size back and rebuilds that many numbers with the parcelize creator for
 * BusinessPhoneNumber, so both sides must keep the same order.
 */
package classifieds.yalla.features.business.bundle

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import com.bluelinelabs.conductor.ControllerArgs

data class BusinessProfilePhoneBundle(val data: List<BusinessPhoneNumber>): ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many items follow; an empty list writes
        // only 0 and reads back as an empty list.
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessProfilePhoneBundle> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BusinessProfilePhoneBundle> {

        override fun createFromParcel(parcel: Parcel): BusinessProfilePhoneBundle {
            val size = parcel.readInt()
            val data = ArrayList<BusinessPhoneNumber>(size)
            for (index in 0 until size) {
                val item = parcelableCreator<BusinessPhoneNumber>().createFromParcel(parcel)
                data.add(item)
            }
            return BusinessProfilePhoneBundle(data)
        }

        override fun newArray(size: Int): Array<BusinessProfilePhoneBundle?> {
            return arrayOfNulls(size)
        }
    }

}
