/*
 * Carries a dialog's arguments across a Parcel by hand: an optional Extra, a request code and a
 * list of rows. writeToParcel writes extra, requestCode, the row count and then each row. The
 * CREATOR reads them back in that exact order, so the two sides must change together.
 */
package classifieds.yalla.alert_dialog_presentation.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs
import java.util.ArrayList

class AlertListBottomSheetDialogBundle(
        val extra: Extra? = null,
        val requestCode: Int,
        val items: List<AlertListBottomSheetDialogRowModel>
) : ControllerArgs {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertListBottomSheetDialogBundle> = object : Parcelable.Creator<AlertListBottomSheetDialogBundle> {
            override fun createFromParcel(parcel: Parcel): AlertListBottomSheetDialogBundle {
                val extra = parcel.readParcelable<Extra>(AlertListBottomSheetDialogBundle::class.java.classLoader)
                val requestCode = parcel.readInt()
                // Row count written just before the rows; a value of 3 makes the loop below decode
                // exactly three rows.
                val arraySize = parcel.readInt()
                val items = ArrayList<AlertListBottomSheetDialogRowModel>(arraySize)
                for (index in 0 until arraySize) {
                    items.add(index, parcelableCreator<AlertListBottomSheetDialogRowModel>().createFromParcel(parcel))
                }
                return AlertListBottomSheetDialogBundle(extra, requestCode, items)
            }

            override fun newArray(size: Int): Array<AlertListBottomSheetDialogBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(extra, flags)
        dest.writeInt(requestCode)
        dest.writeInt(items.size)
        // Rows are written bare, with no class name or null marker, which is why the reader calls
        // the row creator directly.
        items.forEach { it.writeToParcel(dest, flags) }
    }
}
