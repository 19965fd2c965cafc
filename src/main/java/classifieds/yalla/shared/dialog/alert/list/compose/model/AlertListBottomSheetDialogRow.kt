/*
 * Describes one selectable row of the alert list: an id, a title, and ints for title colour, icon
 * and icon tint. writeToParcel and RowCreator both handle these five fields one by one in the same
 * order.
 */
package classifieds.yalla.shared.dialog.alert.list.compose.model

import android.os.Parcel
import android.os.Parcelable

data class AlertListBottomSheetDialogRow(
    val id: Int,
    val title: String,
    val titleColor: Int,
    val icon: Int,
    val iconTint: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // title is non-null in this class, which the creator's !! relies on when it reads the
        // string back.
        dest.writeString(title)
        dest.writeInt(titleColor)
        dest.writeInt(icon)
        dest.writeInt(iconTint)
    }

    companion object {
        @JvmField
        val CREATOR = RowCreator()
    }

    class RowCreator : Parcelable.Creator<AlertListBottomSheetDialogRow> {

        /**
         * Fields are read in exactly the order writeToParcel writes them. Changing either order
         * corrupts every field after the change.
         */
        override fun createFromParcel(source: Parcel): AlertListBottomSheetDialogRow {
            return AlertListBottomSheetDialogRow(
                id = source.readInt(),
                title = source.readString()!!,
                titleColor = source.readInt(),
                icon = source.readInt(),
                iconTint = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlertListBottomSheetDialogRow?> = arrayOfNulls(size)

    }
}
