/*
 * Builds completeness entries from the ad recommendations DTO, recording for each recommended item
 * whether the ad's photo count, description length, parameter count and package-service flag meet
 * it. It then turns those entries into tip models for display. toCompleteness must run first,
 * because toTipModels only reads the entries it built. Colours and icons come from the DTO's top
 * level and are the same for every entry.
 */
package classifieds.yalla.ads_presentation.mapper

import android.graphics.Color
import app.util.Clock
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.ads_presentation.model.CompletenessTipModel

class CompletenessMapper {
    fun toCompleteness(
        recommends: AdRecommendationsDTO,
        photoCapture: Int,
        summarySize: Int,
        parametersCapture: Int,
        packageServiceDetected: Boolean,
    ): List<CompletenessModel> = mutableListOf<CompletenessModel>().apply {
        // A null item list gives an empty result. Each item's kind is asserted non-null, so an
        // item without a kind throws NullPointerException and stops the whole mapping.
        recommends.items.orEmpty().forEach {
            val isCompleted = isCompletenessSatisfied(
                it.kind!!,
                it.minCount,
                photoCapture,
                summarySize,
                parametersCapture,
                packageServiceDetected
            )

            add(
                CompletenessModel(
                    it.title.orEmpty(),
                    it.subTitle,
                    it.completeText,
                    isCompleted,
                    it.minCount,
                    it.kind.orEmpty(),
                    recommends.bgColor.orEmpty(),
                    recommends.bgColorCompleted.orEmpty(),
                    recommends.leftIcon.orEmpty(),
                    recommends.leftIconCompleted.orEmpty(),
                    Clock.toBoolean(it.actionButtonVisible)
                )
            )
        }
    }

    /**
     * A completed entry takes the completed colour, icon and text. A null completeText shows as an
     * empty string. An empty background colour gives a transparent background; Color.parseColor
     * throws on any other string it cannot parse. A null iconBgColor gives a null colour without
     * being parsed.
     */
    fun toTipModels(list: List<CompletenessModel>): List<CompletenessTipModel> =
        list.map { completeness ->
            CompletenessTipModel(
                Color.parseColor(
                    (if (completeness.isCompleted) completeness.bgColorCompleted
                    else completeness.bgColorDefault).ifEmpty { "#00000000" }
                ),
                completeness.iconBgColor?.let { Color.parseColor(it) },
                if (completeness.isCompleted) completeness.leftIconCompleted
                else completeness.leftIconDefault,
                if (completeness.isCompleted) completeness.completeText.orEmpty()
                else completeness.title,
                completeness.description,
            )
        }

    /**
     * Picks the measure that matches the kind and compares it with minCount or the fallback. For
     * example, kind description with a null minCount is true at summarySize 70 and false at 69,
     * while minCount 100 makes 70 false. A null minCount for parameters lets any non-negative
     * count pass. ppv ignores minCount, and a kind it does not recognise is never satisfied.
     */
    private fun isCompletenessSatisfied(
        kind: String,
        minCount: Int?,
        photoCapture: Int,
        summarySize: Int,
        parametersCapture: Int,
        packageServiceDetected: Boolean,
    ): Boolean {
        // Fallback thresholds apply when the recommendation gives no minCount.
        return when (kind) {
            "description" ->
                summarySize >= (minCount ?: 70)

            "photo" ->
                photoCapture >= (minCount ?: 1)

            "parameters" ->
                parametersCapture >= (minCount ?: 0)

            "ppv" ->
                packageServiceDetected

            else -> false
        }
    }
}
