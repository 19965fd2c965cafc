/*
 * Declares one suspend clear() with no result, implemented by IncrementCsatCounterUseCaseImpl.
 */
package classifieds.yalla.rating.csat.domain.use_case

interface CsatClearUseCase {
    suspend fun clear()
}
