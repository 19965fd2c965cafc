package classifieds.yalla.rating.csat.domain.use_case

interface BrasaTorLoadUseCase {
    suspend fun load(): Int
}
