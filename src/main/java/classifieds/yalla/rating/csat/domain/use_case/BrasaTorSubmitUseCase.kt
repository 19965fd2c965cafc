package classifieds.yalla.rating.csat.domain.use_case

interface BrasaTorSubmitUseCase {
    suspend fun submit()
}
