/*
 * Wraps a single ConfirmationItemValueVM as controller arguments. The parcel holds nothing besides
 * what the item writes itself, so reading back goes straight to the item's CREATOR.
 */
package classifieds.yalla.features.freedom.details

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.freedom.model.ConfirmationItemValueVM
import com.bluelinelabs.conductor.ControllerArgs

data class FreedomItemBundle(val item: ConfirmationItemValueVM) : ControllerArgs {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        item.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<FreedomItemBundle> {
        override fun createFromParcel(parcel: Parcel): FreedomItemBundle =
                FreedomItemBundle(ConfirmationItemValueVM.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<FreedomItemBundle?> = arrayOfNulls(size)
    }
}
