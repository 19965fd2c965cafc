/*
 * Describes a button with text, a style and a deep-link action. Moshi maps it from the JSON keys
 * "text", "styles" and "button_action". It can also travel as a Java Serializable or an Android
 * Parcelable.
 */
package classifieds.yalla.features.modals.models.entity

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.deeplink.data.model.ButtonStyle
import classifieds.yalla.deeplink.data.model.DeepLinkAction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BlockButton(@Json(name = "text") val text: String,
                       @Json(name = "styles") val styles: ButtonStyle,
                       @Json(name = "button_action") val deepLinkAction: DeepLinkAction): Serializable, Parcelable {

    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from deriving the value from the class
         * shape.
         */
        private const val serialVersionUID = 3790137969329885018L
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = BlockButtonCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The order is text, styles, then action, and the creator must read in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(text)
            // writeParcelable records the object's class along with its content, so readParcelable
            // can rebuild the right type.
            writeParcelable(styles, flags)
            writeParcelable(deepLinkAction, flags)
        }
    }

    class BlockButtonCreator: Parcelable.Creator<BlockButton> {
        override fun createFromParcel(parcel: Parcel): BlockButton {
            // BlockButton's class loader resolves the stored style and action classes, and !!
            // throws if the parcel held a null in either slot.
            return BlockButton(
                    text = parcel.readString()!!,
                    styles = parcel.readParcelable(BlockButton::class.java.classLoader)!!,
                    deepLinkAction = parcel.readParcelable(BlockButton::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<out BlockButton?>? {
            return arrayOfNulls(size)
        }
    }
}
