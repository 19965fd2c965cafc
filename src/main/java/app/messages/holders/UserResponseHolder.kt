/*
 * Shows a user-response row whose content is an ItemInfo, not a MessageVM; render passes its info
 * to the view's userActivityTextViewCell.
 */
package app.messages.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.messenger.messages.widgets.UserResponseActivityView
import classifieds.yalla.shared.DimensionUtils
import app.payload.ItemInfo
import app.renderer.BaseRenderer

class UserResponseHolder : BaseRenderer<Any>() {
    private lateinit var layout: UserResponseActivityView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return UserResponseActivityView(parent.context).apply {
            // 16dp of horizontal padding on both sides and none vertically.
            setPadding(DimensionUtils.dpToPxInt(16), 0, DimensionUtils.dpToPxInt(16), 0)
            // Kept so render can reach the text cell; it is set in inflate, so render must run
            // after inflate.
            this@UserResponseHolder.layout = this
        }
    }

    override fun render() {
        layout.userActivityTextViewCell.bindText(getContent<ItemInfo>().info)
    }
}
