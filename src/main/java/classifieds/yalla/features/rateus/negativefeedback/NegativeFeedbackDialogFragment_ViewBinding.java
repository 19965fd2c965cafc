/*
 * Finds the five required views of the feedback dialog in the inflated layout and assigns them to
 * the fragment's fields. unbind nulls each of them, then the fragment reference.
 */
package classifieds.yalla.features.rateus.negativefeedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class NegativeFeedbackDialogFragment_ViewBinding<T extends NegativeFeedbackDialogFragment> implements Unbinder {

    protected T target;

    public NegativeFeedbackDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if an id is missing from the
        // layout or its view has another type. The layout must therefore define all five views
        // with these types.
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.negative_btn, "field 'cancelBtn'", Button.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.positive_btn, "field 'sendBtn'", Button.class);
        target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // Throws when the bindings were already cleared, so unbind is valid once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.cancelBtn = null;
        target.sendBtn = null;
        target.feedbackEt = null;
        target.content = null;
        target.progressBar = null;

        this.target = null;
    }
}
