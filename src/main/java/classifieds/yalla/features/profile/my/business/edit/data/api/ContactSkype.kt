/*
 * Wraps one ValueModel so Moshi can read it from JSON and Android can pass it as a Parcelable.
 * Parceling hands the work to ValueModel in both directions, and the creator rebuilds the model
 * with ValueModel's own creator.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSkype(
    @Json(name = "model")
    val model: ValueModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactSkype> = ContactSkypeCreator()
    }

    override fun describeContents() = 0

    /**
     * The parcel holds only the model's data, so createFromParcel reads nothing beyond it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        model.writeToParcel(dest, flags)
    }

    class ContactSkypeCreator : Parcelable.Creator<ContactSkype> {
        override fun createFromParcel(source: Parcel): ContactSkype = ContactSkype(
            model = parcelableCreator<ValueModel>().createFromParcel(source)
        )
        override fun newArray(size: Int): Array<ContactSkype?> = arrayOfNulls(size)
    }
}
