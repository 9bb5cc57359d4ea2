/*
 * Callback that takes four level values as strings, province first and street last.
 */
package cn.net.eldatia.liantigou.futures.units.user_address.widget;

/**
 * 逐级选择完成时回调；岗位选择里第一个参数是最后一级的 id
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(String province, String city, String county, String street);
}
