/*
 * Bundles what an ad edit needs: the chosen categories, posting params keyed by Long id, the ad
 * itself and its upload image infos.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam

data class EditAdModel(
    val selectedCategories: List<Category>,
    val params: Map<Long, PostingParam>,
    val ad: PostingAd,
    val uploadImageInfos: List<UploadImageInfo>
)
