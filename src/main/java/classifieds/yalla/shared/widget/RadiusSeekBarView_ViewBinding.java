/*
 * Binds RadiusSeekBarView's seek bar and radio group by id from a source view, and clears both on
 * unbind.
 */
package classifieds.yalla.shared.widget;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class RadiusSeekBarView_ViewBinding<T extends RadiusSeekBarView> implements Unbinder {
  protected T target;

  public RadiusSeekBarView_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required. A missing id or the wrong view type fails, with the quoted field
    // name in the message.
    target.sbRadius = Utils.findRequiredViewAsType(source, R.id.sb_radius, "field 'sbRadius'", AppCompatSeekBar.class);
    target.radiusMarksRg = Utils.findRequiredViewAsType(source, R.id.radius_marks_rg, "field 'radiusMarksRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbRadius = null;
    target.radiusMarksRg = null;

    this.target = null;
  }
}
