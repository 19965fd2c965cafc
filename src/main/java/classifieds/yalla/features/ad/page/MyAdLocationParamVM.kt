/*
 * Holds optional coordinates and city, with a fixed id of 58.
 */
package classifieds.yalla.features.ad.page

data class MyAdLocationParamVM(
        val lat: Double?,
        val lng: Double?,
        val city: String?
) : AppContextProvider {

    override fun id(): Long = 58L

}
