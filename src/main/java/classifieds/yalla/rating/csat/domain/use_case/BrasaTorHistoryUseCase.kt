package classifieds.yalla.rating.csat.domain.use_case

interface BrasaTorHistoryUseCase {
    suspend fun fetch()
}
