package classifieds.yalla.features.ad.page.my.edit.models

import loyalty2.LoyaltyLevelModel
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.feed.AdModel

/**
 * Groups an ad model, its recommendations and its posting data, plus image upload info and a
 * loyalty level model, both optional and null by default.
 */
data class MyAdDetails(val adModel: AdModel,
                       val recommends: AdRecommendationsDTO,
                       val postingAd: PostingAd,
                       val uploadImageInfos: List<UploadImageInfo>? = null,
                       val micromarket: LoyaltyLevelModel? = null)
