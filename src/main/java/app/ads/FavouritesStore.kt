/*
 * Declares three writes to favourite ad ids: replace the set, add one, remove one.
 */
package app.ads

interface FavouritesStore {
    fun replaceFavourites(ids: Set<Long>)
    fun addFavourite(adId: Long)
    fun removeFavourite(adId: Long)
}
