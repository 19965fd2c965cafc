/*
 * Captures twenty arguments of one text field widget call, including the current value, its change
 * callback, IME and focus callbacks, line limits, shape and a colour. invoke forwards them, plus
 * its Composer and Integer, to InputsKt.passwordOutlinedTextFieldCall and returns that call's
 * result. Every value is fixed at construction, so the text passed on is the value current when
 * the instance was built, not one read at invoke time.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.text.g_2;
import androidx.compose.material.g0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.n2_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {
  public final Modifier modifier;
  public final Modifier labelModifier;
  /**
   * value, label and placeholder are all Strings, so a mixed-up order among them compiles and
   * shows the wrong text in the wrong place.
   */
  public final String value;
  public final Function2 onValueChange;
  public final g_2 textStyle;
  /**
   * keyboardOptions is declared with the fully qualified foundation.text.h_2 type, not an imported
   * name.
   */
  public final androidx.compose.foundation.text.h_2 keyboardOptions;
  public final n2_2 colors;
  public final String label;
  /**
   * onImeAction and onFocusChange are both Function1 and can be swapped without a compile error.
   */
  public final Function1 onImeAction;
  public final String placeholder;
  public final boolean enabled;
  /**
   * maxLines is a boxed Integer and may hold null, unlike minLines, which is a primitive int. The
   * value is forwarded as is, so any handling of null is up to the callee.
   */
  public final Integer maxLines;
  public final int minLines;
  public final Function1 onFocusChange;
  /**
   * singleLine and enabled are separate booleans, and both are forwarded without any check against
   * maxLines or minLines.
   */
  public final boolean singleLine;
  public final g0_2 shape;
  public final long color;
  public final int changedFlags;
  public final int changedFlags2;
  public final int defaultsFlags;

  public LabeledTextContent(
      final Modifier modifier,
      final Modifier labelModifier,
      final String value,
      final Function2 onValueChange,
      final g_2 textStyle,
      final androidx.compose.foundation.text.h_2 keyboardOptions,
      final n2_2 colors,
      final String label,
      final Function1 onImeAction,
      final String placeholder,
      final boolean enabled,
      final Integer maxLines,
      final int minLines,
      final Function1 onFocusChange,
      final boolean singleLine,
      final g0_2 shape,
      final long color,
      final int changedFlags,
      final int changedFlags2,
      final int defaultsFlags) {
    this.modifier = modifier;
    this.labelModifier = labelModifier;
    this.value = value;
    this.onValueChange = onValueChange;
    this.textStyle = textStyle;
    this.keyboardOptions = keyboardOptions;
    this.colors = colors;
    this.label = label;
    this.onImeAction = onImeAction;
    this.placeholder = placeholder;
    this.enabled = enabled;
    this.maxLines = maxLines;
    this.minLines = minLines;
    this.onFocusChange = onFocusChange;
    this.singleLine = singleLine;
    this.shape = shape;
    this.color = color;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.defaultsFlags = defaultsFlags;
  }

  /**
   * The argument list must mirror the callee's parameter order, since values are matched by
   * position only. o is cast to Composer, which throws ClassCastException for other types. A null
   * o2 passes its cast.
   */
  @Override
  public final Object invoke(final Object o, final Object o2) {
    return InputsKt.passwordOutlinedTextFieldCall(
        modifier, labelModifier, value, onValueChange, textStyle, keyboardOptions, colors, label, onImeAction, placeholder, enabled, maxLines,
        minLines, onFocusChange, singleLine, shape, color, changedFlags, changedFlags2, defaultsFlags, (Composer) o, (Integer) o2);
  }
}
