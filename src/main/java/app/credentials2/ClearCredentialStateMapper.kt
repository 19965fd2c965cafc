/*
 * Converts the platform's clear-credential-state request into the app's CredentialStateRequest,
 * copying over only the caller's package name, signing info and origin.
 */
package app.credentials2

import android.service.credentials.ClearCredentialStateRequest
import app.credentials.CallingAppInfo
import app.credentials.CredentialStateRequest

abstract class ClearCredentialStateMapper {
    companion object {
        fun toCredentialState(request: ClearCredentialStateRequest) = CredentialStateRequest(
            callingAppInfo = CallingAppInfo(
                request.callingAppInfo.packageName,
                request.callingAppInfo.signingInfo,
                request.callingAppInfo.origin
            )
        )
    }
}
