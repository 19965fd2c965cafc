/*
 * Holds the arguments for a thank-you page screen and writes them to a Parcel by hand, with
 * CREATOR reading them back. Parcel values are positional, so writeToParcel and createFromParcel
 * must keep the same field order. Adding or moving a field means changing both. Nullable Ints and
 * lowBudget are written with a 0/1 presence marker before the value. Strings, char sequences and
 * Extra rely on Parcel's own null handling.
 */
package classifieds.yalla.features.order.courier.thankspage

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import classifieds.yalla.features.payment.ppv.model.LowBudgetVm
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class ThankYouPageBundle(@DrawableRes val iconResId: Int,
                              val title: CharSequence,
                              val header: String? = null,
                              val description: CharSequence? = null,
                              val whiteButtonTitle: String? = null,
                              val greenButtonTitle: String? = null,
                              val whiteButtonResultCode: Int? = null,
                              val greenButtonResultCode: Int? = null,
                              val whiteButtonExtra: Extra? = null,
                              val greenButtonExtra: Extra? = null,
                              val isShareButtonEnable: Boolean = false,
                              val flow: ThankYouPageFlow = ThankYouPageFlow.DEFAULT,
                              val lowBudget: LowBudgetVm? = null,
                              val useTabMenuRouter: Boolean = false) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResId)
        TextUtils.writeToParcel(title, dest, flags)
        dest.writeString(header)
        TextUtils.writeToParcel(description, dest, flags)
        dest.writeString(whiteButtonTitle)
        dest.writeString(greenButtonTitle)
        // For example, a code of 5 writes 1 then 5, while null writes only 0. The reader takes the
        // marker first and reads the value only when the marker is non-zero.
        if (whiteButtonResultCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(whiteButtonResultCode)
        }
        if (greenButtonResultCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(greenButtonResultCode)
        }
        dest.writeParcelable(whiteButtonExtra, flags)
        dest.writeParcelable(greenButtonExtra, flags)
        dest.writeInt(if (isShareButtonEnable) 1 else 0)
        // flow is stored by its enum name. If a ThankYouPageFlow constant is renamed, valueOf
        // throws when it reads a parcel written with the old name.
        dest.writeString(flow.name)
        // lowBudget writes its own fields inline rather than through writeParcelable, so the
        // reader must call LowBudgetVm.CREATOR directly after the marker.
        if (lowBudget == null) dest.writeInt(0) else {
            dest.writeInt(1)
            lowBudget.writeToParcel(dest, flags)
        }
        dest.writeInt(if (useTabMenuRouter) 1 else 0)
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ThankYouPageBundle> = object : Parcelable.Creator<ThankYouPageBundle> {

            override fun createFromParcel(parcel: Parcel): ThankYouPageBundle {
                // Arguments are read in constructor order, which matches the write order. Each
                // conditional reads its marker before its value. A null flow name makes the !!
                // throw.
                val bundle = ThankYouPageBundle(parcel.readInt(),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readParcelable(ThankYouPageBundle::class.java.classLoader),
                        parcel.readParcelable(ThankYouPageBundle::class.java.classLoader),
                        parcel.readInt() != 0,
                        ThankYouPageFlow.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else LowBudgetVm.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                )
                return bundle
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ThankYouPageBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
