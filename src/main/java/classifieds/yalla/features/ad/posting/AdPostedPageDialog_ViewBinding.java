/*
 * Wires the dialog's views to its fields and click handlers. The constructor looks up each view in
 * the inflated layout, assigns it to the target's field and installs a click listener that calls
 * the matching share or ok method. unbind reverses this. The binding keeps its own references to
 * the clickable views so that unbind can still detach their listeners after it clears the target's
 * fields.
 */
package classifieds.yalla.features.ad.posting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class AdPostedPageDialog_ViewBinding<T extends AdPostedPageDialog> implements Unbinder {
  protected T target;

  private View whatsAppView;

  private View viberView;

  private View messengerView;

  private View fbView;

  private View twitterView;

  private View okView;

  public AdPostedPageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, so a missing or renamed view fails at
    // bind time rather than later.
    target.shareContainer = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'shareContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.whatsapp, "field 'whatsApp' and method 'shareWhatsapp'");
    target.whatsApp = view;
    whatsAppView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not send two results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.viber, "field 'viber' and method 'shareViber'");
    target.viber = view;
    viberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareViber();
      }
    });
    view = Utils.findRequiredView(source, R.id.messenger, "field 'messenger' and method 'shareMessenger'");
    target.messenger = view;
    messengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMessenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb, "field 'fb' and method 'shareFb'");
    target.fb = view;
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'shareTwitter'");
    target.twitter = view;
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTwitter();
      }
    });
    // The OK view has no field on the target; only its listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareContainer = null;
    target.whatsApp = null;
    target.viber = null;
    target.messenger = null;
    target.fb = null;
    target.twitter = null;

    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    viberView.setOnClickListener(null);
    viberView = null;
    messengerView.setOnClickListener(null);
    messengerView = null;
    fbView.setOnClickListener(null);
    fbView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Clearing the target last marks the binding as spent for the check above.
    this.target = null;
  }
}
