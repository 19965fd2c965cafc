/*
 * Carries one onboarding item for display, with the gradient colours held as ints. It can be
 * written to an Android Parcel and read back, and the read order in CREATOR mirrors writeToParcel
 * field by field.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import common.model.Identifiable

data class OnboardingVM(
        val image: String = "",
        val title: String = "",
        val label: String? = null,
        val startColor: Int = -1,
        val endColor: Int = -1,
        val trackingInfo: List<AnalyticsTrackingInfo> = emptyList()
) : Identifiable, Parcelable {

    override fun id(): Long {
        // The id comes from the image string alone, so two items with the same image share an id.
        return image.hashCode().toLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(label)
        dest.writeInt(startColor)
        dest.writeInt(endColor)

        // The count goes first so that createFromParcel knows how many entries to read back.
        dest.writeInt(trackingInfo.size)
        trackingInfo.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingVM> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): OnboardingVM {
                // Reads must follow the write order exactly; image and title are asserted
                // non-null, so a Parcel that holds null for either of them throws.
                val image = parcel.readString()!!
                val title = parcel.readString()!!
                val label = parcel.readString()
                val startColor = parcel.readInt()
                val endColor = parcel.readInt()

                val size = parcel.readInt()
                // readParcelable yields a nullable value, which is why the list is cast unchecked
                // to non-null entries below.
                val trackingInfo = MutableList(size = size) {
                    parcel.readParcelable<AnalyticsTrackingInfo>(
                            OnboardingVM::class.java.classLoader
                    )
                }
                return OnboardingVM(image, title, label, startColor, endColor,
                        trackingInfo as List<AnalyticsTrackingInfo>)
            }

            override fun newArray(size: Int): Array<out OnboardingVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
