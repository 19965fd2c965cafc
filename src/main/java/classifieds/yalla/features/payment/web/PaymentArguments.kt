/*
 * Carries the inputs of a web payment screen and writes them into an Android Parcel by hand, with
 * a matching creator that rebuilds them. The writer and the creator must walk the fields in the
 * same order: the two strings, the optional flowId, the counted items list, then the six optional
 * nested objects. Any field added here needs a write and a read at the same position in both
 * methods.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PaymentArguments(val callBackUrl: String = "https://callback.example/",
                            val callBackUrlAlternative: String = "https://callback2.example/",
                            val flowId: Int? = null,
                            val items: List<PaymentWebInfo> = listOf(),
                            val walletInfo: WalletInfo? = null,
                            val abandonedOrderInfo: AbandonedOrderInfo? = null,
                            val ppvPaymentInfo: PPVPaymentInfo? = null,
                            val freedomPaymentInfo: FreedomOrderInfo? = null,
						    val autoRefillSelect: AutoRefillSelectVM? = null,
						    val loyaltyInfo: LoyaltyInfo? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as an int flag, 0 for absent and 1 for present, followed by
     * its payload only when present. For example, flowId 5, two items and a null walletInfo give
     * the ints 1, 5 and 2, then the two item payloads, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callBackUrl)
        dest.writeString(callBackUrlAlternative)
        if (flowId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(flowId)
        }
        // The list is prefixed with its size so the creator knows how many item payloads to read.
        // An empty list writes only 0.
        dest.writeInt(items.size)
        for (info in items) {
            // Each item writes itself at the current parcel position, so item payloads sit back to
            // back with no separators.
            info.writeToParcel(dest, flags)
        }
        if (walletInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            walletInfo.writeToParcel(dest, flags)
        }
        if (abandonedOrderInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            abandonedOrderInfo.writeToParcel(dest, flags)
        }
        if (ppvPaymentInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            ppvPaymentInfo.writeToParcel(dest, flags)
        }
        if (freedomPaymentInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            freedomPaymentInfo.writeToParcel(dest, flags)
        }
	    if (autoRefillSelect == null) dest.writeInt(0) else {
		    dest.writeInt(1)
		    autoRefillSelect.writeToParcel(dest, flags)
	    }
		if (loyaltyInfo == null) dest.writeInt(0) else {
			dest.writeInt(1)
			loyaltyInfo.writeToParcel(dest, flags)
		}
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentArguments> = PaymentArgumentsCreator()
    }

    class PaymentArgumentsCreator : Parcelable.Creator<PaymentArguments> {
        override fun createFromParcel(parcel: Parcel): PaymentArguments {
            // The writer always stores non-null strings for these fields, so the non-null
            // assertion holds for parcels produced by writeToParcel.
            val callBackUrl = parcel.readString()!!
            val callBackUrlAlternative = parcel.readString()!!
            // The flag is read in the condition before the value, which matches the write order of
            // flag then value.
            val flowId = if (parcel.readInt() == 0) null else parcel.readInt()
            val itemsSize = parcel.readInt()
            // The saved count sets the list's starting capacity and the number of item reads.
            val itemsList = ArrayList<PaymentWebInfo>(itemsSize)
            for (i in 0 until itemsSize) {
                itemsList.add(PaymentWebInfo.CREATOR.createFromParcel(parcel))
            }
            // parcelableCreator finds the class's Parcelable creator, which reads the nested
            // payload from the current parcel position.
            val walletInfo = if (parcel.readInt() == 0) null else parcelableCreator<WalletInfo>().createFromParcel(parcel)
            val abandonedOrderInfo = if (parcel.readInt() == 0) null else parcelableCreator<AbandonedOrderInfo>().createFromParcel(parcel)
            val ppvPaymentInfo = if (parcel.readInt() == 0) null else parcelableCreator<PPVPaymentInfo>().createFromParcel(parcel)
            val freedomOrderInfo = if (parcel.readInt() == 0) null else parcelableCreator<FreedomOrderInfo>().createFromParcel(parcel)
	        val autoRefillVM = if (parcel.readInt() == 0) null else parcelableCreator<AutoRefillSelectVM>().createFromParcel(parcel)
			val loyaltyInfo = if (parcel.readInt() == 0) null else parcelableCreator<LoyaltyInfo>().createFromParcel(parcel)

            return PaymentArguments(callBackUrl, callBackUrlAlternative, flowId, itemsList, walletInfo, abandonedOrderInfo,
                    ppvPaymentInfo, freedomOrderInfo, autoRefillVM, loyaltyInfo)
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<PaymentArguments?> {
            return arrayOfNulls(size)
        }
    }
}
