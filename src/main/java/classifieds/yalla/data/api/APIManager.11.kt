package classifieds.yalla.data.api

import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.messenger.data.api.requests.UnreadPointerRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId
import classifieds.yalla.features.profile.photogallery.data.api.requests.NewPhotogalleryRequest
import classifieds.yalla.model3.User
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import classifieds.yalla.model3.apirequests.VerifyUserBody
import classifieds.yalla.model3.push.UpdatePushTokenBody
import classifieds.yalla.model3.push.UpdatePushTokenResponse
import javax.inject.Inject
import javax.inject.Singleton

// Each call runs its service request through mapError, which is given the method and path
// for error reporting; image uploads build their multipart body with createImageBody first.
@Singleton
class APIManager @Inject constructor(
        private val apiService : APIService
) : APIManagerType {

    override suspend fun userBlockedList() : List<Long> = mapError("GET v4/user/blocked-list") { apiService.userBlockedList() }

    override suspend fun updateAvatar(path: String): User {
        // The image body is built inside the mapError block rather than before it, so building it
        // is part of the wrapped call.
        return mapError("POST v3/profiles/avatar") { apiService.updateAvatar(createImageBody(path)) }
    }

    override suspend fun updateGallery(photogalleryRequest: NewPhotogalleryRequest, galleryId: Int) {
        mapError("PUT v3/galleries/{galleryId}") { apiService.updateGallery(photogalleryRequest, galleryId) }
    }


    /**
     * The three updateProfileField overloads share one label and are chosen at compile time by the
     * body type, so a new field body needs its own overload here.
     */
    override suspend fun updateProfileField(updateProfileBody: UpdateProfilePhoneBody): User {
        return mapError("PUT v3/profiles/update-field") { apiService.updateProfileField(updateProfileBody) }
    }

    override suspend fun updateProfileField(updateProfileBody: UpdateProfileEmailBody): User {
        return mapError("PUT v3/profiles/update-field") { apiService.updateProfileField(updateProfileBody) }
    }

    override suspend fun updateProfileField(updateProfileBody: UpdateProfileInfoBody): User {
        return mapError("PUT v3/profiles/update-field") { apiService.updateProfileField(updateProfileBody) }
    }

    /**
     * Only a temp ad is updated here; the label keeps {id} unfilled.
     */
    override suspend fun updateTempAd(adId: Long, ad: PostingAd) {
        return mapError("PUT v32/posting-ads/temp/{id}") { apiService.updateTempAd(adId, ad)}
    }

    override suspend fun updateUnreadPointer(unreadPointerRequest: UnreadPointerRequest) {
        return mapError("POST v4/pointer/update") { apiService.updateUnreadPointer(unreadPointerRequest) }
    }

    /**
     * Not an override, so this call is not part of APIManagerType and is reachable only through an
     * APIManager reference.
     */
    suspend fun updatePushToken(body: UpdatePushTokenBody): UpdatePushTokenResponse = mapError("PUT v3/tokens/update-link"){
        apiService.updatePushToken(body)
    }

    /**
     * The avatar here is the business logo endpoint, not the profile avatar used by updateAvatar.
     */
    override suspend fun uploadBusinessAvatar(path: String): ImageId =
        mapError("POST v3/business-profile/media/logo") {
            apiService.uploadBusinessLogo(createImageBody(path))
        }

    override suspend fun uploadBusinessCover(path: String): ImageId =
        mapError("POST v3/business-profile/media/cover") {
            apiService.uploadBusinessCover(createImageBody(path))
        }

    override suspend fun verifyUser(body: VerifyUserBody): User = mapError("POST v3/users/verify"){
        apiService.verifyUser(body)
    }

    companion object

}
