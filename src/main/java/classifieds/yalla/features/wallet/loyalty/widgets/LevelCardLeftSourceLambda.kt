/*
 * Splits leftText at each occurrence of delimiterSum; a text without it yields a one-element list.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

internal class LevelCardLeftSourceLambda(
    private val leftText: String,
    private val delimiterSum: String
) : Function0<List<String>> {
    override operator fun invoke(): List<String> {
        return leftText.split(delimiterSum)
    }

}
