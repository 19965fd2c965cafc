package classifieds.yalla.promo_elements.data.repository

import classifieds.yalla.promo_elements.data.api.BrisaLinApiService
import classifieds.yalla.promo_elements.data.model.BrisaLinSchemeDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BrisaLinRepositoryImpl(
    private val apiManager: BrisaLinApiService,
) : BrisaLinRepository {

    private var lastCategoryId: Long? = null
    private var cachedScheme: BrisaLinSchemeDTO? = null

    override suspend fun clear() {
        lastCategoryId = null
        cachedScheme = null
    }

    override suspend fun getBrisaLin(categoryId: Long?) = withContext(Dispatchers.IO) {
        // The cached scheme is reused only while the category stays the same.
        val isNeedFetchBrisaLin = lastCategoryId == null || lastCategoryId != categoryId
        if (isNeedFetchBrisaLin) {
            cachedScheme = apiManager.getBrisaLinScheme(categoryId)
            lastCategoryId = categoryId
        }
        // Non-null here; a failed fetch throws before assignment and leaves the old cache and key
        // unchanged.
        cachedScheme!!
    }
}
