// Stand-in for the Zendesk support SDK's help center (see zendesk/core/Zendesk.kt): with no help-center server here,
// showing it opens nothing.
package zendesk.support.guide

import android.content.Context
import zendesk.support.request.RequestActivity

class HelpCenterActivity {

    class Builder {
        private var contactUsVisible = false
        private var conversationsMenuVisible = false

        fun withContactUsButtonVisible(visible: Boolean): Builder = apply { contactUsVisible = visible }

        fun withShowConversationsMenuButton(visible: Boolean): Builder = apply { conversationsMenuVisible = visible }

        fun show(context: Context, vararg configurations: RequestActivity.Configuration) {
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
