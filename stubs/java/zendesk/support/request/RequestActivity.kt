// Stand-in for the Zendesk support SDK's ticket form (see zendesk/core/Zendesk.kt): with no help-center server here,
// showing it opens nothing.
package zendesk.support.request

import android.content.Context

class RequestActivity {

    class Configuration(val subject: String?, val tags: List<String>)

    class Builder {
        private var subject: String? = null
        private var tags: List<String> = emptyList()

        fun withRequestSubject(subject: String): Builder = apply { this.subject = subject }

        fun withTags(vararg tags: String): Builder = apply { this.tags = tags.toList() }

        fun config(): Configuration = Configuration(subject, tags)

        fun show(context: Context) {
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
