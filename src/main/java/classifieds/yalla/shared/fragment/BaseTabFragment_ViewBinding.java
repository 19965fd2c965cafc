/*
 * Fills BaseTabFragment's four protected view fields from the given root view and sets them to
 * null again on unbind. The error container is looked up as a plain View and the other three with
 * a type check. A missing id makes construction throw, so every layout used by a subclass must
 * contain all four ids.
 */
package classifieds.yalla.shared.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class BaseTabFragment_ViewBinding<T extends BaseTabFragment> implements Unbinder {
  protected T target;

  public BaseTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWaitingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mWaitingProgressBar'", ProgressBar.class);
    target.mErrorMessageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'mErrorMessageTv'", TextView.class);
    target.mErrorContainerView = Utils.findRequiredView(source, R.id.info_container, "field 'mErrorContainerView'");
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.action, "field 'mRetryBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWaitingProgressBar = null;
    target.mErrorMessageTv = null;
    target.mErrorContainerView = null;
    target.mRetryBtn = null;

    this.target = null;
  }
}
