package cn.net.eldatia.liantigou.futures.pdu.utils;

import android.os.Parcelable;

/**
 * Descriptor of a unit: which page opens it and how its data is built. Subclasses live at
 * units.&lt;unitKey&gt;.&lt;UnitKey&gt; and write these eight fields to a Parcel in a fixed order.
 */
public abstract class BaseUnit implements Parcelable {
    /**
     * Subclasses write and read these in a fixed order, so adding or moving a field means changing
     * it at the same place in both the write and the read of every subclass.
     */
    public String unitKey;
    public String containerKey;
    public boolean rootstack;
    public boolean animat;
    public String construct;
    public String constructParam;
    public String constructMode;
    public String unitDataUpdatdPack;

    /**
     * The page to open: an Activity, or a BaseMainFragment shown in MainPage.
     */
    public abstract Class<?> getMainPage();
}
