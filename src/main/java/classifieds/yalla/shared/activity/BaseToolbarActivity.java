/*
 * Base screen that adds a toolbar and a shadow under it. After the parent has set the layout and
 * bound the views, onCreate shows both and installs the toolbar as the action bar.
 */
package classifieds.yalla.shared.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.lalafo.R;

public abstract class BaseToolbarActivity extends BaseUIEventActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because toolbar and toolbarShadow are only bound inside the parent's
        // onCreate.
        super.onCreate(savedInstanceState);

        showToolbar();
        setSupportActionBar(toolbar);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        showToolbarShadow();
    }

    public void showToolbarShadow() {
        toolbarShadow.setVisibility(View.VISIBLE);
    }

    public void hideToolbarShadow() {
        toolbarShadow.setVisibility(View.GONE);
    }

    public void setToolbarTitle(int resourceId) {
        toolbar.setTitle(resourceId);
    }

}
