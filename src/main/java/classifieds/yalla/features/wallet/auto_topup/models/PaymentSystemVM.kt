/*
 * Carries a payment system between Android components through a Parcel. writeToParcel and CREATOR
 * must handle the fields in the same order: id, slug, name, imageUrl, item count, then each item.
 * No selected flag is stored.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentSystemVM(
        val id: Long,
        val slug: String?,
        val name: String,
        val imageUrl: String?,
        val items: List<PaymentItemVM>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeString(slug)
        writeString(name)
        writeString(imageUrl)
        // The count goes first so that createFromParcel knows how many items to read; two items
        // give the int 2 followed by two item records.
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSystemVM> = object : Parcelable.Creator<PaymentSystemVM> {
            override fun createFromParcel(source: Parcel): PaymentSystemVM = source.run {
                PaymentSystemVM(
                        id = readLong(),
                        slug = readString(),
                        name = readString()!!,
                        imageUrl = readString(),
                        items = List(readInt()) {
                            // Each item reads from the same parcel at its current position, so it
                            // takes in what its own writeToParcel wrote.
                            PaymentItemVM.CREATOR.createFromParcel(source)
                        }
                )
            }

            override fun newArray(size: Int): Array<PaymentSystemVM?> = arrayOfNulls(size)
        }
    }
}
