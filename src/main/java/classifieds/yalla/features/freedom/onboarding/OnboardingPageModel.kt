/*
 * Carries one onboarding page as four resource ids (title, subtitle, image, button title), and can
 * be put in a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order.
 */
package classifieds.yalla.features.freedom.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnboardingPageModel(
    val titleResId: Int,
    val subTitleResId: Int,
    val imageResId: Int,
    val buttonTitleResId: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order is title, subtitle, image, button; createFromParcel reads back in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(titleResId)
        writeInt(subTitleResId)
        writeInt(imageResId)
        writeInt(buttonTitleResId)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingPageModel> =
            object : Parcelable.Creator<OnboardingPageModel> {
                // Arguments follow constructor order, which matches the write order.
                override fun createFromParcel(source: Parcel): OnboardingPageModel = OnboardingPageModel(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
                override fun newArray(size: Int): Array<OnboardingPageModel?> = arrayOfNulls(size)
            }
    }
}
