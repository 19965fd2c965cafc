/*
 * Carries the ad summary shown beside a chat (title, image, price, phone flags, category) and
 * sends it through a Parcel, writing and reading every field in one fixed order.
 */
package classifieds.yalla.features.messenger.chats.viewmodels

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.categories_presentation.model.CategoryIdModel

data class ChatAdVM (
    val id: Long, val title: String, val image: String?, val mobile: String?,
    val isOwner: Boolean, val isBlocked: Boolean, val hasPhone: Boolean,
    val isPhoneHidden: Boolean, val price: String, val categoryId: CategoryIdModel
): Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any reorder on one side must
     * be made on the other. Title, price and categoryId are asserted non-null, so a parcel without
     * them throws instead of building a partial ad.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readParcelable<CategoryIdModel>(ChatAdVM::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(mobile)
        // Booleans go out as 1 or 0; the reading constructor treats any nonzero int as true.
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeInt(if (isBlocked) 1 else 0)
        parcel.writeInt(if (hasPhone) 1 else 0)
        parcel.writeInt(if (isPhoneHidden) 1 else 0)
        parcel.writeString(price)
        parcel.writeParcelable(categoryId, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild ads from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChatAdVM> {
        override fun createFromParcel(parcel: Parcel): ChatAdVM {
            return ChatAdVM(parcel)
        }

        override fun newArray(size: Int): Array<ChatAdVM?> {
            return arrayOfNulls(size)
        }
    }
}
