/*
 * Supplies one news list fragment per tab, built from that tab's id plus the keys and unit data
 * given at construction; each tab's title is its name.
 */
package cn.net.eldatia.liantigou.futures.units.user_news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.user_news.model.NewsTabBean;
import cn.net.eldatia.liantigou.futures.units.user_news.page.UserNewsListFragment;

import java.util.List;

public class UserNewsPageAdapter extends FragmentPagerAdapter {

    /**
     * Public so the owning fragment can swap in a new tab list and then call notifyDataSetChanged.
     * getItem and getPageTitle index it directly, so positions must be below its size.
     */
    public List<NewsTabBean> beanList;
    String pb_unitData;
    String keys;
    public UserNewsPageAdapter(FragmentManager fm, List<NewsTabBean> beanList , String keys, String pb_unitData ) {
        super(fm);
        this.beanList = beanList;
        this.keys=keys;
        this.pb_unitData=pb_unitData;
    }

    @Override
    public Fragment getItem(int position) {
        String tagsId = beanList.get(position).getId();
        return UserNewsListFragment.newInstance(tagsId, keys, pb_unitData);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return beanList != null ? beanList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beanList.get(position).getName();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}
