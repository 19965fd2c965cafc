package brisalin

import classifieds.yalla.promo_elements.data.api.BrisaLinApiService
import retrofit2.Retrofit

class BrisaLinApiProvider {
    /**
     * Retrofit builds the BrisaLinApiService implementation from the interface's annotations.
     */
    fun createBrisaLinApiService(retrofit: Retrofit): BrisaLinApiService {
        return retrofit.create(BrisaLinApiService::class.java)
    }

}
