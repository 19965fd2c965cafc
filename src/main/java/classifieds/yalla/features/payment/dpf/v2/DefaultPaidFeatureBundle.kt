/*
 * Carries an ad id, country id, category id, config and flow id as controller arguments. It
 * flattens them into a Parcel and restores them through CREATOR.
 */
package classifieds.yalla.features.payment.dpf.v2

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class DefaultPaidFeatureBundle(
    val adId: Long,
    val countryId: Long,
    val categoryId: Long,
    val config: Int,
    val flowId: Int,
) : ControllerArgs {

    /**
     * Fields are written as three longs then two ints, and createFromParcel reads them in this
     * same order. Reordering either side breaks restoration.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(adId)
        out.writeLong(countryId)
        out.writeLong(categoryId)
        out.writeInt(config)
        out.writeInt(flowId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultPaidFeatureBundle> {
            override fun createFromParcel(parcel: Parcel) = DefaultPaidFeatureBundle(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<DefaultPaidFeatureBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the bundle holds no file descriptors.
     */
    override fun describeContents() = 0
}
