/*
 * Describes one empty-state step with an image, texts, icon messages and two button flags, which
 * default to disabled.
 */
package loyalty2

data class LoyaltyEmptyModel(
    val id: Long,
    val imgResId: Int,
    val step: String,
    val title: String,
    val description: String? = null,
    val iconMessages: List<LoyaltyIconMessageModel> = emptyList(),
    val isBtnSubmitEnabled: Boolean = false,
    val isBtnInfoEnabled: Boolean = false
)
