/*
 * Builds the comment field model for the payment feedback prompt and records in preferences the
 * time before which the prompt should not reappear. The field's placeholder text comes from
 * localized strings. The time is kept under a single long key.
 */
package classifieds.yalla.features.payment.feedback

import androidx.datastore.preferences.core.longPreferencesKey
import app.resources4.StringResources
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import java.util.concurrent.TimeUnit

class PaymentFeedbackStorage(
    private val dataStorage: PreferencesDataSource,
    private val stringStorage: LocalizedResources
) {
    companion object {
        /**
         * Holds an absolute epoch-millisecond time, not a duration.
         */
        private val NEXT_TIME_SHOW_KEY = longPreferencesKey("PAYMENT_FEEDBACK_NEXT_TIME_SHOW")
    }

    /**
     * Each call returns a new, empty, required field that is not in error, limited to 1 to 1000
     * characters, with a Done keyboard action.
     */
    fun createInputVm(): InputVM {
        return InputVM(
            id = "FeedbackInputVM",
            placeholder = stringStorage.getString(StringResources.payment_feedback_hint),
            subLabel = "",
            isError = false,
            value = "",
            maxLength = 1000,
            minLength = 1,
            isRequired = true,
            blockKind = BlockKind.Input,
            blockType = BlockType.StringType,
            keyboardActionType = KeyboardActionType.Done
        )
    }

    // Postpones the next feedback prompt by 30 days.
    suspend fun saveNextTimeShow() {
        val nextTimeDelay = TimeUnit.DAYS.toMillis(30)
        // For a current clock of T ms, the value written is T + 2,592,000,000.
        val timeShow = System.currentTimeMillis() + nextTimeDelay
        dataStorage.write(NEXT_TIME_SHOW_KEY, timeShow)
    }
}
