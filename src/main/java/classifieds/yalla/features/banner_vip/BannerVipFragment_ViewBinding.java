/*
 * Connects a BannerVipFragment to its layout. The constructor finds the close and more buttons and
 * sends their clicks to the target's close() and more() methods. It keeps both button views so
 * unbind() can detach their listeners. Build it once per view and call unbind() once; a second
 * call throws.
 */
package classifieds.yalla.features.banner_vip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class BannerVipFragment_ViewBinding<T extends BannerVipFragment> implements Unbinder {
    protected T target;

    private View closeView;

    private View moreView;

    public BannerVipFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no btn_close, and the quoted text names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
        closeView = view;
        // The debouncing listener ignores clicks that follow one another too quickly, so a double
        // tap runs close() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "method 'more'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is the bound flag: null means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        closeView.setOnClickListener(null);
        closeView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
