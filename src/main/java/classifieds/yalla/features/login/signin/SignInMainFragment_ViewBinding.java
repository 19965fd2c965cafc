/*
 * Wires the four sign-in buttons of SignInMainFragment to its single onClick. It assigns no fields
 * on the fragment and keeps each button only so unbind can detach that button's listener. The
 * constructor and unbind handle the same four views, and after unbind every reference held here is
 * null.
 */
package classifieds.yalla.features.login.signin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class SignInMainFragment_ViewBinding<T extends SignInMainFragment> implements Unbinder {
    protected T target;
    private View facebookLoginView;
    private View googleLoginView;
    private View phoneView;
    private View emailView;

    public SignInMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView call throws if its id is absent, so the fragment's layout must
        // contain all four buttons or binding fails at creation.
        view = Utils.findRequiredView(source, R.id.log_in_fb, "method 'onClick'");
        facebookLoginView = view;
        // Each button gets its own debouncing listener, but all four forward to the same onClick,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.log_in_google, "method 'onClick'");
        googleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "method 'onClick'");
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guards against a second unbind, since target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listeners stops the buttons from keeping the fragment reachable after
        // unbinding.
        facebookLoginView.setOnClickListener(null);
        facebookLoginView = null;
        googleLoginView.setOnClickListener(null);
        googleLoginView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        emailView.setOnClickListener(null);
        emailView = null;

        this.target = null;
    }
}
