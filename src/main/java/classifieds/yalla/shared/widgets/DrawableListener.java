/*
 * Callback that receives a separate Drawable for each of five layers: background, foreground,
 * icon, badge background and border.
 */
package classifieds.yalla.shared.widgets;

import android.graphics.drawable.Drawable;

public interface DrawableListener {

    void onBackground(Drawable background);

    void onForeground(Drawable foreground);

    void onIcon(Drawable icon);

    void onBadge(Drawable badgeBackground);

    void onBorder(Drawable border);
}
