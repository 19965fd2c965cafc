/*
 * Binds SettingsFragment's views by hand and wires five clickable views to its onItemClick through
 * debouncing listeners, so rapid repeated clicks are not all dispatched. Two of the clickable
 * views, log out and help center, are also stored on fragment fields. Every clickable view is kept
 * in a private field so unbind can remove its listener.
 */
package classifieds.yalla.features.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Serves as the bound flag: it becomes null after unbind, and a second unbind call is rejected.
   */
  protected T target;

  private View viewLogOut;

  private View viewHelpCenter;

  private View viewLocation;

  private View viewLanguage;

  private View viewInviteFriends;

  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup, and each result is copied into its own field before the
    // next lookup.
    View view
    ;
    view = Utils.findRequiredView(source, R.id.log_out, "field 'logOut' and method 'onItemClick'");
    target.logOut = view;
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "field 'helpCenter' and method 'onItemClick'");
    target.helpCenter = view;
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    // The two text views receive no listener; they are only displayed.
    target.selectedLanguage = Utils.findRequiredViewAsType(source, R.id.selected_language, "field 'selectedLanguage'", TextView.class);
    target.selectedLocation = Utils.findRequiredViewAsType(source, R.id.selected_location, "field 'selectedLocation'", TextView.class);
    // Location, language and invite friends have no fragment field and are kept only here, so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.location, "method 'onItemClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "method 'onItemClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends_btn, "method 'onItemClick'");
    viewInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logOut = null;
    target.helpCenter = null;
    target.selectedLanguage = null;
    target.selectedLocation = null;

    // Each anonymous listener captures the fragment, so the listeners are removed to stop the
    // views from keeping a reference to it.
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewInviteFriends.setOnClickListener(null);
    viewInviteFriends = null;

    // Nulled last, after every field and listener is cleared, so any later unbind call fails the
    // check above.
    this.target = null;
  }
}
