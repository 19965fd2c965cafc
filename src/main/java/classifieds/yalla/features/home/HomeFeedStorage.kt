package classifieds.yalla.features.home

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class HomeFeedStorage(private val dataStorage: PreferencesDataSource) {

  suspend fun hideSellAndBuySafely() {
    dataStorage.write(
      sellAndBuySafelyKey,
      false
    )
  }

  /**
   * Records that the banner was seen in this session. Repeat calls with the same session do
   * nothing, so the count only grows once per distinct session.
   */
  suspend fun dontShowSwitchToPolandBanner(session: String?) {
    val sessionHash = dataStorage.read(sessionHashKey)
    // Count each session only once
    // A null session is stored as "", so both sides are compared with null read as "".
    if (sessionHash.orEmpty() == session.orEmpty()) {
      return
    }
    // Read as a nullable stored value, so a missing counter starts from 0.
    val count = dataStorage.read(switchToPolandBannerCountKey) ?: 0
    dataStorage.write(
      switchToPolandBannerCountKey,
      count + 1
    )
    dataStorage.write(
      sessionHashKey,
      session ?: ""
    )
  }

  suspend fun isNeedToShowSwitchToPolandBanner(session: String?): Boolean {
    val sessionHash = dataStorage.read(sessionHashKey)
    val count = dataStorage.read(switchToPolandBannerCountKey) ?: 0
    // The banner shows only in a session not yet counted and while fewer than two sessions were
    // counted. After two distinct sessions it stays hidden. A null session matches the stored "".
    return sessionHash.orEmpty() != session.orEmpty() && count < 2
  }

  /**
   * Defaults to true until hideSellAndBuySafely stores false.
   */
  suspend fun showSellAndBuySafely(): Boolean = dataStorage.read(sellAndBuySafelyKey) ?: true

  companion object {
    private val switchToPolandBannerCountKey =
      intPreferencesKey("isNeedToShowSwitchToPolandBanner")
    private val sessionHashKey =
      stringPreferencesKey("isNeedToShowSwitchToPolandBannerSessionHash")
    private val sellAndBuySafelyKey =
      booleanPreferencesKey("SellAndBuySafely")
    private val subscriptionTipKey =
      booleanPreferencesKey("subscription_tip")
  }
}
