/*
 * Holds the contact items found under the JSON key "contacts" and moves them through an Android
 * Parcel. writeToParcel puts the item count first and then each item, and ParcelCreator reads them
 * back in that same order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsModel(
    @Json(name = "contacts")
    val contacts: List<ContactsItem>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells createFromParcel how many items follow. An empty list writes only this
        // zero, and the read loop then runs no times.
        dest.writeInt(this.contacts.size)
        this.contacts.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContactsModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ContactsModel> {

        override fun createFromParcel(source: Parcel): ContactsModel {
            val contactsSize = source.readInt()
            val contacts = ArrayList<ContactsItem>(contactsSize)
            (0 until contactsSize).forEach { _ ->
                contacts.add(ContactsItem.CREATOR.createFromParcel(source))
            }

            return ContactsModel(contacts)
        }

        override fun newArray(size: Int): Array<ContactsModel?> = arrayOfNulls(size)
    }

}
