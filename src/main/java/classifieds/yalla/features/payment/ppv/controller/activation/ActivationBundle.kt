/*
 * Carries the arguments for an activation screen: the category, the current level and whether it
 * is paid, the current and maximum ad counts, and a flow id. These are packed into and read back
 * from a Parcel by hand, in one fixed field order.
 */
package classifieds.yalla.features.payment.ppv.controller.activation

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import com.bluelinelabs.conductor.ControllerArgs

data class ActivationBundle(val categoryId: CategoryIdModel,
                            val categoryName: String,
                            val categoryImage: String?,
                            val currentLevel: Int,
                            val isLevelPaid: Boolean,
                            val currentAds: Int,
                            val maxAds: Int,
                            val flowId: Int) :
    ControllerArgs {

  companion object CREATOR : Parcelable.Creator<ActivationBundle> {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The category id and name are
     * asserted non-null, the image may be null, and any nonzero int becomes isLevelPaid true.
     */
    override fun createFromParcel(parcel: Parcel) = ActivationBundle(
        parcel.readParcelable(ActivationBundle::class.java.classLoader)!!,
        parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readInt() != 0,
        parcel.readInt(), parcel.readInt(), parcel.readInt()
    )

    override fun newArray(size: Int): Array<ActivationBundle?> = arrayOfNulls(size)

  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(categoryId, flags)
    dest.writeString(categoryName)
    dest.writeString(categoryImage)
    dest.writeInt(currentLevel)
    // The Boolean travels as an int, 1 or 0, to match the read side.
    dest.writeInt(if(isLevelPaid) 1 else 0)
    dest.writeInt(currentAds)
    dest.writeInt(maxAds)
    dest.writeInt(flowId)
  }

}
