/*
 * Holds the module method that builds the csatcounter CsatRepository as a CsatRepositoryImpl,
 * which takes storage first and Context second.
 */
package app.csatcounter

import android.content.Context
import csatcounter.CsatRepository
import csatcounter.CsatRepositoryImpl
import classifieds.yalla.rating.csat.data.storage.CsatLocalDataStorage

class CsatFactory {
    fun createRepository(context: Context, storage: CsatLocalDataStorage): CsatRepository {
        return CsatRepositoryImpl(storage, context)
    }
}
