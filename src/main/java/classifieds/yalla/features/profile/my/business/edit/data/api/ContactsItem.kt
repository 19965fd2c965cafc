/*
 * Holds one phone contact and three flags: hidden on ad details, Telegram available and WhatsApp
 * available. Moshi maps these to snake_case JSON keys, and the type is also passed between Android
 * components as a Parcelable. In the parcel the phone string comes first, followed by three ints,
 * each flag written as 1 or 0. The creator reads them back in that same order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsItem(
    @Json(name = "phone")
    val phone: String,

    @Json(name = "is_hide_on_ad_details")
    val isHideOnAdDetails: Boolean,

    @Json(name = "is_telegram_available")
    val isTelegramAvailable: Boolean,

    @Json(name = "is_whatsapp_available")
    val isWhatsappAvailable: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phone)
        writeInt(if (isHideOnAdDetails) 1 else 0)
        writeInt(if (isTelegramAvailable) 1 else 0)
        writeInt(if (isWhatsappAvailable) 1 else 0)
    }

    class ContactsItemCreator : Parcelable.Creator<ContactsItem> {
        /**
         * readString()!! throws if the parcel holds a null string. Any nonzero int reads back as
         * true.
         */
        override fun createFromParcel(source: Parcel): ContactsItem = ContactsItem(
            phone = source.readString()!!,
            isHideOnAdDetails = source.readInt() != 0,
            isTelegramAvailable = source.readInt() != 0,
            isWhatsappAvailable = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ContactsItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactsItem> = ContactsItemCreator()
    }
}
