/*
 * Collects the flags and image list shown with an ad's gallery, mostly copied straight from
 * AdModel. Only the verified-avatar flag also consults the stored user.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdImages
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.UserStorage
import javax.inject.Inject

class GetAdImagesUseCase @Inject constructor(
  private val userStorage: UserStorage,
) {
  suspend operator fun invoke(ad: AdModel) = AdImages(
    isMagicButtonEnabled = ad.isMagicButtonFeatureAvailable(ad.isMyAd),
    isFreePushUpEnable = ad.isFreePushUpEnable,
    isAdViewCampaignCreationEnabled = ad.isAdViewCampaignCreationEnabled,
    isFreedom = ad.isFreedom,
    // The stored user is only loaded for identity ads
    isVerifiedAvatarAvailable = ad.isIdentity && userStorage.getUser()?.isVerified() == true,
    images = ad.images
  )
}
