/*
 * A Parcelable result that carries the chosen row and an optional extra across a parcel.
 * writeToParcel writes the row and then the extra, and CREATOR reads them back in that same order.
 */
package classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogRowModel
import classifieds.yalla.shared.presentation.model.Extra

data class AlertListBottomSheetDialogResult(val selectedItem: AlertListBottomSheetDialogRowModel, val extra: Extra?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertListBottomSheetDialogResult> = object : Parcelable.Creator<AlertListBottomSheetDialogResult> {
            // The row is read with its own creator and has no class header, to match the direct
            // writeToParcel call on it. The extra goes through read/writeParcelable, which stores
            // its class and so allows null.
            override fun createFromParcel(parcel: Parcel): AlertListBottomSheetDialogResult = AlertListBottomSheetDialogResult(
                selectedItem = parcelableCreator<AlertListBottomSheetDialogRowModel>().createFromParcel(parcel),
                extra = parcel.readParcelable(AlertListBottomSheetDialogResult::class.java.classLoader))

            override fun newArray(size: Int): Array<AlertListBottomSheetDialogResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        selectedItem.writeToParcel(this, flags)
        writeParcelable(extra, flags)
    }
}
