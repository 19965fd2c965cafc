/*
 * Connects SignInFieldsFragment to its layout. The constructor fills the container and password
 * fields from the source view and routes clicks on forgot-password and submit to the fragment's
 * onClick. unbind reverses each of those steps. userNameEditText is not touched here, because the
 * fragment finds it itself after inflating the field layout.
 */
package classifieds.yalla.features.login.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class SignInFieldsFragment_ViewBinding<T extends SignInFieldsFragment> implements Unbinder {
    protected T target;
    private View forgotPasswordView;
    private View submitView;

    public SignInFieldsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // description string names the field in that error.
        target.mFieldContainer = Utils.findRequiredViewAsType(source, R.id.field, "field 'mFieldContainer'", FrameLayout.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onClick'");
        forgotPasswordView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one already being
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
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
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFieldContainer = null;
        target.mPasswordEditText = null;

        // Removing the listeners lets the buttons drop their reference to the fragment once it is
        // unbound.
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
