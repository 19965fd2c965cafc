/*
 * Carries the object id, type, package id, quantity and an optional wallet balance, free-ads
 * limit, currency and price for a payment, so they can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must always be changed together.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcel
import android.os.Parcelable

data class PaymentWebInfo(
        val objectId: Long,
        val typeObject: String,
        val packageId: Long,
        val qnt: Int,
        val dynamicWalletBalance: Long? = null,
        val dynamicFreeAdsLimit: Long? = null,
        val currency: String = "",
        val price: Double? = null
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    /**
     * The write order must mirror the Parcel constructor. For example, price = 9.5 is written as
     * int 1 then double 9.5, while a null price is written as int 0 alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(objectId)
            writeString(typeObject)
            writeLong(packageId)
            writeInt(qnt)
            if (dynamicWalletBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(dynamicWalletBalance)
            }
            if (dynamicFreeAdsLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(dynamicFreeAdsLimit)
            }
            writeString(currency)
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(price)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray returns a null-filled
     * array that the framework fills in.
     */
    companion object CREATOR : Parcelable.Creator<PaymentWebInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentWebInfo {
            return PaymentWebInfo(parcel)
        }

        override fun newArray(size: Int): Array<PaymentWebInfo?> {
            return arrayOfNulls(size)
        }
    }
}
