// Stand-in for the Zendesk support SDK (not served by the registry): it keeps the settings and the identity the app
// gives it; there is no help-center server here.
package zendesk.core

import android.content.Context

enum class Zendesk {
    INSTANCE;

    var url: String? = null
        private set
    var identity: Identity? = null
        private set

    fun init(context: Context, url: String, appId: String, oauthClientId: String) {
        this.url = url
    }

    fun isInitialized(): Boolean = url != null

    fun setIdentity(identity: Identity) {
        this.identity = identity
    }
}

interface Identity

class AnonymousIdentity private constructor(val name: String?, val email: String?) : Identity {

    class Builder {
        private var name: String? = null
        private var email: String? = null

        fun withNameIdentifier(name: String): Builder = apply { this.name = name }

        fun withEmailIdentifier(email: String): Builder = apply { this.email = email }

        fun build(): Identity = AnonymousIdentity(name, email)
    }
}
