package loyalty

/**
 * One loyalty question with its answer; the index doubles as the item's id, and only some titles
 * are bold.
 */
data class LoyaltyInfoItem(
    val index: Int,
    val title: String,
    val message: String,
    val isTitleBold: Boolean = false
) {
    val id: Int
        get() = index
}
