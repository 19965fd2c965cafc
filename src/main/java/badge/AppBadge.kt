package badge

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

/** The unread count shown on the launcher icon; 0 removes the badge. */
object AppBadge {

    fun update(context: Context?, count: Int) {
        ShortcutBadger.applyCountOrThrow(context, count)
    }
}
