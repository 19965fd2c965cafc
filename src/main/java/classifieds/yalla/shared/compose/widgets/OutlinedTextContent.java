/*
 * Stores seventeen arguments for one text input with trailing content. When invoked with a
 * Composer and an Integer, it forwards them in declaration order to
 * InputsKt.inputWithTrailingContent and returns that result. Its first thirteen fields have the
 * same names and types as in LabeledTextContent. After that the two differ: here a Function2
 * trailingIcon follows, and there is no focus callback, shape or colour.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.text.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.n2_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextContent implements Function2 {
  public final Modifier modifier;
  public final Modifier labelModifier;
  public final String value;
  /**
   * onValueChange and trailingIcon are both Function2, so exchanging them compiles and hands the
   * text callback to the icon slot.
   */
  public final Function2 onValueChange;
  public final g_2 textStyle;
  public final androidx.compose.foundation.text.h_2 keyboardOptions;
  public final n2_2 colors;
  public final String label;
  public final Function1 onImeAction;
  public final String placeholder;
  public final boolean enabled;
  /**
   * maxLines may be null, since it is an Integer. minLines is a primitive and always has a value.
   * Neither is checked here.
   */
  public final Integer maxLines;
  public final int minLines;
  public final Function2 trailingIcon;
  public final int changedFlags;
  public final int changedFlags2;
  public final int defaultsFlags;

  /**
   * The parameter order must match the field order used in invoke, because the call passes fields
   * by position.
   */
  public OutlinedTextContent(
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
      final Function2 trailingIcon,
      final int changedFlags,
      final int changedFlags2,
      final int defaultsFlags
  ) {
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
    this.trailingIcon = trailingIcon;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.defaultsFlags = defaultsFlags;
  }

  /**
   * o must be a Composer, or the cast throws ClassCastException. o2 is cast to Integer and may be
   * null. Whatever inputWithTrailingContent returns is returned here.
   */
  @Override
  public final Object invoke(final Object o, final Object o2) {
    return InputsKt.inputWithTrailingContent(
        modifier, labelModifier, value, onValueChange, textStyle, keyboardOptions, colors, label, onImeAction, placeholder, enabled, maxLines, minLines,
        trailingIcon, changedFlags, changedFlags2, defaultsFlags, (Composer) o, (Integer) o2);
  }
}
