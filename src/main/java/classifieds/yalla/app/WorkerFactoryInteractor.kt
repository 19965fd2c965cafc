/*
 * Builds the WorkManager configuration with the app's worker factory, and in debug mode also
 * lowers WorkManager's logging threshold to DEBUG.
 */
package classifieds.yalla.app

import android.util.Log
import androidx.work.Configuration
import classifieds.yalla.shared.AppWorkerFactory

class WorkerFactoryInteractor(private val workerFactory: AppWorkerFactory) {

  fun createConfiguration(isDebug: Boolean) = when (isDebug) {
    true -> Configuration.Builder()
      .setWorkerFactory(workerFactory)
      .setMinimumLoggingLevel(Log.DEBUG)
      .build()

    false -> Configuration.Builder()
      .setWorkerFactory(workerFactory)
      .build()
  }
}
