/*
 * Controller arguments for the delivery form screen, carrying the form and its tracking info
 * across a Parcel. writeToParcel writes the form, then a count, then each tracking item as a
 * Parcelable, and CREATOR reads them back in the same order.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryForm
import com.bluelinelabs.conductor.ControllerArgs

data class DeliveryFormBundle(
    val form: DeliveryForm,
    val trackingInfo: List<AnalyticsTrackingInfo>
) : ControllerArgs {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        form.writeToParcel(dest, flags)
        dest.writeInt(trackingInfo.size)
        trackingInfo.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryFormBundle> =
            object : Parcelable.Creator<DeliveryFormBundle> {

                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): DeliveryFormBundle {
                    // The form is read with the Parcelize creator for DeliveryForm, matching
                    // form.writeToParcel above.
                    val form = parcelableCreator<DeliveryForm>().createFromParcel(parcel)
                    val size = parcel.readInt()
                    val trackingInfo = ArrayList<AnalyticsTrackingInfo?>(size)
                    for (i in 0 until size) {
                        // This class's class loader is used to resolve the creator for each
                        // tracking item, and items come back in the order they were written.
                        trackingInfo.add(parcel.readParcelable(DeliveryFormBundle::class.java.classLoader))
                    }
                    return DeliveryFormBundle(
                        form = form,
                        trackingInfo = trackingInfo as List<AnalyticsTrackingInfo>
                    )
                }

                override fun newArray(size: Int): Array<DeliveryFormBundle?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
