package classifieds.yalla.promo_elements.data.api

import Ad.f_2
import Ad.t_2
import classifieds.yalla.promo_elements.data.model.BrisaLinSchemeDTO

/**
 * categoryId may be null; the repository passes it through unchanged.
 */
interface BrisaLinApiService {
    @f_2("v3/feed-elements/scheme")
    suspend fun getBrisaLinScheme(
        @t_2("category_id") categoryId: Long?,
    ): BrisaLinSchemeDTO
}
