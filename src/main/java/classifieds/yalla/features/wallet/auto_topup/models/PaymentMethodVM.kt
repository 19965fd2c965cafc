/*
 * Parcelable view model pairing a payment system (id, optional slug, name, optional image URL)
 * with one item's id and title.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodVM(
    val paymentSystemId: Long,
    val slug: String?,
    val name: String,
    val imageUrl: String?,
    val itemId: Long,
    val itemTitle: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(paymentSystemId)
        writeString(slug)
        writeString(name)
        writeString(imageUrl)
        writeLong(itemId)
        writeString(itemTitle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentMethodVM> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Reads mirror the writeToParcel order; only name and itemTitle get !!, so slug and
            // imageUrl may come back null.
            PaymentMethodVM(readLong(), readString(), readString()!!, readString(), readLong(), readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentMethodVM?> = arrayOfNulls(size)
    }

}
