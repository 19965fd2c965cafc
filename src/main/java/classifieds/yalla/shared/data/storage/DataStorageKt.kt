/*
 * Exposes one preferences DataStore as a Context extension; the delegate keeps a single instance,
 * and the listed SharedPreferences files are migrated into it before its first read.
 */
@file:JvmName("DataStorageKt")

package classifieds.yalla.shared.data.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Each named SharedPreferences file is copied into this store before any data is served.
 */
val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "lalafo_data_store",
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(context, "com.lalafo_preferences"),
            SharedPreferencesMigration(context, "notifications_settings"),
            SharedPreferencesMigration(context, "fcm_data")
        )
    }
)
