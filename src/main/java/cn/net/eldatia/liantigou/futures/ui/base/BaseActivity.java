package cn.net.eldatia.liantigou.futures.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;

/**
 * Page of a unit. The unit comes as the "unit" extra; onCreate runs initData(extras), inflates
 * bindLayout() as the content view, then initView and doBusiness. Pages build their unit data
 * themselves with constructUnitData().
 */
public abstract class BaseActivity extends FragmentActivity {
    protected BaseUnit unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras an empty Bundle is used, so initData still gets a non-null Bundle; unit
        // is then null.
        if (extras == null) {
            extras = new Bundle();
        }
        // Needed to unparcel the BaseUnit subclass.
        extras.setClassLoader(getClassLoader());
        unit = extras.getParcelable("unit");
        // Fixed order: initData before the layout exists, initView after setContentView,
        // doBusiness last. Subclasses rely on this order.
        initData(extras);
        // With a null root, the layout_* attributes of the layout's root are not applied.
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        initView(savedInstanceState, view);
        doBusiness();
    }

    /**
     * Hands the unit data (the JSON text of u.&lt;unitKey&gt;) to onConstructUnitData, on the main
     * thread.
     */
    public void constructUnitData() {
        // Posted, so the data arrives after the current call returns, even when called from
        // doBusiness inside onCreate.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The callback is skipped when the page is already closing.
                if (!isFinishing()) {
                    // Needs unit; a page started without a "unit" extra fails here.
                    onConstructUnitData(Pdu.dp.get("u." + unit.unitKey), false, null);
                }
            }
        });
    }

    public abstract void initData(Bundle extras);

    public abstract int bindLayout();

    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void doBusiness();

    public abstract void onConstructUnitData(String curUnitData, boolean isServer, String serverResData);

    public abstract void reload(String options);
}
