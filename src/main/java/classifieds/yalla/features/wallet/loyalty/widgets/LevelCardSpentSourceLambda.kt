/*
 * Splits spentText at each delimiterSum; if the delimiter never occurs, the list holds only the
 * whole text.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

internal class LevelCardSpentSourceLambda(
    private val spentText: String,
    private val delimiterSum: String
) : Function0<List<String>> {
    override operator fun invoke(): List<String> {
        return spentText.split(delimiterSum)
    }

}
