/*
 * Builds the view models for the NPS dialog and stores, in DataStorage, the earliest time the
 * dialog may appear again. The rating scale comes from ModalBlocksMapper as a Number10 slider, and
 * only its first and last items get localized tips. isNeedShowNPS compares the stored epoch-millis
 * time with now, and postponeNextShow pushes that time 120 days ahead.
 */
package classifieds.yalla.features.rating.nps.storage

import androidx.datastore.preferences.core.longPreferencesKey
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.features.modals.ModalBlocksMapper
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import classifieds.yalla.shared.storage.DataStorage
import app.blocks.RatingParamVM
import com.lalafo.R.string as TextIds
import java.util.concurrent.TimeUnit

class NPSStorage(
    private val dataStorage: DataStorage,
    private val stringStorage: LocalizedResources,
    private val modalBlocksMapper: ModalBlocksMapper
) {
    fun buildFeedbackInput(): InputVM {
        return InputVM(
            "FeedbackInputVM",
            stringStorage.getString(TextIds.nps_tell_us_more),
            "",
            false,
            "",
            1000,
            20,
            true,
            BlockKind.Input,
            BlockType.StringType,
            KeyboardActionType.Done
        )
    }

    fun buildRatingParam(): RatingParamVM {
        val model = ModalBlockEntity(
            id = "RatingParamVM",
            type = BlockType.Number10.id,
            required = true
        )
        val ratingParam = modalBlocksMapper.mapSlider(model, BlockKind.Slider) as RatingParamVM
        // Label the two ends of the scale
        return ratingParam.copy(
            items = ratingParam.items.mapIndexed { index, item ->
                when (index) {
                    // With a single item, index 0 matches first, so that item gets only the
                    // unlikely tip; an empty list stays empty.
                    0 -> item.copy(tip = stringStorage.getString(TextIds.nps_very_unlikely))
                    ratingParam.items.size - 1 -> item.copy(tip = stringStorage.getString(TextIds.nps_very_likely))
                    else -> item
                }
            }
        )
    }

    /**
     * A missing value reads as 0, so the prompt is due until postponeNextShow has been called at
     * least once.
     */
    suspend fun isNeedShowNPS(): Boolean = (dataStorage.getValue(nextShowTimeKey) ?: 0L) <= System.currentTimeMillis()

    suspend fun postponeNextShow() {
        // 120 days is 10,368,000,000 ms, which is added to the current wall-clock time.
        val postponeTime = TimeUnit.DAYS.toMillis(120L)
        dataStorage.putValue(nextShowTimeKey, System.currentTimeMillis() + postponeTime)
    }

    companion object {
        private val nextShowTimeKey = longPreferencesKey("NPS_NEXT_TIME_SHOW")
    }
}
