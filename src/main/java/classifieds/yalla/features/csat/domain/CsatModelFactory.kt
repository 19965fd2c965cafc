/*
 * Builds the CsatFeed item for a satisfaction survey: a fixed list of five rating options plus the
 * analytics context the caller passes in. The CsatType picks which localized tip strings the
 * lowest and highest options get. Every other argument is forwarded into the CsatFeed unchanged,
 * in the order type, source, product, feature, screen, fields.
 */
package classifieds.yalla.features.csat.domain

import app.blocks.RatingItemVM
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.csat.presentation.model.CsatType
import classifieds.yalla.shared.data.storage.LocalizedResources
import csat.CsatFeed
import app.resources2.DrawableIds

/**
 * Holds only the string lookup. Each createModel call builds new RatingItemVM objects, so two
 * models never share option instances.
 */
class CsatModelFactory(
    private val stringResStorage: LocalizedResources
) {
    /**
     * fields is forwarded without a null check, so a null here reaches CsatFeed as null optional
     * analytics fields.
     */
    suspend fun createModel(
        type: CsatType,
        source: String,
        product: String,
        feature: String,
        screen: String,
        fields: AnalyticsOptFields?
    ): CsatFeed {
        // Five-point scale from 1 to 5 in ascending order. Only the two end points carry a tip,
        // taken as a localized string from the rating type.
        return CsatFeed(
            listOf(
                RatingItemVM(
                    tip = stringResStorage.getString(type.terribleTipResId),
                    value = 1,
                    icon = DrawableIds.ic_rating_1_1_terrible
                ),
                RatingItemVM(
                    value = 2,
                    icon = DrawableIds.ic_rating_1_2_bad,
                ),
                RatingItemVM(
                    value = 3,
                    icon = DrawableIds.ic_rating_1_3_average,
                ),
                RatingItemVM(
                    value = 4,
                    icon = DrawableIds.ic_rating_1_4_nice,
                ),
                RatingItemVM(
                    tip = stringResStorage.getString(type.excellentTipResId),
                    value = 5,
                    icon = DrawableIds.ic_rating_1_5_excellent
                )
            ),
            type,
            source,
            product,
            feature,
            screen,
            fields
        )
    }
}
