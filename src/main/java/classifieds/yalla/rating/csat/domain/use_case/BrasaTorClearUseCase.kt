package classifieds.yalla.rating.csat.domain.use_case

interface BrasaTorClearUseCase {
    suspend fun clear()
}
