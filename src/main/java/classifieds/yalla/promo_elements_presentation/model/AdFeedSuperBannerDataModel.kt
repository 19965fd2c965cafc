/*
 * Immutable banner content; buttonType picks one FeedSuperBannerButtonType case.
 */
package classifieds.yalla.promo_elements_presentation.model

data class AdFeedSuperBannerDataModel(
    val title: String,
    val image: String,
    val description: String,
    val buttonType: FeedSuperBannerButtonType,
)
