/*
 * Draws the current user's own chat message rows: inflate builds the row, setUpView caches its
 * child views and builds the green rounded bubble, render fills them from the bound MessageVM, and
 * hookListeners wires tap and long-press to MessageActionDelegate. setUpView has to run before
 * render and the click handlers, because they read the lateinit fields it assigns.
 * placeholderSpace is the shared state: once inflate has returned a Space instead of the layout,
 * the other three methods return at once and leave the row empty.
 */
package classifieds.yalla.features.messenger.messages.renders

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.lalafo.R.id as AppResourceIds
import com.lalafo.R.layout as LayoutIds
import classifieds.yalla.app.App
import classifieds.yalla.features.messenger.messages.MessageActionDelegate
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.shared.adapter.AdapterRender
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.widgets.TextViewCompat
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds

class MyMessageRender(private val messageActionDelegate: MessageActionDelegate) : AdapterRender() {
    /**
     * Loaded once in setUpView, then swapped into ivDelivered on each render according to the
     * message status.
     */
    private lateinit var seenDrawable: Drawable
    private lateinit var deliveredDrawable: Drawable
    private lateinit var backgroundView: View
    private lateinit var dateTv: TextView
    private lateinit var msgTv: TextViewCompat
    private lateinit var ivDelivered: ImageView
    private lateinit var greetingIconView: View
    private lateinit var greetingText: TextView

    // Set when the row layout could not be inflated; the row then stays empty.
    private var placeholderSpace: Space? = null

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return try {
            inflater.inflate(LayoutIds.layout_message_right_item, parent, false)
        } catch (e: Exception) {
            // Only WebView-related inflate failures are masked with an empty view.
            if (e.message?.contains("webview", ignoreCase = true) == true) {
                // Keeping the Space in placeholderSpace is what lets setUpView, render and
                // hookListeners detect the fallback and skip work.
                Space(parent.context).also { placeholderSpace = it }
            } else {
                // Any other inflate failure reaches the caller unchanged.
                throw e
            }
        }
    }

    override fun setUpView(rootView: View) {
        // Returning here leaves every lateinit field unassigned, so the other methods must keep
        // the same placeholder check, or they would throw UninitializedPropertyAccessException.
        if (placeholderSpace != null) return
        seenDrawable = context.getDrawableCompat(DrawableIds.ic_chat_msg_seen)
        deliveredDrawable = context.getDrawableCompat(DrawableIds.ic_chat_msg_delivered)
        backgroundView = rootView.findViewById(AppResourceIds.message_bkg)
        val drawable = GradientDrawable()
        // The bubble uses a 21dp corner radius, converted to pixels for the current screen by
        // dpToPx.
        drawable.cornerRadius = context.dpToPx(21f)
        drawable.setColor(context.getColorCompat(ColorIds.green_msg))
        backgroundView.setBackgroundCompat(drawable)
        dateTv = rootView.findViewById(AppResourceIds.date)
        dateTv.typeface = context.regularTypeface()
        msgTv = rootView.findViewById(AppResourceIds.msg)
        msgTv.typeface = context.regularTypeface()
        ivDelivered = rootView.findViewById(AppResourceIds.ivDelivered)
        greetingIconView = rootView.findViewById(AppResourceIds.greeting_icon)
        greetingText = rootView.findViewById(AppResourceIds.greeting)
    }

    override fun render() {
        if (placeholderSpace != null) return
        val msg = content as MessageVM
        msgTv.setText(msg.payload, TextView.BufferType.SPANNABLE)
        dateTv.text = msg.formattedDate
        // Seen is checked before delivered, so a message flagged as both shows the seen icon.
        if (msg.seen) {
            ivDelivered.setImageDrawable(seenDrawable)
        } else if (msg.delivered) {
            ivDelivered.setImageDrawable(deliveredDrawable)
        } else {
            // Clearing the image makes sure no icon from an earlier bind stays on an unsent
            // message.
            ivDelivered.setImageDrawable(null)
        }
        // The greeting icon and label are shown only when the message type equals 21.
        val isGreeting = msg.type == 21
        greetingIconView.setVisible(isGreeting)
        greetingText.setVisible(isGreeting)
        // The label text is set even while hidden, and it comes from the app component's localized
        // context, not from the row's own context.
        greetingText.text = App.get().appComponent().localizedContext().getString(
            StringIds.profile_management__greeting)
    }

    /**
     * content is read when the tap happens, so the payload passed to showSaveTemplate is that of
     * the message bound at that moment.
     */
    private val onMessageClick: (View) -> Unit = {
        messageActionDelegate.showSaveTemplate((content as MessageVM).payload)
    }

    override fun hookListeners(rootView: View) {
        if (placeholderSpace != null) return
        rootView.setOnClickListener(::handleClick)
        rootView.setOnLongClickListener(::handleLongClick)
    }

    private fun handleClick(view: View) {
        // Taps are ignored unless isAdapterPositionValid returns true.
        if (isAdapterPositionValid()) {
            onMessageClick(view)
        }
    }

    private fun handleLongClick(view: View): Boolean {
        // Deleted messages and invalid positions get no long-press action.
        if (isAdapterPositionValid() && !(content as MessageVM).isDeleted) {
            messageActionDelegate.onMessageLongClick(content as MessageVM)
        }
        // The long press is reported as handled in every case, including the ignored ones.
        return true
    }
}
