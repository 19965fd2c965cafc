package classifieds.yalla.features.auth.social.google

import com.google.android.gms.auth.api.identity.BeginSignInRequest

/** The one-tap sign-in request built by GoogleSignInInteractor, handed back to startSignIn. */
class BeginSignInRequestHolder(val request: BeginSignInRequest)
