/*
 * Keeps sixteen arguments of one painter-and-text widget call and, when invoked with a Composer
 * and an Integer, passes them to WidgetsKt.painterTextContent and returns that result. Besides the
 * painter, it carries four Strings, several booleans, two click callbacks and a Dp. All are fixed
 * at construction and sent in declaration order.
 */
package classifieds.yalla.shared.compose.widgets;

import Y.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PainterTextContent implements Function2 {
  public final Modifier modifier;
  public final Painter painter;
  /**
   * title, subtitle, text and label are all Strings, so any two can be swapped at a call site
   * without a compile error.
   */
  public final String title;
  public final String subtitle;
  public final boolean enabled;
  /**
   * onClick and onTrailingClick are both Function0, and a swap between them compiles silently.
   */
  public final Function0 onClick;
  public final String text;
  public final boolean loading;
  public final Function0 onTrailingClick;
  /**
   * The constructor parameter named contentDescription is stored in this field, label, and sent to
   * the callee in the slot after onTrailingClick.
   */
  public final String label;
  public final boolean expanded;
  public final boolean checked;
  public final Dp icon;
  public final int changedFlags;
  public final int changedFlags2;
  public final int defaultsFlags;

  public PainterTextContent(
      final Modifier modifier,
      final Painter painter,
      final String title,
      final String subtitle,
      final boolean enabled,
      final Function0 onClick,
      final String text,
      final boolean loading,
      final Function0 onTrailingClick,
      final String contentDescription,
      final boolean expanded,
      final boolean checked,
      final Dp icon,
      final int changedFlags,
      final int changedFlags2,
      final int defaultsFlags) {
    this.modifier = modifier;
    this.painter = painter;
    this.title = title;
    this.subtitle = subtitle;
    this.enabled = enabled;
    this.onClick = onClick;
    this.text = text;
    this.loading = loading;
    this.onTrailingClick = onTrailingClick;
    this.label = contentDescription;
    this.expanded = expanded;
    this.checked = checked;
    this.icon = icon;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.defaultsFlags = defaultsFlags;
  }

  @Override
  public final Object invoke(final Object p0, final Object p1) {
    // Arguments are bound by position. o must be a Composer or the cast throws, and a null p1
    // passes the Integer cast.
    return WidgetsKt.painterTextContent(
        modifier, painter, title, subtitle, enabled, onClick, text, loading, onTrailingClick, label, expanded, checked, icon,
        changedFlags, changedFlags2, defaultsFlags, (Composer) p0, (Integer) p1);
  }
}
