/*
 * Binds the splash fragment's logo view from the inflated layout and clears it again on unbind. A
 * second unbind throws because the target reference is nulled after the first.
 */
package classifieds.yalla.features.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class SplashScreenFragment_ViewBinding<T extends SplashScreenFragment> implements Unbinder {
    protected T target;

    public SplashScreenFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This fails if the layout lacks R.id.logo or that view is not a SimpleDraweeView, and
        // names the field in the error.
        target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoImageView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLogoImageView = null;

        this.target = null;
    }
}
