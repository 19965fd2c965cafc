/*
 * Carries the arguments for an alert-list bottom sheet dialog and converts them to and from a
 * Parcel. The arguments are an optional Extra, a request code and the rows to show. writeToParcel
 * and BundleCreator.createFromParcel must handle the fields in the same order: extra, request
 * code, row count, then each row's own fields.
 */
package classifieds.yalla.shared.dialog.alert.list.compose.bundle

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.dialog.alert.list.compose.model.AlertListBottomSheetDialogRow
import classifieds.yalla.shared.navigation.Extra
import com.bluelinelabs.conductor.ControllerArgs

class AlertListBottomSheetDialogBundle(
    val extra: Extra? = null,
    val requestCode: Int,
    val items: List<AlertListBottomSheetDialogRow>
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(extra, flags)
        dest.writeInt(requestCode)
        // The count goes first so the reader knows how many rows follow. An empty list writes 0
        // and reads back as an empty list.
        dest.writeInt(items.size)
        items.forEach { row ->
            row.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BundleCreator()
    }

    class BundleCreator : Parcelable.Creator<AlertListBottomSheetDialogBundle> {

        override fun createFromParcel(source: Parcel): AlertListBottomSheetDialogBundle {
            val extra = source.readParcelable<Extra>(AlertListBottomSheetDialogBundle::class.java.classLoader)
            val requestCode = source.readInt()
            val itemsCount = source.readInt()
            val items = ArrayList<AlertListBottomSheetDialogRow>(itemsCount)
            repeat(itemsCount) {
                // Each row is read with RowCreator directly because writeToParcel wrote the rows
                // inline, with no class name before them.
                items.add(AlertListBottomSheetDialogRow.CREATOR.createFromParcel(source))
            }

            return AlertListBottomSheetDialogBundle(extra, requestCode, items)
        }

        override fun newArray(size: Int): Array<AlertListBottomSheetDialogBundle?> = arrayOfNulls(size)

    }
}
