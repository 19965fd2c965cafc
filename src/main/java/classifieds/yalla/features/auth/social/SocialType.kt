/*
 * Enumerates social sign-in providers, each with a fixed integer id.
 */
package classifieds.yalla.features.auth.social

enum class SocialType(val id: Int) {

    FACEBOOK(1),
    GOOGLE(2),
    VK(3),
    OK(4)
}
