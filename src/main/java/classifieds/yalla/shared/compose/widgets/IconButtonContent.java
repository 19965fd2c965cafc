/*
 * Records fifteen arguments of one icon button widget call in final fields. When invoked with a
 * Composer and an Integer, it forwards them to ButtonsKt.iconButtonContent and returns the result.
 * The fields, their types and their order are the same as in ChipContent. Only the callee differs,
 * so the two holders are interchangeable at the type level and must not be mixed up.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.d_2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IconButtonContent implements Function2 {
  public final Modifier modifier;
  public final Function0 onClick;
  /**
   * onLongClick is the same Function0 type as onClick, so a swapped pair compiles without
   * complaint.
   */
  public final Function0 onLongClick;
  public final boolean enabled;
  public final MutableInteractionSource interactionSource;
  public final A_2 border;
  public final f_2 colors;
  public final Shape shape;
  public final d_2 indication;
  /**
   * The fully qualified type avoids a clash with the foundation d_2 imported for indication.
   */
  public final androidx.compose.material.d_2 contentPadding;
  public final PaddingValues margin;
  public final Function3 content;
  public final int changedFlags;
  public final int changedFlags2;
  public final int defaultsFlags;

  public IconButtonContent(
      final Modifier modifier,
      final Function0 onClick,
      final Function0 onLongClick,
      final boolean enabled,
      final MutableInteractionSource interactionSource,
      final A_2 border,
      final f_2 colors,
      final Shape shape,
      final d_2 indication,
      final androidx.compose.material.d_2 contentPadding,
      final PaddingValues margin,
      final Function3 content,
      final int changedFlags,
      final int changedFlags2,
      final int defaultsFlags) {
    this.modifier = modifier;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.enabled = enabled;
    this.interactionSource = interactionSource;
    this.border = border;
    this.colors = colors;
    this.shape = shape;
    this.indication = indication;
    this.contentPadding = contentPadding;
    this.margin = margin;
    this.content = content;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.defaultsFlags = defaultsFlags;
  }

  /**
   * Each field fills the callee parameter at its position, whatever its name. o must be a Composer
   * or the cast throws ClassCastException. A null o2 passes the Integer cast. The callee's return
   * value is handed back as is.
   */
  @Override
  public final Object invoke(final Object o, final Object o2) {
    return ButtonsKt.iconButtonContent(
        modifier, onClick, onLongClick, enabled, interactionSource, border, colors, shape, indication, contentPadding, margin, content, changedFlags,
        changedFlags2, defaultsFlags, (Composer) o, (Integer) o2);
  }
}
