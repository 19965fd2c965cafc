/*
 * Maps a string id to one of three parcelable form screen types, so that an id can be turned back
 * into its singleton object and passed between Android components.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DeliveryFormType(val id: String) : Parcelable {
    @Parcelize
    object SendForm : DeliveryFormType("send-form")

    @Parcelize
    object ThankYou : DeliveryFormType("thank-you")

    @Parcelize
    object Information : DeliveryFormType("information")

    companion object {
        /**
         * Compares the id exactly against each object's id, and throws IllegalArgumentException
         * for any other value instead of returning a default.
         */
        fun fromId(id: String): DeliveryFormType {
            return when (id) {
                SendForm.id -> SendForm
                ThankYou.id -> ThankYou
                Information.id -> Information
                else -> throw IllegalArgumentException("Unknown type $id")
            }
        }
    }
}
