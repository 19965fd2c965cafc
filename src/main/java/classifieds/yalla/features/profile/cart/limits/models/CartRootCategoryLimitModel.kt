/*
 * Holds a root category row with its child rows, an int icon, styled limits text and a limit flag,
 * and makes it parcelable. writeToParcel writes the fields in a fixed order, and the nested
 * creator rebuilds the model by reading them back in exactly that order, with each child read in
 * turn.
 */
package classifieds.yalla.features.profile.cart.limits.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class CartRootCategoryLimitModel(
    val id: Long,
    val name: String,
    val children: List<CategoryLimitFeedItem>,
    val iconImage: Int,
    val limits: CharSequence,
    val hasLimit: Boolean
) : CategoryLimitFeedItem {

    override fun id(): Long {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // This count tells createFromParcel how many child entries to read back before it reads
        // the icon.
        parcel.writeInt(children.size)
        for (child in children) {
            // Each child is written with its class name, so any CategoryLimitFeedItem type can be
            // rebuilt when it is read.
            parcel.writeParcelable(child, flags)
        }
        parcel.writeInt(iconImage)
        // TextUtils keeps the spans of styled text, which a plain string write would drop.
        TextUtils.writeToParcel(limits, parcel, flags)
        parcel.writeInt(if (hasLimit) 1 else 0)
    }

    class RootCategoryLimitModelCreator : Parcelable.Creator<CartRootCategoryLimitModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CartRootCategoryLimitModel {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val size = parcel.readInt()
            // Entries are taken as read, without filtering out nulls
            val children: MutableList<CategoryLimitFeedItem?> = ArrayList(size)
            repeat(size) {
                children.add(parcel.readParcelable(CartRootCategoryLimitModel::class.java.classLoader))
            }
            val iconImage = parcel.readInt()
            val limits = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            // Any nonzero int counts as true, which matches the 1 or 0 written by writeToParcel.
            val hasLimit = parcel.readInt() != 0
            return CartRootCategoryLimitModel(id, name, children as List<CategoryLimitFeedItem>, iconImage, limits, hasLimit)
        }

        override fun newArray(size: Int): Array<CartRootCategoryLimitModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartRootCategoryLimitModel> = RootCategoryLimitModelCreator()
    }
}
