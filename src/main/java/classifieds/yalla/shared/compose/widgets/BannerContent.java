/*
 * Holds every argument of one banner widget call so the call can be run later. The constructor
 * copies sixteen values into final fields, and invoke, given a Composer and an Integer, passes
 * them all in one fixed order to ButtonsKt.bannerContent and returns its result. Nothing is
 * computed here, and no field is reassigned after construction.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BannerContent implements Function2 {
  public final Modifier modifier;
  public final Function0 onClick;
  public final boolean enabled;
  public final String text;
  public final boolean selected;
  /**
   * backgroundColor and contentColor are both long, so swapping them at the call site still
   * compiles.
   */
  public final long backgroundColor;
  public final long contentColor;
  /**
   * width and height are both float, so a swap between them is not caught by the compiler either.
   */
  public final float width;
  public final float height;
  public final Painter painter;
  public final boolean tinted;
  /**
   * onDismiss and onClick share the type Function0, so mixing them up wires the wrong action.
   */
  public final Function0 onDismiss;
  public final boolean dismissible;
  /**
   * The three int flag fields are passed on as received; nothing here reads or changes their bits.
   */
  public final int changedFlags;
  public final int changedFlags2;
  public final int defaultsFlags;

  public BannerContent(
      final Modifier modifier,
      final Function0 onClick,
      final boolean enabled,
      final String text,
      final boolean selected,
      final long backgroundColor,
      final long contentColor,
      final float width,
      final float height,
      final Painter painter,
      final boolean tinted,
      final Function0 onDismiss,
      final boolean dismissible,
      final int changedFlags,
      final int changedFlags2,
      final int defaultsFlags) {
    this.modifier = modifier;
    this.onClick = onClick;
    this.enabled = enabled;
    this.text = text;
    this.selected = selected;
    this.backgroundColor = backgroundColor;
    this.contentColor = contentColor;
    this.width = width;
    this.height = height;
    this.painter = painter;
    this.tinted = tinted;
    this.onDismiss = onDismiss;
    this.dismissible = dismissible;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.defaultsFlags = defaultsFlags;
  }

  /**
   * Values reach bannerContent by position, so this list must follow the callee's parameter order.
   * o is cast to Composer, which throws ClassCastException for any other type. A null o2 passes
   * the Integer cast.
   */
  @Override
  public final Object invoke(final Object o, final Object o2) {
    return ButtonsKt.bannerContent(
        modifier, onClick, enabled, text, selected, backgroundColor, contentColor, width, height, painter, tinted, onDismiss, dismissible,
        changedFlags, changedFlags2, defaultsFlags, (Composer) o, (Integer) o2);
  }
}
