/*
 * Declares one suspend submit() with no result, implemented by ClearCsatCounterUseCaseImpl.
 */
package classifieds.yalla.rating.csat.domain.use_case

interface CsatSubmitUseCase {
    suspend fun submit()
}
