package classifieds.yalla.features.messenger.trigger_chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import com.lalafo.R

/**
 * The notifications row above the chats list: a title and the number of unread notifications,
 * which is hidden while there are none.
 */
class CustomNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val counterView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16.dp, 12.dp, 16.dp, 12.dp)
        titleView.setText(R.string.chat_notifications)
        titleView.setTextColor(getColorCompat(context, R.color.primary_text))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        counterView.setTextColor(getColorCompat(context, R.color.accent))
        counterView.visibility = View.GONE
        addView(counterView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setUnreadCount(count: Int) {
        counterView.text = count.toString()
        counterView.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
