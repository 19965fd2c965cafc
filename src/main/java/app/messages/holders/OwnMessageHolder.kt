/*
 * Binds a chat message sent by the current user into a row. setUpView finds the child views, loads
 * the status icons and paints a rounded green fill; hookListeners adds tap and long-press
 * handlers; render fills text, date, status icon and greeting from the MessageVM content. If
 * inflation throws an exception whose message mentions webview, an empty Space takes the row's
 * place, and every later step returns at once because the lateinit views are never set.
 */
package app.messages.holders

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import analytics.events.Ids
import analytics.events.Layouts
import app.renderer.Renderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.features.messenger.messages.MessageListener
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.widgets.TextViewCompat

/**
 * Holder of owner message
 */
class OwnMessageHolder(private val messageActionDelegate: MessageListener) : Renderer<Any>() {
    private lateinit var dateTv: TextView
    private lateinit var msgTv: TextViewCompat
    private lateinit var backgroundView: View
    private lateinit var greetingIconView: View
    private lateinit var greetingText: TextView
    /**
     * Loaded once per holder in setUpView and reused on every render, so each render only swaps
     * drawable references.
     */
    private lateinit var deliveredDrawable: Drawable
    private lateinit var seenDrawable: Drawable
    private lateinit var ivDelivered: ImageView
    /**
     * Non-null only when inflate fell back to a Space; hookListeners, setUpView and render all
     * check it first.
     */
    private var webViewFallback: Space? = null

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return try {
            inflater.inflate(Layouts.layout_message_right_item, parent, false)
        } catch (error: Exception) {
            // The match ignores case; a null message or any other failure is rethrown unchanged.
            if (error.message?.contains("webview", true) == true) {
                Space(parent.context).also { webViewFallback = it }
            } else {
                throw error
            }
        }
    }

    override fun hookListeners(rootView: View) {
        if (webViewFallback != null) return
        rootView.setOnClickListener { view ->
            handleClick(view)
        }
        // The lambda returns true itself, so the long press always counts as consumed and
        // handleLongClick's result is ignored.
        rootView.setOnLongClickListener { view ->
            handleLongClick(view)
            true
        }
    }

    private fun handleClick(view: View) {
        if (isAdapterPositionValid) {
            clickCallback(view)
        }
    }

    private fun handleLongClick(view: View): Boolean {
        // Deleted messages are skipped, as are presses on a holder without a valid adapter
        // position, but the press is still reported as handled.
        when {
            isAdapterPositionValid && !getContent<MessageVM>().isDeleted -> messageActionDelegate.onMessageClick(getContent())
        }
        return true
    }

    private val clickCallback: (View) -> Unit = { dispatchPayload(it) }

    /**
     * A plain tap passes the message payload to the listener's onTextChanged, not to
     * onMessageClick.
     */
    private fun dispatchPayload(view: View) {
        with(messageActionDelegate) {
            onTextChanged(getContent<MessageVM>().payload)
        }
    }

    override fun render() {
        if (webViewFallback != null) return
        with(msgTv) {
            setText(getContent<MessageVM>().payload, TextView.BufferType.SPANNABLE)
        }
        with(dateTv) {
            text = getContent<MessageVM>().formattedDate
        }
        when {
            // Seen wins over delivered: a message with both flags shows the seen icon. With
            // neither flag, the icon is cleared so an icon from an earlier render does not linger.
            getContent<MessageVM>().seen -> ivDelivered.setImageDrawable(seenDrawable)
            getContent<MessageVM>().delivered -> ivDelivered.setImageDrawable(deliveredDrawable)
            else -> ivDelivered.setImageDrawable(null)
        }
        // type 21 is shown with the greeting icon and text
        with(greetingIconView) {
            setVisibleOrGoneDefaults(getContent<MessageVM>().type == 21)
        }
        with(greetingText) {
            setVisibleOrGoneDefaults(getContent<MessageVM>().type == 21)
            // The greeting string is set on every render, even when the view is hidden, using the
            // application-wide context.
            text = App.instance().appComponent().context().getString(StringResources.profile_management__greeting)
        }
    }

    override fun setUpView(rootView: View) {
        if (webViewFallback != null) return
        // Must run before render, which reads these drawables and the views found below.
        seenDrawable = context.loadDrawable(DrawableIds.ic_chat_msg_seen)
        deliveredDrawable = context.loadDrawable(DrawableIds.ic_chat_msg_delivered)

        with(rootView) {
            backgroundView = findViewById<View>(Ids.message_bkg)
            backgroundView.setBackgroundCompat(GradientDrawable().apply {
                // 21dp is converted to pixels for the bubble's corner radius.
                cornerRadius = this@OwnMessageHolder.context.dpToPx(21f).toFloat()
                setColor(this@OwnMessageHolder.context.resolveColor(ColorIds.green_msg))
            })
            dateTv = findViewById<TextView>(Ids.date).apply {
                typeface = this@OwnMessageHolder.context.getUbuntuRegularTypeface()
            }
            msgTv = findViewById<TextViewCompat>(Ids.msg).apply {
                typeface = this@OwnMessageHolder.context.getUbuntuRegularTypeface()
            }
            ivDelivered = findViewById<ImageView>(Ids.ivDelivered)
            greetingIconView = findViewById<View>(Ids.greeting_icon)
            greetingText = findViewById<TextView>(Ids.greeting)
        }
    }

}
