/*
 * Captures a ColumnScope together with the settings of one column-placed widget. When invoked with
 * a Composer and an Integer, it forwards the scope first and the other sixteen stored values after
 * it to ButtonsKt.columnContent, returning that call's result. Every field is set once in the
 * constructor, so repeated invocations always send the same values.
 */
package classifieds.yalla.shared.compose.widgets;

import Y.Dp;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.c_2.c_3;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ColumnContent implements Function2 {
  /**
   * The scope is fixed at construction, so invoke always passes the ColumnScope the instance was
   * built with, not one current at invoke time.
   */
  public final ColumnScope scope;
  public final Modifier modifier;
  public final Modifier innerModifier;
  public final boolean reverse;
  public final String contentDescription;
  public final long color;
  public final float elevation;
  public final Painter painter;
  /**
   * Despite its name, icon holds a Dp, a different type from painter's Painter. Both are forwarded
   * as they are.
   */
  public final Dp icon;
  public final boolean tinted;
  public final c_3 alignment;
  public final Arrangement.e_2 verticalArrangement;
  /**
   * titleStyle and subtitleStyle share the type TextStyle, as do modifier and innerModifier, so a swap
   * among them compiles silently.
   */
  public final TextStyle titleStyle;
  public final TextStyle subtitleStyle;
  /**
   * The three flag ints travel to the callee untouched, after subtitleStyle and before the
   * Composer.
   */
  public final int changedFlags;
  public final int changedFlags2;
  public final int defaultsFlags;

  public ColumnContent(
      final ColumnScope scope,
      final Modifier modifier,
      final Modifier innerModifier,
      final boolean reverse,
      final String contentDescription,
      final long color,
      final float elevation,
      final Painter painter,
      final Dp icon,
      final boolean tinted,
      final c_3 alignment,
      final Arrangement.e_2 verticalArrangement,
      final TextStyle titleStyle,
      final TextStyle subtitleStyle,
      final int changedFlags,
      final int changedFlags2,
      final int defaultsFlags) {
    this.scope = scope;
    this.modifier = modifier;
    this.innerModifier = innerModifier;
    this.reverse = reverse;
    this.contentDescription = contentDescription;
    this.color = color;
    this.elevation = elevation;
    this.painter = painter;
    this.icon = icon;
    this.tinted = tinted;
    this.alignment = alignment;
    this.verticalArrangement = verticalArrangement;
    this.titleStyle = titleStyle;
    this.subtitleStyle = subtitleStyle;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.defaultsFlags = defaultsFlags;
  }

  /**
   * Arguments are matched purely by position. A long color next to a float elevation, and two
   * Modifiers at the front, mean a careless reorder can still compile. o must be a Composer or a
   * ClassCastException is thrown. A null o2 passes the Integer cast.
   */
  @Override
  public final Object invoke(final Object o, final Object o2) {
    return ButtonsKt.columnContent(
        scope, modifier, innerModifier, reverse, contentDescription, color, elevation, painter, icon, tinted, alignment, verticalArrangement, titleStyle,
        subtitleStyle, changedFlags, changedFlags2, defaultsFlags, (Composer) o, (Integer) o2);
  }
}
