/*
 * Holds the row the user picked in the alert-list sheet together with the optional Extra, and
 * converts both to and from a Parcel. The row is written first and the Extra second, and
 * ResultCreator reads them back in that order.
 */
package classifieds.yalla.shared.dialog.alert.list.compose.bundle

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.dialog.alert.list.compose.model.AlertListBottomSheetDialogRow
import classifieds.yalla.shared.navigation.Extra

data class AlertListBottomSheetDialogResult(
    val selectedItem: AlertListBottomSheetDialogRow,
    val extra: Extra?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The row is written inline through its own writeToParcel rather than writeParcelable, so
        // no class name precedes it. The creator must therefore call RowCreator directly.
        selectedItem.writeToParcel(dest, flags)
        dest.writeParcelable(extra, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ResultCreator()
    }

    class ResultCreator : Parcelable.Creator<AlertListBottomSheetDialogResult> {

        override fun createFromParcel(source: Parcel): AlertListBottomSheetDialogResult {
            return AlertListBottomSheetDialogResult(
                selectedItem = AlertListBottomSheetDialogRow.CREATOR.createFromParcel(source),
                extra = source.readParcelable<Extra>(AlertListBottomSheetDialogResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AlertListBottomSheetDialogResult?> = arrayOfNulls(size)

    }
}
