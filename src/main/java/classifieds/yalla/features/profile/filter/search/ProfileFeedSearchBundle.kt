/*
 * Parcelable controller arguments holding a request code and a ProfileFeedFilterSearchVM.
 * @Parcelize generates the parcel code.
 */
package classifieds.yalla.features.profile.filter.search

import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileFeedSearchBundle(val requestCode: Int, val param: ProfileFeedFilterSearchVM) : ControllerArgs
