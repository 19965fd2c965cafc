/*
 * Binds a UserItem into an AdPageUserView built in code and sends the user's taps to
 * AdPageDelegate. inflate builds the view, gives it full-span list layout params and wires the
 * whole-view and business-profile-ads clicks. hookListeners adds the call-button listener, and
 * render fills in name, avatar, phone, status and the PLN note from the current content. All three
 * use the lateinit layout, so inflate has to run before the others. Each click first checks
 * isAdapterPositionValid before calling the delegate.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import callbacks.ClickListener
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.ad.page.UserItem
import classifieds.yalla.features.ad.page.widget.AdPageUserView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController

class AdPageUserRenderer(
    private val glideProvider: GlideController,
    private val delegate: AdPageDelegate,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    /**
     * Assigned only in inflate. Reading it earlier throws UninitializedPropertyAccessException,
     * because render and both listener setups dereference it.
     */
    private lateinit var layout: AdPageUserView

    override fun render() {
        // Content of any type other than UserItem throws ClassCastException here.
        val data = content as UserItem

        layout.apply {
            // Set before the other fields on every render, so a reused view drops the call
            // button's visibility state from the previous item.
            hideCallButton = data.hideCallButton

            setUserName(
                username = data.name,
                showProLabel = data.pro,
                responseInfo = data.responseInfo,
                hideSellerItems = data.hideSellerItemsButton
            )
            // The avatar is loaded with the Glide instance held by glideProvider, not one created
            // per row.
            setUserAvatar(glideProvider.glide, data.icon)

            setPhone(data.phone)
            // Set status: not shown if null
            data.userStatus?.let {
                setStatus(it.online, it.lastVisitTime)
            }

            // Show PLN info for Poland UTP items
            if (data.isPolandUtp) {
                showPlnInfo()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = AdPageUserView(parent.context, resStorage)
        layout.layoutParams = createFullSpanLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Taps on the row body and on the business-profile-ads button are dropped when
        // isAdapterPositionValid returns false.
        layout.setOnClickListener {
            if (isAdapterPositionValid()) {
                delegate.onUserClicked()
            }
        }

        layout.businessProfileAdsButtonListener = ClickListener {
            if (isAdapterPositionValid()) {
                delegate.onAllBusinessProfileAdsClicked()
            }
        }

        return layout
    }

    override fun hookListeners(rootView: View) {
        layout.callBtnListener = ClickListener {
            if (isAdapterPositionValid()) {
                // Content is read when the click happens, not captured at setup, so the phone
                // passed is from the item most recently rendered into this view.
                this@AdPageUserRenderer.delegate.onCallClicked((content as UserItem).phone)
            }
        }
    }
}
