/*
 * Carries an optional deep link as Conductor controller arguments, which Android saves and
 * restores through a Parcel using the separate creator class below.
 */
package classifieds.yalla.profile_presentation.ui.profile

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import com.bluelinelabs.conductor.ControllerArgs

data class ProfileBundle(val link: Link? = null) : ControllerArgs {

  companion object {
    /**
     * Android looks up CREATOR as a static field, which this annotation provides.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileBundle> = ProfileBundleCreator()
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(link, flags)
  }
}

class ProfileBundleCreator : Parcelable.Creator<ProfileBundle> {
  /**
   * Reading with ProfileBundle's class loader mirrors writeToParcel, so a missing link comes back
   * as null.
   */
  override fun createFromParcel(parcel: Parcel) = ProfileBundle(parcel.readParcelable<Link>(ProfileBundle::class.java.classLoader))

  override fun newArray(size: Int) = arrayOfNulls<ProfileBundle?>(size)
}
