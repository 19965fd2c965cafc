/*
 * A FrameLayout that inflates a layout holding a progress bar and a text label, and switches
 * between the two. showProgress shows the spinner, hides the label and makes the whole view
 * unclickable, and hideProgress undoes all three. Every constructor runs init, so the child
 * references are set before setText or either toggle can be called.
 */
package classifieds.yalla.features.payment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lalafo.R;

public class PaymentButton extends FrameLayout {

    private ProgressBar progressBar;
    private TextView textView;

    public PaymentButton(Context context) {
        super(context);
        init();
    }

    public PaymentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument FrameLayout constructor exists only on newer API levels, and the lint
     * check is suppressed here, so callers must use it only where the platform provides it.
     */
    @SuppressLint("NewApi")
    public PaymentButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why findViewById on this finds them; a missing id leaves the field null and the later
        // setters fail.
        inflate(getContext(), R.layout.layout_payment_btn, this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        textView = (TextView) findViewById(R.id.button);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the label's space reserved, so the button keeps its
        // size while the spinner shows.
        textView.setVisibility(INVISIBLE);
        setClickable(false);
    }

    public void hideProgress() {
        progressBar.setVisibility(INVISIBLE);
        textView.setVisibility(VISIBLE);
        setClickable(true);
    }
}
