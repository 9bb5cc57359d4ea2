/*
 * Describes the subject-choice unit to the unit framework. The no-argument constructor fixes its
 * key, container, stack and animation flags, and local async construction. getMainPage names
 * UserSubjectActivity as the page to open. The Parcel constructor and CREATOR rebuild the same
 * eight fields that writeToParcel writes, in the same order.
 */
package cn.net.eldatia.liantigou.futures.units.user_subject;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.units.user_subject.page.UserSubjectActivity;

/**
 * Unit descriptor for the subject choice page; it is parcelable so it can be handed between Android
 * components and rebuilt on the other side.
 */
public class User_subject extends BaseUnit implements Parcelable {

    /**
     * constructParam and unitDataUpdatdPack are not assigned here, yet both still travel through
     * the parcel.
     */
    public User_subject() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;

        this.construct = "Local";
        this.constructMode = "Async";

        this.unitKey = "user_subject";
    }

    @Override
    public Class<?> getMainPage() {
        return UserSubjectActivity.class;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 保存状态属性时，保存8个必要字段
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean goes as one byte: 1 for true, 0 for false. The reader counts any nonzero
        // byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one side without the other shifts
     * every later field, for example turning constructParam into constructMode.
     */
    protected User_subject(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Parcelable.Creator<User_subject> CREATOR = new Parcelable.Creator<User_subject>() {
        @Override
        public User_subject createFromParcel(Parcel source) {
            return new User_subject(source);
        }

        @Override
        public User_subject[] newArray(int size) {
            return new User_subject[size];
        }
    };
}
