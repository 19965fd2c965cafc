package nps

import classifieds.yalla.rating.nps.data.storage.NPSStorage
import javax.inject.Inject

/** True when the NPS rating screen may be shown now: its postponement time has passed. */
class IsNpsRatingVisibleUseCase @Inject constructor(private val npsStorage: NPSStorage) {

    suspend fun isVisible(): Boolean = npsStorage.isNeedShowNPS()

    suspend fun execute(): Boolean = isVisible()

    suspend operator fun invoke(): Boolean = isVisible()
}
