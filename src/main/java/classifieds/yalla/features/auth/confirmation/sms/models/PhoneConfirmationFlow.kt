/*
 * Names four phone confirmation flows as parcelable singletons; because the class is sealed, a
 * when over it can cover every case without an else.
 */
package classifieds.yalla.features.auth.confirmation.sms.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PhoneConfirmationFlow : Parcelable {
    @Parcelize
    object Registration : PhoneConfirmationFlow()

    @Parcelize
    object Cart : PhoneConfirmationFlow()

    @Parcelize
    object Default : PhoneConfirmationFlow()

    @Parcelize
    object Supplier : PhoneConfirmationFlow()
}
