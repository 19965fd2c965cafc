/*
 * Captures a modifier, eight flags, four callbacks, four strings, a read-only flag and three line
 * and length limits at construction. On each invoke it forwards all of them, plus the composer and
 * integer passed in, to SocialAuthButtons.socialAuthButtons and returns that result. The final
 * fields let the same arguments be replayed every time the two-argument function is called.
 */
package auth.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.BinaryFunction;
import kotlin.jvm.functions.Function0;

public final class ScreenContentLambda implements BinaryFunction {
    public final Modifier modifier;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final boolean isSelected;
    public final boolean isChecked;
    public final boolean isExpanded;
    public final boolean isFocused;
    public final boolean isActive;
    public final boolean isRequired;
    public final Function0 onClick;
    public final Function0 onChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String errorText;
    public final boolean isReadOnly;
    public final int maxLines;
    public final int minLines;
    public final int maxLength;

    /**
     * Arguments are stored as given with no checks, so any null or out-of-range value reaches
     * socialAuthButtons unchanged.
     */
    public ScreenContentLambda(Modifier modifier, boolean isEnabled, boolean isVisible, boolean isSelected, boolean isChecked, boolean isExpanded, boolean isFocused, boolean isActive, boolean isRequired, Function0 onClick, Function0 onChange, Function0 onDismiss, Function0 onConfirm, String title, String subtitle, String hint, String errorText, boolean isReadOnly, int maxLines, int minLines, int maxLength) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isSelected = isSelected;
        this.isChecked = isChecked;
        this.isExpanded = isExpanded;
        this.isFocused = isFocused;
        this.isActive = isActive;
        this.isRequired = isRequired;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.errorText = errorText;
        this.isReadOnly = isReadOnly;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.maxLength = maxLength;
    }

    /**
     * The first argument must be a Composer and the second an Integer; any other type fails a cast
     * with ClassCastException before the call is made. The field order must match the callee's
     * parameter order, because many neighbouring parameters share a type and a swap would still
     * compile.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SocialAuthButtons.socialAuthButtons(this.modifier, this.isEnabled, this.isVisible, this.isSelected, this.isChecked, this.isExpanded, this.isFocused, this.isActive, this.isRequired, this.onClick, this.onChange, this.onDismiss, this.onConfirm, this.title, this.subtitle, this.hint, this.errorText, this.isReadOnly, this.maxLines, this.minLines, this.maxLength, (Composer) obj, (Integer) obj2);
    }
}
