/*
 * Records which social sign-in providers are available; every flag defaults to false, so a default
 * instance offers none.
 */
package classifieds.yalla.features.auth

data class SocialAuthState(
        val isFacebookAvailable: Boolean = false,
        val isGoogleAvailable: Boolean = false,
        val isVKAvailable: Boolean = false,
        val isOKAvailable: Boolean = false

){

    override fun toString(): String {
        return "SocialAuthState(isFacebookAvailable=$isFacebookAvailable, isGoogleAvailable=$isGoogleAvailable, isVKAvailable=$isVKAvailable, isOKAvailable=$isOKAvailable)"
    }

}
