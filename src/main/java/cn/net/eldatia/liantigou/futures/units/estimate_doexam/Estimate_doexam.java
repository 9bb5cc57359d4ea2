/*
 * Describes the unit keyed "estimate_doexam", whose main page is EstExamCoverActivity, and lets it
 * pass between Android components as a Parcelable. The no-argument constructor fills the inherited
 * BaseUnit fields with fixed values. writeToParcel and the Parcel constructor then copy the same
 * eight fields in the same order, and CREATOR hands that constructor to the platform when a parcel
 * is read back.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamCoverActivity;

public class Estimate_doexam extends BaseUnit implements Parcelable {


    /**
     * Only six fields are set here; constructParam and unitDataUpdatdPack keep whatever BaseUnit
     * gives them.
     */
    public Estimate_doexam() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "estimate_doexam";
    }

    @Override
    public Class<?> getMainPage() {
        return EstExamCoverActivity.class;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, so this write order must match the reads in the Parcel
        // constructor exactly; swapping two string writes would load each value into the other
        // field. Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected Estimate_doexam(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        // Any non-zero byte reads back as true, which matches the 1/0 bytes written above.
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<Estimate_doexam> CREATOR = new Parcelable.Creator<Estimate_doexam>() {
        @Override
        public Estimate_doexam createFromParcel(Parcel source) {
            return new Estimate_doexam(source);
        }

        @Override
        public Estimate_doexam[] newArray(int size) {
            return new Estimate_doexam[size];
        }
    };
}
