/*
 * Holds twenty-eight arguments of one outlined text field call: three Modifiers, the value and its
 * change callback, styling, keyboard options, colours, a cursor brush, a visual transformation,
 * several flags, and leading and trailing icon lambdas. invoke passes them all, then its Composer
 * and Integer, to InputsKt.OutlinedTextFieldEntry and returns that call's result. No value is
 * validated or derived, so what the callee receives is exactly what the constructor was given.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.n2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputContent implements Function2 {
  public final Modifier modifier;
  public final Modifier labelModifier;
  public final Modifier placeholderModifier;
  public final String value;
  public final Function2 onValueChange;
  /**
   * textStyle is declared as the foundation.text h_2 type, not as the imported TextStyle, which is
   * used only for supportingTextStyle.
   */
  public final androidx.compose.foundation.text.h_2 textStyle;
  public final KeyboardOptions keyboardOptions;
  public final TextFieldColors colors;
  public final n2_2 cursorBrush;
  public final VisualTransformation visualTransformation;
  /**
   * value, placeholderText and prefixText are all Strings. Any can be null as far as this class is
   * concerned, since nothing here checks them.
   */
  public final String placeholderText;
  public final Function1 onFocusChange;
  /**
   * enabled, readOnly, singleLine, isError and focused are five booleans in the list, so a
   * reordering slip among them compiles.
   */
  public final boolean enabled;
  public final boolean readOnly;
  public final String prefixText;
  public final boolean singleLine;
  /**
   * maxLines is a nullable Integer, while minLines is a primitive int. No relation between the two
   * is enforced here.
   */
  public final Integer maxLines;
  public final int minLines;
  public final boolean isError;
  public final Function2 leadingIcon;
  public final Function2 trailingIcon;
  public final TextStyle supportingTextStyle;
  public final PaddingValues contentPadding;
  /**
   * focused is captured at construction, so invoke always forwards that stored value, not a live
   * focus state.
   */
  public final boolean focused;
  /**
   * This holder has no field named changedFlags. The last values before the Composer and Integer
   * are widthPx, heightPx, depthPx and index.
   */
  public final int widthPx;
  public final int heightPx;
  public final int depthPx;
  public final int index;

  /**
   * The four trailing int parameters are not declared final, but they are only copied into final
   * fields. The constructor accepts any int, negatives included, without checking.
   */
  public TextInputContent(
      final Modifier modifier,
      final Modifier labelModifier,
      final Modifier placeholderModifier,
      final String value,
      final Function2 onValueChange,
      final androidx.compose.foundation.text.h_2 textStyle,
      final KeyboardOptions keyboardOptions,
      final TextFieldColors colors,
      final n2_2 cursorBrush,
      final VisualTransformation visualTransformation,
      final String placeholderText,
      final Function1 onFocusChange,
      final boolean enabled,
      final boolean readOnly,
      final String prefixText,
      final boolean singleLine,
      final Integer maxLines,
      final int minLines,
      final boolean isError,
      final Function2 leadingIcon,
      final Function2 trailingIcon,
      final TextStyle supportingTextStyle,
      final PaddingValues contentPadding,
      final boolean focused,
      int widthPx,
      int heightPx,
      int depthPx,
      int index

  ) {
    this.modifier = modifier;
    this.labelModifier = labelModifier;
    this.placeholderModifier = placeholderModifier;
    this.value = value;
    this.onValueChange = onValueChange;
    this.textStyle = textStyle;
    this.keyboardOptions = keyboardOptions;
    this.colors = colors;
    this.cursorBrush = cursorBrush;
    this.visualTransformation = visualTransformation;
    this.placeholderText = placeholderText;
    this.onFocusChange = onFocusChange;
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.prefixText = prefixText;
    this.singleLine = singleLine;
    this.maxLines = maxLines;
    this.minLines = minLines;
    this.isError = isError;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.supportingTextStyle = supportingTextStyle;
    this.contentPadding = contentPadding;
    this.focused = focused;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    this.depthPx = depthPx;
    this.index = index;
  }

  /**
   * Values reach the callee by position, so this list must follow the callee's parameter order,
   * whatever the field names say. Swapping same-typed fields, such as the three Modifier modifiers or
   * the three Function2 callbacks, still compiles but sends values to the wrong slots. o must be a
   * Composer and o2 an Integer, or the cast throws ClassCastException.
   */
  @Override
  public final Object invoke(final Object o, final Object o2) {
    return InputsKt.OutlinedTextFieldEntry(
        modifier, labelModifier, placeholderModifier, value, onValueChange, textStyle, keyboardOptions, colors, cursorBrush, visualTransformation,
        placeholderText, onFocusChange, enabled, readOnly, prefixText, singleLine, maxLines, minLines, isError, leadingIcon,
        trailingIcon, supportingTextStyle, contentPadding, focused, widthPx, heightPx, depthPx, index, (Composer) o, (Integer) o2);
  }
}
