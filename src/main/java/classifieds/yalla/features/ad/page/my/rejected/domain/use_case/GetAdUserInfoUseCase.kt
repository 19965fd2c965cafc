/*
 * Gathers the author details shown with an ad into AdUserInfo. Avatar, name and pro flag come from
 * AdModel helpers, while response info and status are null when the ad has no user.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdUserInfo
import classifieds.yalla.features.feed.AdModel
import javax.inject.Inject

class GetAdUserInfoUseCase @Inject constructor() {
    suspend operator fun invoke(ad: AdModel): AdUserInfo = AdUserInfo(
        image = ad.getAvatar(),
        name = ad.getCompanyName(),
        responseInfo = ad.user?.responseInfo,
        userStatus = ad.user?.userStatus,
        pro = ad.hasProBadge()
    )
}
