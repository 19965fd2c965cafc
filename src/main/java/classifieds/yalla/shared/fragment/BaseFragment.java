package classifieds.yalla.shared.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.di2.AppComponent;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import classifieds.yalla.app.App;
import classifieds.yalla.shared.activity.BaseActivity;

/**
 * Base of the older Fragment screens: inflates the layout the subclass names, binds its ButterKnife views and hands
 * over to the subclass once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder = Unbinder.EMPTY;

    protected abstract int getLayoutId();

    protected void setupViews(Bundle savedInstanceState) {
    }

    /**
     * Injects the subclass's dependencies; true when it did. Runs in onCreate, before any view.
     */
    protected boolean inject() {
        return false;
    }

    protected AppComponent getAppComponent() {
        return App.getAppComponent(getContext());
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = Unbinder.EMPTY;
    }
}
