/*
 * Stateless filter parameter that stands for the "clear filter" entry on the feed: it is never
 * required and never has a selected value.
 */
package classifieds.yalla.features.profile.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel

class ProfileFeedClearFilterParamVM : FilterParamModel {
    override fun describeContents() = 0

    /**
     * A fixed id keeps this entry's identity the same across rebuilds, since there is no data to
     * derive one from.
     */
    override fun id() =
        STABLE_ID

    override fun hasSelectedValue() = false

    // The class has no state; only a marker value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override val onFeed: Boolean
        get() = true

    override val isRequired: Boolean
        get() = false

    override val hint: String
        get() = ""

    override val isDepends: Boolean
        get() = false

    companion object {
        private const val STABLE_ID: Long = 296

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileFeedClearFilterParamVM> = object : Parcelable.Creator<ProfileFeedClearFilterParamVM> {
            override fun createFromParcel(parcel: Parcel): ProfileFeedClearFilterParamVM {
                // The marker is read back only to keep the parcel position in step with
                // writeToParcel; its value is ignored.
                parcel.readInt()
                return ProfileFeedClearFilterParamVM()
            }

            override fun newArray(size: Int): Array<ProfileFeedClearFilterParamVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
