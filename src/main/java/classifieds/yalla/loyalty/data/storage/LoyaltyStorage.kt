/*
 * Stores a counter of how many times the club card was seen in preferences storage, treating a
 * missing value as 0.
 */
package classifieds.yalla.loyalty.data.storage

import androidx.datastore.preferences.core.intPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class LoyaltyStorage(private val dataStorage: PreferencesDataSource) {
    suspend fun getLalafoClubCardShows(): Int {
        return dataStorage.read(clubCardShowsKey) ?: 0
    }

    suspend fun setLalafoClubCardSeen() {
        // Reads the current count and writes it back plus one, so a stored 2 becomes 3 and an
        // absent key becomes 1.
        dataStorage.write(clubCardShowsKey, (dataStorage.read(clubCardShowsKey) ?: 0) + 1)
    }

    companion object {
        private val clubCardShowsKey = intPreferencesKey("LALAFO_CLUB_CARD_SHOWS")
    }
}
