/*
 * Passes an optional Link as controller arguments, writing it to a parcel and reading it back
 * through a hand-written creator exposed as CREATOR.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.splash.link.Link
import com.bluelinelabs.conductor.ControllerArgs

data class MyProfileBundle(val link: Link? = null) : ControllerArgs {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(link, flags)
  }

  override fun describeContents() = 0

  class MyProfileBundleCreator : Parcelable.Creator<MyProfileBundle> {
    override fun newArray(size: Int): Array<MyProfileBundle?> = arrayOfNulls(size)

    /**
     * Uses this class's loader to resolve the Link class; a null link that was written reads back
     * as null.
     */
    override fun createFromParcel(source: Parcel): MyProfileBundle =
      MyProfileBundle(source.readParcelable<Link>(MyProfileBundle::class.java.classLoader))
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MyProfileBundle> = MyProfileBundleCreator()
  }
}
