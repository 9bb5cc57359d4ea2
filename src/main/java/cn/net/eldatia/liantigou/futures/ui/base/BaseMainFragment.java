package cn.net.eldatia.liantigou.futures.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;

/**
 * Page of a unit shown as a tab of MainPage. The fragment builds its unit data itself with
 * constructUnitData().
 */
public abstract class BaseMainFragment extends Fragment {
    /**
     * Construct mode: the unit data comes from the local pool.
     */
    public static final String LOCAL = "Local";

    protected MainPage activity;
    public BaseUnit baseUnit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a MainPage host sets activity; under any other host it stays null.
        if (context instanceof MainPage) {
            activity = (MainPage) context;
        }
    }

    public void constructUnitData() {
        constructUnitData(LOCAL);
    }

    /**
     * Hands the unit data (the JSON text of u.&lt;unitKey&gt;) to onConstructUnitData, on the main
     * thread. Local is the only mode.
     */
    public void constructUnitData(String mode) {
        // mode is not read; every mode reads the local pool.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the fragment was detached before the post ran.
                if (isAdded()) {
                    // baseUnit must be set first; MainPage sets it before committing the fragment.
                    onConstructUnitData(Pdu.dp.get("u." + baseUnit.unitKey), false, null);
                }
            }
        });
    }

    public abstract void onConstructUnitData(String curUnitData, boolean isServer, String serverResData);

    public abstract void reload(String options);
}
