/*
 * Moshi-parsed button style holding a single buttonType string, which can also travel through a
 * Parcel as one string or through Java serialization.
 */
package classifieds.yalla.deeplink.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ButtonStyle(
    @Json(name = "buttonType")
    val buttonType: String?
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(buttonType)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonStyle> {
            override fun createFromParcel(input: Parcel) = ButtonStyle(input.readString())
            override fun newArray(size: Int) = arrayOfNulls<ButtonStyle>(size)
        }

        /**
         * Fixes the Java serialization stream version; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 3790137969329885018L
    }
}
