/*
 * Holds the data for a web payment: two callback URLs, a flow id, the items being paid for, and
 * optional wallet, abandoned-order, PPV and Freedom order details. It flattens all of this into a
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel must stay in lockstep: first the
 * strings, then the id, then an item count followed by each item, and finally a 0/1 flag before
 * each optional object. Adding or reordering a field means changing both sides the same way.
 * Otherwise every later read is shifted and decodes the wrong bytes.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PaymentWebInfoBody(
        val callBackUrl: String = "http://callback.example/",
        val callBackUrlAlternative: String? = "http://callback2.example/",
        val flowId: Int,
        val items: List<PaymentWebInfo> = listOf(),
        val walletInfo: WalletInfo? = null,
        val abandonedOrderInfo: AbandonedOrderInfo? = null,
        val ppvPaymentInfo: PPVPaymentInfo? = null,
        val freedomPaymentInfo: FreedomOrderInfo? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callBackUrl)
        dest.writeString(callBackUrlAlternative)
        dest.writeInt(flowId)
        // The count goes first so the reader knows how many items follow; an empty list writes
        // only 0.
        dest.writeInt(items.size)

        for (item in items) {
            item.writeToParcel(dest, flags)
        }

        // 0 marks null and 1 marks a value that follows; the reader treats any non-zero flag as
        // present.
        if (walletInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletInfo.writeToParcel(dest, flags)
        }

        if (abandonedOrderInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            abandonedOrderInfo.writeToParcel(dest, flags)
        }

        if (ppvPaymentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ppvPaymentInfo.writeToParcel(dest, flags)
        }

        if (freedomPaymentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            freedomPaymentInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentWebInfoBody> {
        override fun createFromParcel(parcel: Parcel): PaymentWebInfoBody {
            // The !! holds because writeToParcel writes the non-null callBackUrl in this slot.
            val callbackUrl = parcel.readString()!!
            val callBackUrlAlternative = parcel.readString()
            // flowId is read here under the name intentId; the read order, not the name, decides
            // which value lands where.
            val intentId = parcel.readInt()
            val itemsCount = parcel.readInt()
            // The capacity is preallocated from the count that was read.
            val items = ArrayList<PaymentWebInfo>(itemsCount)

            for (i in 0 until itemsCount) {
                // Each item is read with PaymentWebInfo's CREATOR, which matches the
                // item.writeToParcel calls on the write side.
                val item = PaymentWebInfo.CREATOR.createFromParcel(parcel)
                items += item
            }

            var info: WalletInfo? = null
            if (parcel.readInt() != 0) {
                // parcelableCreator returns the CREATOR of the given Parcelable class, which then
                // reads the nested object.
                info = parcelableCreator<WalletInfo>().createFromParcel(parcel)
            }

            var abandonedInfo: AbandonedOrderInfo? = null
            if (parcel.readInt() != 0) {
                abandonedInfo = parcelableCreator<AbandonedOrderInfo>().createFromParcel(parcel)
            }

            var ppvPaymentInfo: PPVPaymentInfo? = null
            if (parcel.readInt() != 0) {
                ppvPaymentInfo = parcelableCreator<PPVPaymentInfo>().createFromParcel(parcel)
            }

            var freedomPaymentInfo: FreedomOrderInfo? = null
            if (parcel.readInt() != 0) {
                freedomPaymentInfo = parcelableCreator<FreedomOrderInfo>().createFromParcel(parcel)
            }

            // The arguments are positional, so they must follow the order of the constructor
            // parameters.
            return PaymentWebInfoBody(callbackUrl, callBackUrlAlternative, intentId, items, info, abandonedInfo, ppvPaymentInfo, freedomPaymentInfo)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PaymentWebInfoBody?> {
            return arrayOfNulls(size)
        }
    }
}
