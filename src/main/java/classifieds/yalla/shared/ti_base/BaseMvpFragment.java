/*
 * Base fragment that ties injection, layout inflation and deep-link handling to the Android
 * lifecycle. onAttach asks the subclass to build its injector, which must fill viewInjector before
 * onCreateView inflates getLayoutId(), injects the views and hands off to initViews. In onCreate,
 * a "deep_link" extra on the host activity's intent becomes a DeepLinkHandler only when
 * shouldHandleDeepLink accepts the link. That handler is then started in onStart and stopped in
 * onStop.
 */
package classifieds.yalla.shared.ti_base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import classifieds.yalla.app.App;
import classifieds.yalla.di.component.AppComponent;
import classifieds.yalla.features.deeplink.DeepLinkHandler;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.shared.inject.ViewInjector;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

/**
 * Base fragment that inflates its layout, injects its views and handles deep links.
 */
public abstract class BaseMvpFragment<P extends TiPresenter<V>, V extends TiView> extends
        BaseTiFragment<P, V> {

    /**
     * Stays null unless onCreate found a deep link that shouldHandleDeepLink accepted, which is
     * why onStart and onStop check it before use.
     */
    private DeepLinkHandler deepLinkHandler;

    @Nullable
    protected View contentView = null;

    @Inject
    protected ViewInjector viewInjector;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(getClass().getName(), "initialiseInjector");
        initialiseInjector(getContext());
    }

    /**
     * Subclasses set up their injection here. It runs on attach, before onCreateView reads
     * viewInjector, so viewInjector must be filled by then.
     */
    protected abstract void initialiseInjector(Context context);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (hasDeepLink()) {
            handleDeepLink();
        }
    }

    protected AppComponent getAppComponent() {
        // Casts the host's Application to App, so this needs an attached activity whose
        // application is an App.
        return ((App) getActivity().getApplication()).getAppComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container, so inflating must not attach it here as well.
        contentView = inflater.inflate(getLayoutId(), container, false);

        // Injection comes before initViews so that the bound view fields are already set when
        // subclass code reads them.
        viewInjector.inject(this, contentView);

        initViews(savedInstanceState);

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (deepLinkHandler != null) {
            deepLinkHandler.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (deepLinkHandler != null) {
            deepLinkHandler.stop();
        }
    }

    public ActionBar getSupportActionBar2() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    private void handleDeepLink() {
        final Link link = getDeepLink();
        // The base shouldHandleDeepLink returns false, so no handler is created unless a subclass
        // overrides it.
        if (shouldHandleDeepLink(link)) {
            setDeepLinkHandler(new DeepLinkHandler(getActivity(), link));
        }
    }

    private void setDeepLinkHandler(DeepLinkHandler deepLinkHandler) {
        this.deepLinkHandler = deepLinkHandler;
    }

    public boolean hasDeepLink() {
        return getActivity().getIntent().hasExtra("deep_link");
    }

    public Link getDeepLink() {
        return getActivity().getIntent().getParcelableExtra("deep_link");
    }

    /**
     * Subclasses opt in by returning true for the links they handle; here every link is declined.
     */
    public boolean shouldHandleDeepLink(Link deepLink) {
        return false;
    }

    //override this to indicate layout of fragment
    @LayoutRes
    protected abstract int getLayoutId();

    //override this to init all your custom views
    protected abstract void initViews(@Nullable Bundle savedInstanceState);

    public AppCompatActivity getAppCompatActivity() {
        return ((AppCompatActivity) getActivity());
    }

    @NonNull
    public App getApp() {
        return App.get(getContext());
    }
}
