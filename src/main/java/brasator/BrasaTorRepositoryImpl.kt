package brasator

import android.content.Context
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import classifieds.yalla.rating.csat.data.storage.BrasaTorLocalDataStorage
import classifieds.yalla.rating.csat.data.worker.ClearBrasaTorCounterWorker
import java.util.concurrent.TimeUnit

class BrasaTorRepositoryImpl(
    private val storage: BrasaTorLocalDataStorage,
    private val context: Context
) : BrasaTorRepository {

	override suspend fun setCounterToThree() {
		storage.setCounterToThree()
	}

	override suspend fun getCounter(): Int {
		return storage.getCounter()
	}

	override suspend fun increaseCounter() {
		storage.increaseCounter()
	}

	/**
	 * Runs ClearBrasaTorCounterWorker once after 30 days, with no constraints. Each call
	 * enqueues a new request, and all are tagged BrasaTor so they can be queried or cancelled
	 * together.
	 */
	override suspend fun scheduleCounterReset() {
		val request: OneTimeWorkRequest =
			OneTimeWorkRequest.Builder(ClearBrasaTorCounterWorker::class.java)
				.setConstraints(Constraints.NONE)
				.setInitialDelay(30, TimeUnit.DAYS)
				.addTag("BrasaTor")
				.build()

		WorkManager.getInstance(context).enqueue(request)
	}

	companion object
}
