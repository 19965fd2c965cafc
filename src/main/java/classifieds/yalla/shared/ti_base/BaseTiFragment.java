package classifieds.yalla.shared.ti_base;

import classifieds.yalla.app.App;

import net.grandcentrix.thirtyinch.TiFragment;
import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

/**
 * Every fragment built on this class is handed to the app's watcher after onDestroy.
 */
public abstract class BaseTiFragment<P extends TiPresenter<V>, V extends TiView> extends TiFragment<P, V>  {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the fragment to the app's watcher once the fragment itself is destroyed.
        App.getRefWatcher(this.getActivity()).watch(this);
    }
}
