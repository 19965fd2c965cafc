/*
 * Wraps the settings of a payment screen and an optional PaymentArguments as controller arguments,
 * and writes them to a Parcel by hand. The creator reads the values back in the same order they
 * were written.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.ControllerArgs

data class PaymentWebBundle(val config: Int = 2,
							val byBP: Boolean = false,
                            val isTopUpFlow: Boolean= false,
                            val paymentArguments: PaymentArguments? = null) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(config)
		// Booleans are stored as ints, 1 for true and 0 for false, and the creator treats any
		// nonzero value as true.
		dest.writeInt(if (byBP) 1 else 0)
        dest.writeInt(if (isTopUpFlow) 1 else 0)
        // A 0 or 1 presence flag comes before the nested arguments, so a null value writes only
        // the flag.
        if (paymentArguments == null) dest.writeInt(0) else {
            dest.writeInt(1)
            paymentArguments.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentWebBundle> = PaymentWebBundleCreator()
    }

    class PaymentWebBundleCreator : Parcelable.Creator<PaymentWebBundle> {
        override fun createFromParcel(parcel: Parcel): PaymentWebBundle {
			val config = parcel.readInt()
			val byBP = parcel.readInt() != 0
            val isTopUpFlow = parcel.readInt() != 0
            // PaymentArguments.CREATOR reads exactly the fields that
            // PaymentArguments.writeToParcel wrote, which leaves the parcel positioned after the
            // nested payload.
            val paymentArguments = if (parcel.readInt() == 0) null else PaymentArguments.CREATOR.createFromParcel(parcel)
            return PaymentWebBundle(config, byBP, isTopUpFlow, paymentArguments)
        }

        override fun newArray(size: Int): Array<PaymentWebBundle?> {
            return arrayOfNulls(size)
        }
    }
}
