package nps

import classifieds.yalla.rating.nps.data.storage.NPSStorage
import javax.inject.Inject

/** Puts the next NPS rating prompt off by the storage's postponement period. */
class ScheduleNpsRatingUseCase @Inject constructor(private val npsStorage: NPSStorage) {

    suspend fun schedule() = npsStorage.postponeShow()
}
