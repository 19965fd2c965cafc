/*
 * Holds the page index, three image ids and example text; -1 marks unloaded values.
 */
package classifieds.yalla.wallet.ui.controller.autorefill.info

data class WalletAutoRefillInfoUIState(
    val page: Int = -1,
    val image1: Int = -1,
    val image2: Int = -1,
    val image3: Int = -1,
    val exampleText: String = ""
)
