/*
 * TextView that upper-cases the first character of any text it is given, so "hello world" is shown
 * as "Hello world".
 */
package classifieds.yalla.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import classifieds.yalla.shared.utils.StringUtils;

public class CapitalizedTextView extends TextView {
    public CapitalizedTextView(Context context) {
        super(context);
    }

    public CapitalizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapitalizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CapitalizedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text that StringUtils.isEmpty accepts passes through unchanged. Otherwise the result is
        // a plain String, which loses any spans in the input; "a" becomes "A" with an empty
        // remainder.
        super.setText(StringUtils.isEmpty(text) ? text :
                String.valueOf(text.charAt(0)).toUpperCase() + text.subSequence(1, text.length()), type);
    }
}
