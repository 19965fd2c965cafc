/*
 * Holds a text and a rounded-corner flag, reporting the fixed id 58.
 */
package classifieds.yalla.features.ad.page

data class IdentityBlockVM(
    val isRoundCorners: Boolean,
    val text: String
): AppContextProvider {

    override fun id(): Long = 58L

}
