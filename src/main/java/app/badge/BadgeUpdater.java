/*
 * Contract for pushing an int count onto a component's badge, which may throw
 * ShortcutBadgeException, and for listing badge ids.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public interface BadgeUpdater {

    void applyBadge(Context context, ComponentName componentName, int mNotificationCount) throws ShortcutBadgeException;

    List getBadgeIds();

}
