/*
 * Assigns the four views of the shared layout to a BaseUIEventActivity when it is bound, and sets
 * them back to null on unbind. The findRequired calls throw if a view id is missing from the
 * source view.
 */
package classifieds.yalla.shared.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class BaseUIEventActivity_ViewBinding<T extends BaseUIEventActivity> implements Unbinder {
    protected T target;

    public BaseUIEventActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.waitingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'waitingProgressBar'", ProgressBar.class);
        target.errorMessageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'errorMessageTv'", TextView.class);
        target.errorContainerView = Utils.findRequiredView(source, R.id.info_container, "field 'errorContainerView'");
        target.retryBtn = Utils.findRequiredViewAsType(source, R.id.action, "field 'retryBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.waitingProgressBar = null;
        target.errorMessageTv = null;
        target.errorContainerView = null;
        target.retryBtn = null;

        // Clearing target drops the reference to the activity and marks the binding as used up.
        this.target = null;
    }
}
