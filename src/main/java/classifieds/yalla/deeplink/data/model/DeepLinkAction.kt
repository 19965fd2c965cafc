/*
 * JSON model for a button's deep link action, with snake_case keys mapped to Kotlin properties; it
 * is also Parcelable and Serializable so it can be passed between components.
 */
package classifieds.yalla.deeplink.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeepLinkAction(
    @Json(name = "action")
    val action: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "app_action_type")
    val appActionType: String?,
    @Json(name = "payload")
    val payload: Payload?
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(action)
        output.writeString(url)
        output.writeString(appActionType)

        // An int flag comes before the payload: 0 means null and nothing else follows, while 1
        // means the payload's own fields come next.
        if (payload == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            payload.writeToParcel(output, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLinkAction> {
            override fun createFromParcel(input: Parcel): DeepLinkAction {

                return DeepLinkAction(
                    action = input.readString(),
                    url = input.readString(),
                    appActionType = input.readString(),
                    payload = if (input.readInt() == 0) {
                        null
                    } else {
                        Payload.CREATOR.createFromParcel(input)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeepLinkAction>(size)
        }

        private const val serialVersionUID = 3790137969329885018L
    }

}
