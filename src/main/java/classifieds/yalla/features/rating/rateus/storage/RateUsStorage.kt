/*
 * Builds the view models for the rate-us dialog and remembers in DataStorage whether the dialog
 * has been shown. The feedback input carries a localized hint and an empty-feedback error text,
 * and the star rating block comes from ModalBlocksMapper as an Action block. The shown flag is set
 * only by markDialogShown, and nothing here clears it.
 */
package classifieds.yalla.features.rating.rateus.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.data.local.StringStorage
import classifieds.yalla.features.modals.ModalBlocksMapper
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import classifieds.yalla.shared.storage.DataStorage
import rating.RatingParamVM
import com.lalafo.R.string as TextIds

class RateUsStorage(
    private val dataStorage: DataStorage,
    private val stringStorage: StringStorage,
    private val modalBlocksMapper: ModalBlocksMapper
) {
    fun buildFeedbackInput(): InputVM {
        return InputVM(
            "FeedbackInputVM",
            stringStorage.getString(TextIds.rate_us_hint_feedback),
            "",
            false,
            "",
            1000,
            20,
            true,
            BlockKind.Input,
            BlockType.StringType,
            KeyboardActionType.Done,
            error = stringStorage.getString(TextIds.negative_feedback_empty_error)
        )
    }

    fun buildRatingParam(): RatingParamVM {
        val model = ModalBlockEntity(
            id = "RatingParamVM",
            type = BlockType.Stars.id,
            required = true
        )
        // The mapper result is cast to RatingParamVM, so the mapper must map a Stars block of kind
        // Action to that type, or this call throws ClassCastException.
        return modalBlocksMapper.mapBlock(model, BlockKind.Action) as RatingParamVM
    }

    suspend fun markDialogShown() {
        dataStorage.putValue(dialogShownKey, true)
    }

    suspend fun getRateUsDialogShown(): Boolean {
        // A missing key reads as false, so the dialog counts as not yet shown until
        // markDialogShown has run.
        return dataStorage.getValue(dialogShownKey) ?: false
    }

    companion object {
        private val dialogShownKey = booleanPreferencesKey("rate_us_dialog_shown")
    }
}
