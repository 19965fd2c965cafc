/*
 * Builds the delivery result by passing the repository's delivery data and a value from
 * CurrencyCatalog's zloty pair to mapToUtpDelivery.
 */
package classifieds.yalla.utp.domain.use_case

import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.utp.data.repository.UtpDeliveryRepository
import mappers.mapToUtpDelivery

class UtpGetDeliveryUseCaseImpl(
    private val repository: UtpDeliveryRepository,
    private val isoCurrencyStorage: CurrencyCatalog
) : UtpGetDeliveryUseCase {

    /**
     * A null delivery reaches the mapper unchanged.
     */
    override suspend fun getDelivery() = mapToUtpDelivery(
        repository.getUtpDelivery(),
        isoCurrencyStorage.getZloty().second
    )
}
