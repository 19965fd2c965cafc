/*
 * Carries an optional LocalTime state flow and a day count, and reports a fixed id through
 * AppContextProvider.
 */
package classifieds.yalla.features.ad.page.buyer.models

import classifieds.yalla.features.ad.page.AppContextProvider
import java.time.LocalTime
import kotlinx.coroutines.flow.StateFlow

class AdPageUtpParagraph(
    val timerFlow: StateFlow<LocalTime>?,
    val days: Int
) : AppContextProvider {
    override fun id(): Long = 873L
}
