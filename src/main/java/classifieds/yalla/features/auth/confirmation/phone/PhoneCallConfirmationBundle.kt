/*
 * Carries the arguments of the phone-call confirmation screen through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: flow, confirmation,
 * resendToken, mobile, password, a presence flag with authBundle, then extra. Changing one side
 * without the other corrupts every field read after the change.
 */
package classifieds.yalla.features.auth.confirmation.phone

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.model3.UserConfirmation
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class PhoneCallConfirmationBundle(val flow: PhoneConfirmationFlow,
                                       val confirmation: UserConfirmation,
                                       val resendToken: String,
                                       val mobile: String,
                                       val password: String? = null,
                                       val authBundle: AuthBundle? = null,
                                       val extra: Extra? = null) : ControllerArgs {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(flow, flags)
        // The confirmation is written inline with no type header, so the reader must call
        // UserConfirmation's creator directly rather than readParcelable.
        confirmation.writeToParcel(dest, flags)
        dest.writeString(resendToken)
        dest.writeString(mobile)
        dest.writeString(password)

        // The 0 or 1 marker tells the reader whether an inline authBundle follows. It is needed
        // because an inline write records no null state.
        if (authBundle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authBundle.writeToParcel(dest, flags)
        }
        dest.writeParcelable(extra, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneCallConfirmationBundle> = object : Parcelable.Creator<PhoneCallConfirmationBundle> {
            override fun createFromParcel(parcel: Parcel): PhoneCallConfirmationBundle {
                return PhoneCallConfirmationBundle(
                        flow = parcel.readParcelable<Parcelable>(PhoneCallConfirmationBundle::class.java.classLoader) as PhoneConfirmationFlow,
                        confirmation = parcelableCreator<UserConfirmation>().createFromParcel(parcel),
                        resendToken = parcel.readString()!!,
                        mobile = parcel.readString()!!,
                        password = parcel.readString(),
                        authBundle = if (parcel.readInt() == 0) null else parcelableCreator<AuthBundle>().createFromParcel(parcel),
                        extra = parcel.readParcelable(PhoneCallConfirmationBundle::class.java.classLoader))
            }

            override fun newArray(size: Int) = arrayOfNulls<PhoneCallConfirmationBundle>(size)
        }
    }
}
