/*
 * Wraps one ValueModel so it can be read from JSON through Moshi and passed between Android
 * components as a Parcelable. Both directions hand the work to ValueModel: writeToParcel passes
 * the parcel on, and the creator reads it back with ValueModel's own creator.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactEmail(
    @Json(name = "model")
    val model: ValueModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactEmail> = ContactEmailCreator()
    }

    override fun describeContents() = 0

    /**
     * No data of its own is written, so the parcel holds exactly the model's bytes and
     * createFromParcel must read only those.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        model.writeToParcel(dest, flags)
    }

    class ContactEmailCreator : Parcelable.Creator<ContactEmail> {
        override fun createFromParcel(source: Parcel): ContactEmail = ContactEmail(
            model = parcelableCreator<ValueModel>().createFromParcel(source)
        )
        override fun newArray(size: Int): Array<ContactEmail?> = arrayOfNulls(size)
    }
}
