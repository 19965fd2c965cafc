/*
 * Holds twenty-seven arguments for one image row widget call: click callbacks, three Modifiers,
 * colors as both an f_2 object and separate longs, border and shape, a painter, alignment,
 * arrangement and two text styles. invoke forwards them all, followed by its Composer and Integer,
 * to ButtonsKt.imageRowContent and returns that call's result. No value is computed or checked.
 * The declaration order of the fields, the constructor parameters and the invoke argument list are
 * the same, so a change to the callee must be reflected in all three.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.d_2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.c_2.c_3;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageRowContent implements Function2 {
  public final Modifier modifier;
  /**
   * onClick and onLongClick are both Function0, so a swap between them compiles and attaches each
   * action to the other gesture.
   */
  public final Function0 onClick;
  public final Function0 onLongClick;
  /**
   * contentDescription is a String forwarded as is. A null is not replaced with a default here.
   */
  public final String contentDescription;
  public final boolean enabled;
  public final boolean selected;
  /**
   * colors (an f_2) is stored alongside the separate long colour fields below. Both kinds are
   * forwarded, and nothing here decides which one the callee uses.
   */
  public final f_2 colors;
  public final Modifier innerModifier;
  public final Modifier textModifier;
  /**
   * backgroundColor, contentColor and borderColor are all longs, and modifier, innerModifier and
   * textModifier are all Modifier. A reordering slip among any of them compiles without error and only
   * shows up on screen.
   */
  public final long backgroundColor;
  public final MutableInteractionSource interactionSource;
  public final A_2 border;
  public final Shape shape;
  /**
   * padding is a PaddingValues, unlike the other holders here, which name their PaddingValues
   * field margin.
   */
  public final PaddingValues padding;
  public final long contentColor;
  public final long borderColor;
  public final d_2 indication;
  /**
   * painter and tinted are forwarded together. This class does not read either of them.
   */
  public final Painter painter;
  public final boolean tinted;
  /**
   * alignment (c_3) and verticalArrangement (Arrangement.e_2) are passed through as received.
   */
  public final c_3 alignment;
  public final Arrangement.e_2 verticalArrangement;
  public final TextStyle titleStyle;
  public final TextStyle subtitleStyle;
  public final int changedFlags;
  public final int changedFlags2;
  /**
   * ImageRowContent carries three changed-flag ints where the other holders here carry two. Each
   * is passed through without being inspected.
   */
  public final int changedFlags3;
  public final int defaultsFlags;

  public ImageRowContent(
      final Modifier modifier,
      final Function0 onClick,
      final Function0 onLongClick,
      final String contentDescription,
      final boolean enabled,
      final boolean selected,
      final f_2 colors,
      final Modifier innerModifier,
      final Modifier textModifier,
      final long backgroundColor,
      final MutableInteractionSource interactionSource,
      final A_2 border,
      final Shape shape,
      final PaddingValues padding,
      final long contentColor,
      final long borderColor,
      final d_2 indication,
      final Painter painter,
      final boolean tinted,
      final c_3 alignment,
      final Arrangement.e_2 verticalArrangement,
      final TextStyle titleStyle,
      final TextStyle subtitleStyle,
      final int changedFlags,
      final int changedFlags2,
      final int changedFlags3,
      final int defaultsFlags) {
    // Every assignment copies a parameter into the field of the same name. Because several fields
    // share a type, reordering these lines changes nothing, but reordering the parameter list
    // does.
    this.modifier = modifier;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.contentDescription = contentDescription;
    this.enabled = enabled;
    this.selected = selected;
    this.colors = colors;
    this.innerModifier = innerModifier;
    this.textModifier = textModifier;
    this.backgroundColor = backgroundColor;
    this.interactionSource = interactionSource;
    this.border = border;
    this.shape = shape;
    this.padding = padding;
    this.contentColor = contentColor;
    this.borderColor = borderColor;
    this.indication = indication;
    this.painter = painter;
    this.tinted = tinted;
    this.alignment = alignment;
    this.verticalArrangement = verticalArrangement;
    this.titleStyle = titleStyle;
    this.subtitleStyle = subtitleStyle;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.changedFlags3 = changedFlags3;
    this.defaultsFlags = defaultsFlags;
  }

  /**
   * Values are bound by position, so this list must follow imageRowContent's parameter order. With
   * three Modifiers, three longs and two TextStyles in it, a misplaced entry usually still
   * compiles. o must be a Composer or the cast throws, and o2 may be null.
   */
  @Override
  public final Object invoke(final Object o, final Object o2) {
    return ButtonsKt.imageRowContent(
        modifier, onClick, onLongClick, contentDescription, enabled, selected, colors, innerModifier, textModifier, backgroundColor, interactionSource,
        border, shape, padding, contentColor, borderColor, indication, painter, tinted, alignment, verticalArrangement, titleStyle,
        subtitleStyle, changedFlags, changedFlags2, changedFlags3, defaultsFlags, (Composer) o, (Integer) o2);
  }
}
