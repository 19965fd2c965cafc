/*
 * Declares a preferences DataStore property on Context, backed by one named store.
 */
@file:JvmName("DataStorageKt")

package classifieds.yalla.shared.storage

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one store per process and, before the first read, copies the three listed
 * SharedPreferences files into it.
 */
val Context.preferencesDataStore by preferencesDataStore(
    name = "lalafo_data_store",
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(context = context, sharedPreferencesName = "com.lalafo_preferences"),
            SharedPreferencesMigration(context = context, sharedPreferencesName = "notifications_settings"),
            SharedPreferencesMigration(context = context, sharedPreferencesName = "fcm_data")
        )
    },
)
