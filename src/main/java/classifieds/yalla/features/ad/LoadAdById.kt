/*
 * Loads one ad as an AdModel: the owner's version maps directly, while any other ad goes through a
 * builder that gains extended contacts when they load.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun AdOperations.loadAdById(id: Long, myAd: Boolean): AdModel {

    if (myAd) {

        return coroutineScope {

            val adDetails = async {
                apiManager.getAdDetails(id, true)
            }

            adMapper.mapMyAdToAdModel(adDetails.await())
        }
    }

    val ad = apiManager.getAdDetails(id, false)

    val builder = adMapper.mapToUiModelBuilder(ad)

    // This model only feeds the contacts call and the deactivated check; every result comes from
    // building again.
    val model = builder.build();

    // Extended contacts are optional: on failure the ad is returned without them
    val contacts = try {

        contactsOperations.getExtendedContacts(model)

    } catch (e: Exception) {
        return builder.build()
    }

    try {

        // The mobile number is merged only for active ads, and a failure here still returns the
        // ad.
        builder.setExtendedContacts(if (!model.isDeactivated)
            contactsMapper.withMobile(contacts, ad.mobile)
        else
            contacts)

    } catch (e: Exception) { }

    return builder.build()

}
