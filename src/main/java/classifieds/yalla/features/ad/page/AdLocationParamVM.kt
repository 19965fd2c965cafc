/*
 * Optional coordinates and city for an ad, as an item with id 459.
 */
package classifieds.yalla.features.ad.page

data class AdLocationParamVM(
  val lat: Double?,
  val lng: Double?,
  val city: String?,
) : AppContextProvider {
  override fun id(): Long = 459L
}
