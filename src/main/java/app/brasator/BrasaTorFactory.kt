package app.brasator

import android.content.Context
import brasator.BrasaTorRepository
import brasator.BrasaTorRepositoryImpl
import classifieds.yalla.rating.csat.data.storage.BrasaTorLocalDataStorage

class BrasaTorFactory {
    /**
     * Each call builds a new repository. No instance is cached.
     */
    fun createRepository(context: Context, storage: BrasaTorLocalDataStorage): BrasaTorRepository {
        return BrasaTorRepositoryImpl(storage, context)
    }
}
