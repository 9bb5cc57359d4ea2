/*
 * Turns a list of IntroBean entries into the pages of a FragmentStatePagerAdapter. A "webview"
 * entry with Wv data becomes a ShoppingGuideWebviewFragment, "视频" becomes a
 * UserCourseVideoListFragment and "直播" becomes a UserCourseLvListFragment, while other types build
 * nothing. The constructor and setNewData run the same loop, which also keeps a second list
 * holding only the beans that built pages, so titles match pages by index. setNewData rebuilds
 * both lists and notifies the pager. Because getItemPosition returns POSITION_NONE, the pager then
 * drops every old page and asks getItem again.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.model.IntroBean;
import cn.net.eldatia.liantigou.futures.ui.fragment.ShoppingGuideWebviewFragment;
import cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseLvListFragment;
import cn.net.eldatia.liantigou.futures.units.user_course.page.UserCourseVideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGuideListPagerAdapter extends FragmentStatePagerAdapter {
    /** The beans that built a page, in page order, for the titles. */
    private List<IntroBean> introBeanList;
    /**
     * Set by the constructor; setNewData uses its own arguments of the same names and leaves these
     * fields as they were.
     */
    String unitKey, no, area_list;
    private List<Fragment> mFragmentList;
    /**
     * The latest video and live fragments built, exposed through the getters; with several entries
     * of one type only the last is kept, and each stays null until such an entry appears.
     */
    private UserCourseVideoListFragment listDetailFragment;
    private UserCourseLvListFragment livelistFragment;

    public UserCourseVideoListFragment getListDetailFragment() {
        return listDetailFragment;
    }

    public UserCourseLvListFragment getlivelistFragment() {
        return livelistFragment;
    }


    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public ShoppingGuideListPagerAdapter(FragmentManager fm, List<IntroBean> introBeanList, String unitKey, String no, String area_list, String text1) {
        super(fm);
        this.introBeanList = new ArrayList<>();
        this.unitKey = unitKey;
        this.no = no;
        this.area_list = area_list;
        mFragmentList = new ArrayList<>();
        // Iterates the introBeanList parameter, which shadows the field that was just replaced
        // with an empty list.
        for (IntroBean bean : introBeanList) {
            switch (bean.getType()) {
                case "webview":
                    // A webview entry without Wv data builds no page.
                    if (bean.getWv() != null) {
                        mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(bean.getWv().getHtml(), bean.getWv().getUrl(), bean.getWv().getModel()));
                    }
                    break;
                case "视频":
                    listDetailFragment = UserCourseVideoListFragment.newInstance(unitKey, no, area_list, text1);
                    mFragmentList.add(listDetailFragment);
                    break;
                case "直播":
                    livelistFragment = UserCourseLvListFragment.newInstance(unitKey, no, area_list);
                    mFragmentList.add(livelistFragment);
                    break;
            }
            // Each bean adds at most one page, so the page count exceeds the title count only when
            // this bean built one. For [webview without Wv, 视频], both sizes are 0 after the first
            // bean and nothing is added; after the second, 1 > 0 adds the 视频 bean.
            if (mFragmentList.size() > this.introBeanList.size()) this.introBeanList.add(bean);

        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the page count returns null instead of throwing.
        return getCount() > position ? mFragmentList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    public void setNewData(List<IntroBean> newData, String unitKey, String no, String area_list, String text1) {
        introBeanList = new ArrayList<>();
        // The same list object is cleared rather than replaced, so a list obtained earlier from
        // getmFragmentList sees the new pages.
        mFragmentList.clear();
        for (IntroBean bean : newData) {
            switch (bean.getType()) {
                case "webview":
                    if (bean.getWv() != null) {
                        mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(bean.getWv().getHtml(), bean.getWv().getUrl(), bean.getWv().getModel()));
                    }
                    break;
                case "视频":
                    listDetailFragment = UserCourseVideoListFragment.newInstance(unitKey, no, area_list, text1);
                    mFragmentList.add(listDetailFragment);
                    break;
                case "直播":
                    livelistFragment = UserCourseLvListFragment.newInstance(unitKey, no, area_list);
                    mFragmentList.add(livelistFragment);
                    break;
            }
            if (mFragmentList.size() > introBeanList.size()) introBeanList.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // introBeanList holds only the beans that built a page, so it lines up with the pages.
        return introBeanList.get(position).getTitle();
    }


    /**
     * Reports every page as gone, which makes notifyDataSetChanged rebuild all pages from getItem
     * instead of keeping old fragments at their positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base finishUpdate is caught and printed, so a failed
        // pager update does not crash the app.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
