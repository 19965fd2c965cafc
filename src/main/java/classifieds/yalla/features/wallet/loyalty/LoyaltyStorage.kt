/*
 * Keeps a count of club card shows under one integer preferences key, and each seen call adds one
 * to it.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.datastore.preferences.core.intPreferencesKey
import classifieds.yalla.shared.storage.DataStorage

class LoyaltyStorage(private val dataStorage: DataStorage) {

  suspend fun getLalafoClubCardShows(): Int = dataStorage.read(clubCardShowsKey) ?: 0

  suspend fun setLalafoClubCardSeen() {
    // A missing value counts as 0, so the first call stores 1.
    val cardShows = dataStorage.read(clubCardShowsKey) ?: 0
    dataStorage.write(clubCardShowsKey, cardShows + 1)
  }

  companion object {
    private val clubCardShowsKey = intPreferencesKey("LALAFO_CLUB_CARD_SHOWS")
  }
}
