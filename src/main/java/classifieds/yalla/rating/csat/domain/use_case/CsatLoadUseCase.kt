/*
 * Declares suspend load() returning Int; GetCsatCounterUseCaseImpl returns the stored counter.
 */
package classifieds.yalla.rating.csat.domain.use_case

interface CsatLoadUseCase {
    suspend fun load(): Int
}
