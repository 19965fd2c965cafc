/*
 * Keeps force-update bookkeeping in a preferences data source: a started flag, the last seen app
 * version and the encoded status cache, plus in-memory flags. isAppUpdatedFromForceUpdate compares
 * the stored version with the running one to tell whether a version change followed
 * markForceUpdateStarted.
 */
package classifieds.yalla.features.forceupdate.play

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.update.AppUpdatesBundle
import app.version.baseVersion
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class InAppUpdateStorage(private val dataStorage: PreferencesDataSource) {

  var started: Boolean = false
  var installing = false
  var updateReady: Boolean = false
  var updateState: AppUpdatesBundle? = null

  companion object {
    private val startedKey = booleanPreferencesKey("fus")
    private val versionKey = stringPreferencesKey("fulv")
    private val cacheKey = stringPreferencesKey("fudc")
  }

  private suspend fun readLastVersion() = dataStorage.read(versionKey)

  private fun getCurrentVersion() = baseVersion()

  private suspend fun isForceUpdateStarted() = dataStorage.read(startedKey) ?: false

  private suspend fun saveForceUpdateStarted(started: Boolean) {
    dataStorage.write(startedKey, started)
  }

  private suspend fun saveCurrentVersion() {
    dataStorage.write(versionKey, getCurrentVersion())
  }

  suspend fun readForceUpdateCache() = dataStorage.read(cacheKey)

  /**
   * Example: the stored version differs and the started flag is set, so the flag is cleared, the
   * new version stored and true returned; with no stored version it only records the current one
   * and returns false.
   */
  suspend fun isAppUpdatedFromForceUpdate(): Boolean =
    readLastVersion()?.let { lastVersion ->
      val currentVersion = getCurrentVersion()
      if (lastVersion != currentVersion) {
        if (isForceUpdateStarted()) {
          saveForceUpdateStarted(false)
          saveCurrentVersion()
          true
        } else {
          saveCurrentVersion()
          false
        }
      } else {
        // With the same version and the in-memory started flag unset, the persisted flag is
        // cleared, so an earlier mark without a version change does not carry over.
        if (!started) {
          saveForceUpdateStarted(started = false)
        }
        false
      }
    } ?: run {
      saveCurrentVersion()
      false
    }

  suspend fun markForceUpdateStarted() {
    saveForceUpdateStarted(true)
  }

  suspend fun saveForceUpdateCache(cache: String) {
    dataStorage.write(cacheKey, cache)
  }
}
