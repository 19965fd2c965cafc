/*
 * Google services exception whose only content is a fixed message about a failed sign-out from
 * Google.
 */
package classifieds.yalla.features.auth.oauth

class GoogleSignOutException : GoogleServicesException("Error on signing out from Google")
