/*
 * Carries the arguments for an authentication screen: a request code, an unauthorised flag, and
 * optional extra, deep link, payload, registration state and bonus availability. The phone
 * confirmation flow defaults to registration. The interfaces let it serve as controller arguments
 * and as an extra and bonus source.
 */
package classifieds.yalla.features.auth

import classifieds.yalla.bonuses_buyer_presentation.model.BonusBuyerAuthBundle
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.shared.data.model.UnauthorisedPayload
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs
import feed.search.model.ExtraHolder
import kotlinx.parcelize.Parcelize
import app.extras.ExtraProvider

/**
 * Parcelize generates the Parcelable code, so every constructor property must be a parcelable
 * type.
 */
@Parcelize
data class AuthBundle(
    val requestCode: Int,
    override val extra: Extra? = null,
    val deepLink: DeepLink? = null,
    val unauthorisedKey: Boolean,
    val payload: UnauthorisedPayload? = null,
    override val isJustRegistered: Boolean? = null,
    val flow: PhoneConfirmationFlow = PhoneConfirmationFlow.Registration,
    val bonusAvailable: Boolean? = null
) : ControllerArgs, BonusBuyerAuthBundle, ExtraHolder, ExtraProvider
