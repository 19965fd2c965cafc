/*
 * Connects an ImageRenderer to its cell view. The constructor looks up the picture view and the
 * selection view in the source view and assigns them to the renderer's fields. unbind clears both
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package classifieds.yalla.features.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.CheckableImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class GalleryAdapter$ImageRenderer_ViewBinding<T extends GalleryAdapter.ImageRenderer> implements Unbinder {
  protected T target;

  public GalleryAdapter$ImageRenderer_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'imageView'", SimpleDraweeView.class);
    target.cbImageView = Utils.findRequiredViewAsType(source, R.id.picture_selected, "field 'cbImageView'", CheckableImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.cbImageView = null;

    this.target = null;
  }
}
