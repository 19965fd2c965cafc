/*
 * Fetches an ad's extended contacts, and returns an empty ExtendedContacts instead whenever the
 * call throws any Exception.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.feed.AdModel

suspend fun AdOperations.fetchExtendedContacts(adModel: AdModel): ExtendedContacts {
    return try {
        contactsOperations.getExtendedContacts(adModel)
    } catch (e: Exception) {
        ExtendedContacts()
    }
}
