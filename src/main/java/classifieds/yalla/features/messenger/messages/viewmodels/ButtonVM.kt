/*
 * Writes a message button's enabled flag, text, style and action into a Parcel, and the creator
 * reads them back in the same order. The style and the action are written inline through their own
 * writeToParcel rather than writeParcelable. Reading therefore calls their creators directly, with
 * no class information in the stream.
 */
package classifieds.yalla.features.messenger.messages.viewmodels

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.messenger.data.api.responses.ButtonStyle
import kotlinx.parcelize.parcelableCreator

data class ButtonVM(val isEnabled: Boolean,
                    val text: String,
                    val styles: ButtonStyle,
                    val action: ButtonActionVM): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
            writeInt(if (isEnabled) 1 else 0)
            writeString(text)
            styles.writeToParcel(this, flags)
            action.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonVM> = ButtonVMCreator()
    }

    class ButtonVMCreator : Parcelable.Creator<ButtonVM> {
        override fun createFromParcel(parcel: Parcel): ButtonVM {
            // Arguments are evaluated left to right, which matches the write order: flag, text,
            // style, action.
            return ButtonVM(parcel.readInt() != 0, parcel.readString()!!,
                parcelableCreator<ButtonStyle>().createFromParcel(parcel), ButtonActionVM.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ButtonVM?> = arrayOfNulls(size)
    }
}
