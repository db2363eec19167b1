/*
 * Runs every screen's start in a fixed order from onCreate: the layout, view binding, then the
 * subclass's setup and its listeners.
 */
package szacs.com.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Plain activity base: sets and binds the layout, then calls onInitView and onEvent.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    protected abstract BaseView getView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up views in the content just set;
        // onInitView then sees the bound fields.
        ButterKnife.bind(this);
        onInitView(savedInstanceState);
        onEvent();
    }
}
