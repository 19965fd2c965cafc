package classifieds.yalla.features.profile.filter.search

import android.os.Parcelable
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import kotlinx.parcelize.Parcelize

/** Result of the profile feed search screen: the search param with the submitted query. */
@Parcelize
data class ProfileFeedSearchResult(val param: ProfileFeedFilterSearchVM) : Parcelable
