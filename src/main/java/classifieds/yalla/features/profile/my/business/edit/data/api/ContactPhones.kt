/*
 * Pairs a ContactsModel with a max_phones limit, mapped by Moshi to those JSON names and passed
 * between Android components as a Parcelable. In the parcel the model's data comes first and one
 * int follows, and ContactPhonesCreator reads them back in that same order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactPhones(
    @Json(name = "model")
    val model: ContactsModel,

    @Json(name = "max_phones")
    val maxPhones: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Order matters: the creator reads the model before readInt, so swapping these writes
        // would break the round trip.
        model.writeToParcel(this, flags)
        writeInt(maxPhones)
    }

    class ContactPhonesCreator : Parcelable.Creator<ContactPhones> {
        override fun createFromParcel(source: Parcel): ContactPhones = ContactPhones(
            model = ContactsModel.CREATOR.createFromParcel(source),
            maxPhones = source.readInt()
        )

        override fun newArray(size: Int): Array<ContactPhones?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactPhones> = ContactPhonesCreator()
    }
}
