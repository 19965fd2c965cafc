/*
 * An item with no fields whose id() returns the fixed value 115.
 */
package classifieds.yalla.features.ad.page

class AdPageApplyCVItem : AppContextProvider {
  override fun id(): Long = 115L
}
