/*
 * Error with a fixed message saying that Google Play services are not installed.
 */
package classifieds.yalla.features.auth.oauth

class GooglePlayServicesNotFoundException(
) : Exception("Google Play services are not installed")
