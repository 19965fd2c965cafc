/*
 * Resolves the contact details shown for an ad, switching to the background dispatcher. Contacts
 * come either from the business model embedded in the ad or from the seller's business profile and
 * profile features, which are fetched in parallel. The fetched features are merged into the
 * profile, the mapper builds contacts from it, and the result is converted to plain text. A failed
 * fetch yields an empty ExtendedContacts instead of an error.
 */
package classifieds.yalla.features.business.contacts.data

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.ad.BusinessContactsMapper
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ExtendedContactsOperations(
    private val apiManager: APIManager,
    private val businessContactsMapper: BusinessContactsMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun getExtendedContacts(model: AdModel): ExtendedContacts {
        return withContext(coroutineDispatchers.background()) {
            val businessModel = model.businessModel
            // When adContacts is set, the embedded contacts are used and no request is made; if
            // they are null, an empty result is returned. Ads without a business model, or with
            // adContacts false, are loaded by userId.
            if (businessModel != null && businessModel.contacts != null && businessModel.adContacts) {
                businessModel.contacts!!
            } else if (businessModel != null && businessModel.adContacts) {
                ExtendedContacts()
            } else {
                loadContacts(model.userId)
            }
        }
    }

    suspend fun loadContacts(userId: Long): ExtendedContacts {
        return withContext(coroutineDispatchers.background()) {
            try {
                coroutineScope {
                    // Inside coroutineScope, a failure in the profile request cancels the features
                    // request and reaches the catch below.
                    val deferBusinessProfile = async { apiManager.getBusinessProfile(userId) }
                    val deferFeatureList = async { getFeatures(userId) }
                    val businessProfile = deferBusinessProfile.await()
                    val businessProfileFeatures = deferFeatureList.await()
                    val contacts = businessContactsMapper.buildContacts(withFeatures(businessProfile, businessProfileFeatures), null, false)
                    businessContactsMapper.toPlainText(contacts)
                }
            } catch (ex: Throwable) {
                ExtendedContacts()
            }
        }
    }

    /**
     * A failed features request is replaced by an empty Features, so only the profile request can
     * trigger the empty fallback in loadContacts.
     */
    private suspend fun getFeatures(userId: Long): Features {
        return try {
            apiManager.getProfileFeatures(userId)
        } catch (ex: Exception) {
            Features()
        }
    }

    // Non-business profiles take the separately loaded features
    private fun withFeatures(businessProfile: BusinessProfile, features: Features): BusinessProfile {
        // A null business flag is treated like false, so the separately loaded features replace
        // the profile's own.
        return if (businessProfile.business == true) {
            businessProfile
        } else {
            businessProfile.copy(features = features)
        }
    }

}
