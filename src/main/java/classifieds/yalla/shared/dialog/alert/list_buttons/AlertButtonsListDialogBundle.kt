/*
 * Holds the arguments for an alert dialog that shows a list of buttons, and turns them into a
 * Parcel field by field. The creator rebuilds the bundle by reading the same fields positionally,
 * in the order writeToParcel wrote them. Optional values are encoded so that the reader knows
 * whether to read a following value.
 */
package classifieds.yalla.shared.dialog.alert.list_buttons

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class AlertButtonsListDialogBundle(
    val requestCode: Int,
    val extra: Extra? = null,
    val title: String? = null,
    val message: String? = null,
    @DrawableRes val iconResId: Int? = null,
    val buttons: List<AlertButtonList>,
    val showCloseButton: Boolean = false,
    val withTracking: Boolean = false,
    val dismissOnResult: Boolean = true
) : ControllerArgs, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        // Passing a null extra is allowed, and readParcelable in the creator gives it back as
        // null.
        dest.writeParcelable(extra, flags)
        dest.writeString(title)
        dest.writeString(message)
        // presence flag, followed by the value when present
        if (iconResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, iconResId 42 writes 1 then 42, while null writes only 0, so the reader
            // reads a second int only after a non-zero flag.
            dest.writeInt(iconResId)
        }
        // The count comes first so the reader knows how many buttons follow. An empty list writes
        // 0 and no button entries.
        dest.writeInt(buttons.size)
        buttons.forEach {
            // writeParcelable records each button's concrete class, so the reader can find the
            // right subclass CREATOR.
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (showCloseButton) 1 else 0)
        dest.writeInt(if (withTracking) 1 else 0)
        dest.writeInt(if (dismissOnResult) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertButtonsListDialogBundle> = AlertButtonsListDialogBundleCreator()
    }

    class AlertButtonsListDialogBundleCreator : Parcelable.Creator<AlertButtonsListDialogBundle> {
        override fun createFromParcel(parcel: Parcel): AlertButtonsListDialogBundle {
            // Constructor arguments are positional and must follow the write order exactly:
            // requestCode, extra, title, message, icon, buttons, then the three flags.
            return AlertButtonsListDialogBundle(
                parcel.readInt(),
                parcel.readParcelable(AlertButtonsListDialogBundle::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                mutableListOf<AlertButtonList>().apply {
                    // Loops as many times as the count written before the buttons.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(AlertButtonsListDialogBundle::class.java.classLoader))
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlertButtonsListDialogBundle?> = arrayOfNulls(size)
    }
}
