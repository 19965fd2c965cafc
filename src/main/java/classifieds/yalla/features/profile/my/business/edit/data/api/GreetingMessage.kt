/*
 * Holds the greeting-message setting: whether it is on, plus its optional text. It is Parcelable,
 * written as an int flag followed by the string.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GreetingMessage(
    @Json(name = "is_active") val isActive: Boolean,
    @Json(name = "text") val text: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is fixed as the int flag, then the string. createFromParcel reads in the same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeString(text)
    }

    class GreetingMessageCreator : Parcelable.Creator<GreetingMessage> {
        override fun createFromParcel(parcel: Parcel) = GreetingMessage(
            isActive = parcel.readInt() != 0,
            text = parcel.readString()
        )
        override fun newArray(size: Int): Array<GreetingMessage?> = arrayOfNulls(size)
    }

    companion object CREATOR : Parcelable.Creator<GreetingMessage> by GreetingMessageCreator()
}
