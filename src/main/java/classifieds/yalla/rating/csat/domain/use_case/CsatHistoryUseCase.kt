/*
 * Declares one suspend fetch() call that returns no value.
 */
package classifieds.yalla.rating.csat.domain.use_case

interface CsatHistoryUseCase {
    suspend fun fetch()
}
