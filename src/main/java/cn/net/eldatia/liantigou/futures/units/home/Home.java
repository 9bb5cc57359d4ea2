/*
 * Describes the home unit to the unit framework. The no-argument constructor fills in fixed
 * settings: the main container, not a root stack, animated, built locally and asynchronously under
 * the key home. getMainPage names HomeFragment as the page to show. writeToParcel and the Parcel
 * constructor write and read the same eight fields in the same order, and CREATOR uses that
 * constructor to rebuild a copy on the receiving side.
 */
package cn.net.eldatia.liantigou.futures.units.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.home.page.HomeFragment;

/**
 * Unit descriptor for the home page, a tab of the main container; it is parcelable so it can be
 * handed between Android components and rebuilt on the other side.
 */
public class Home extends BaseUnit implements Parcelable {

    public Home() {
        this.containerKey = "main";
        this.rootstack = false;
        this.animat = true;

        this.construct = "Local";
        this.constructMode = "Async";

        this.unitKey = "home";
    }

    @Override
    public Class<?> getMainPage() {
        return HomeFragment.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. A
        // Parcel carries no field names, so reordering or adding a field on one side alone shifts
        // every later read.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected Home(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Any non-zero byte reads back as true, matching the 1/0 written for the booleans.
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<Home> CREATOR = new Parcelable.Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            return new Home(source);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };
}
