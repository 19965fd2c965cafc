/*
 * Holds an ad's id and its two dates as an item with id 157.
 */
package classifieds.yalla.features.ad.page

data class AdDateAndIdItem(
  val id: String,
  val updatedDate: String,
  val createdDate: String,
) : AppContextProvider {
  override fun id(): Long = 157L
}
