package csatcounter

/**
 * The counter that decides how often the satisfaction prompt may be shown.
 */
interface CsatRepository {

    suspend fun setCounterToThree()

    suspend fun getCounter(): Int

    suspend fun increaseCounter()

    /**
     * Schedules the work that clears the counter later.
     */
    suspend fun scheduleCounterReset()
}
