/*
 * An exception that keeps the Smart Lock credential that could not be deleted, together with its
 * cause.
 */
package classifieds.yalla.features.auth.oauth

import com.google.android.gms.auth.api.credentials.Credential

class DeleteCredentialsException(val parent: Throwable?, val credentials: Credential) : GoogleServicesException("Delete invalid smart lock exception", parent)
