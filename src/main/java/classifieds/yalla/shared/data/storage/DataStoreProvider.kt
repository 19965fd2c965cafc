/*
 * Declares the app-wide Preferences DataStore as a Context extension and lists the
 * SharedPreferences files merged into it.
 */
package classifieds.yalla.shared.data.storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Migrates the legacy SharedPreferences files into the data store on first access.
val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "lalafo_data_store",
    produceMigrations = { context -> createMigrations(context) }
)

/**
 * Keys from all three files land in one store, so a key name used in more than one file can no
 * longer be told apart after migration.
 */
private fun createMigrations(context: Context): List<DataMigration<Preferences>> = listOf(
    SharedPreferencesMigration(context, "com.lalafo_preferences"),
    SharedPreferencesMigration(context, "notifications_settings"),
    SharedPreferencesMigration(context, "fcm_data")
)
