package csatcounter

import android.content.Context
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import classifieds.yalla.rating.csat.data.storage.CsatLocalDataStorage
import classifieds.yalla.rating.csat.data.worker.ClearCsatCounterWorker
import java.util.concurrent.TimeUnit

class CsatRepositoryImpl(
    private val storage: CsatLocalDataStorage,
    private val context: Context
) : CsatRepository {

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
	 * Runs ClearCsatCounterWorker once after 30 days, with no constraints. Each call
	 * enqueues a new request, and all are tagged Csat so they can be queried or cancelled
	 * together.
	 */
	override suspend fun scheduleCounterReset() {
		val request: OneTimeWorkRequest =
			OneTimeWorkRequest.Builder(ClearCsatCounterWorker::class.java)
				.setConstraints(Constraints.NONE)
				.setInitialDelay(30, TimeUnit.DAYS)
				.addTag("Csat")
				.build()

		WorkManager.getInstance(context).enqueue(request)
	}

	companion object
}
