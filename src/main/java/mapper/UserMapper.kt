/*
 * toAdUser is the only public entry. It descends into toBusinessProfile, which in turn calls
 * toBusinessPackage and toFeatures. toFeatures is shared by the profile and the package, so a
 * change there affects both. Every call builds new domain objects and leaves the model user
 * untouched.
 */
package mapper

import ads2.AdBusinessPackage
import ads2.AdBusinessProfile
import ads2.AdUser2
import ads2.AdUserStatus
import app.adfeatures.AdBadge
import app.adfeatures.AdFeatures
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessPackage
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.model3.AdUser

/**
 * Model user to domain user. Missing text becomes "", missing numbers 0 and missing flags false;
 * the business profile and user status stay null when absent.
 */
object UserMapper {

    /**
     * userStatus.online is copied as is, while the status id and lastVisitTime fall back to 0. For
     * example, a status with a null id and a null lastVisitTime becomes AdUserStatus(0, online,
     * 0).
     */
    fun toAdUser(user: AdUser): AdUser2 = AdUser2(
        id = user.id ?: 0,
        companyName = user.companyName.orEmpty(),
        logo = user.logo.orEmpty(),
        avatar = user.avatar.orEmpty(),
        username = user.username.orEmpty(),
        noCompetitorsAds = user.noCompetitorsAds ?: false,
        businessProfile = user.businessProfile?.let { toBusinessProfile(it) },
        isPro = user.isPro ?: false,
        responseInfo = user.responseInfo.orEmpty(),
        responseRate = user.responseRate.orEmpty(),
        responseTime = user.responseTime.orEmpty(),
        userStatus = user.userStatus?.let { AdUserStatus(it.id ?: 0, it.online, it.lastVisitTime ?: 0) }
    )

    /**
     * Unlike businessPackage, features goes to toFeatures with no null fallback, so it is always
     * mapped.
     */
    private fun toBusinessProfile(profile: BusinessProfile): AdBusinessProfile = AdBusinessProfile(
        businessPackage = profile.businessPackage?.let { toBusinessPackage(it) },
        business = profile.business ?: false,
        country = profile.country ?: 0,
        currency = profile.currency ?: 0,
        canBeUpgraded = profile.canBeUpgraded ?: false,
        features = toFeatures(profile.features),
        expireAt = profile.expireAt ?: 0
    )

    /**
     * Only the optional numbers and texts get defaults here. id, name, price, currency, isPopular,
     * isFree and textFeatures are copied as they are, so their nullability follows the source
     * package.
     */
    private fun toBusinessPackage(businessPackage: BusinessPackage): AdBusinessPackage = AdBusinessPackage(
        id = businessPackage.id,
        purchasePackageId = businessPackage.purchasePackageId ?: 0,
        name = businessPackage.name,
        price = businessPackage.price,
        oldPrice = businessPackage.oldPrice ?: 0,
        originalPrice = businessPackage.originalPrice ?: 0,
        currency = businessPackage.currency,
        isPopular = businessPackage.isPopular,
        periodInDays = businessPackage.periodInDays ?: 0,
        isFree = businessPackage.isFree,
        color = businessPackage.color.orEmpty(),
        priceDescription = businessPackage.priceDescription.orEmpty(),
        textFeatures = businessPackage.textFeatures,
        features = toFeatures(businessPackage.features),
        discount = businessPackage.discount ?: 0
    )

    /**
     * Only whether a badge is present carries over. Any non-null badge becomes an empty AdBadge
     * and a null badge stays null, so the badge's own fields are not copied.
     */
    private fun toFeatures(features: Features): AdFeatures = AdFeatures(features.badge?.let { AdBadge() })
}
