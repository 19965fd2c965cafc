/*
 * Carries the arguments for the SMS confirmation step and writes them to a Parcel and reads them
 * back by hand. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * sequence, so adding or reordering a field needs matching edits in both. The nullable password
 * uses writeString and readString directly, while authBundle is preceded by an int flag.
 */
package classifieds.yalla.features.auth.confirmation.sms

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.model3.UserConfirmation
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

/**
 * requestCode defaults to 608 when the caller omits it, and password, authBundle and extra may be
 * null.
 */
data class SmsConfirmationBundle constructor(
    val requestCode: Int = 608,
    val flow: PhoneConfirmationFlow,
    val confirmation: UserConfirmation,
    val resendToken: String,
    val mobile: String,
    val password: String? = null,
    val authBundle: AuthBundle? = null,
    val extra: Extra? = null) : ControllerArgs {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(requestCode)
      writeParcelable(flow, flags)
      confirmation.writeToParcel(this, flags)
      writeString(resendToken)
      writeString(mobile)
      writeString(password)
      if (authBundle == null) {
        // A 0 flag marks an absent authBundle, and createFromParcel reads this flag before
        // deciding whether to build one.
        writeInt(0)
      } else {
        writeInt(1)
        authBundle.writeToParcel(this, flags)
      }
      writeParcelable(extra, flags)
    }
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SmsConfirmationBundle> = SmsConfirmationBundle.Creator()
  }
  class Creator : Parcelable.Creator<classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationBundle> {
    override fun createFromParcel(src: Parcel): classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationBundle = with(src) {
      // Constructor arguments are evaluated left to right, which keeps the reads aligned with the
      // write order. flow, resendToken and mobile are asserted non-null and throw if the parcel
      // holds null there.
      SmsConfirmationBundle(readInt(), readParcelable<PhoneConfirmationFlow>(SmsConfirmationBundle::class.java.classLoader)!!,
          parcelableCreator<UserConfirmation>().createFromParcel(this), readString()!!, readString()!!, readString(),
        if (readInt() == 0) null else parcelableCreator<AuthBundle>().createFromParcel(this), readParcelable<Extra>(SmsConfirmationBundle::class.java.classLoader))
    }
    override fun newArray(size: Int): Array<out classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationBundle?> = kotlin.arrayOfNulls(size)
  }
}
