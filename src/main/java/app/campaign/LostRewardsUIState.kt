/*
 * Title, message and button texts for lost rewards, all defaulting to empty.
 */
package app.campaign

data class LostRewardsUIState(
        val title: String = "",
        val message: String = "",
        val buttonText: String = ""
)
