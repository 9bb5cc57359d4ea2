/*
 * Builds ViewPager pages from a list of IntroBean entries. Each webview bean that has a web view
 * description gives one fragment, each question_set bean gives one, and other types give none. For
 * every bean, the part of area_list under the bean's type is looked up, but only question_set
 * pages receive it. Titles come from a second list holding exactly the beans that produced a page,
 * which keeps titles in step with pages. setNewData rebuilds both lists, and because
 * getItemPosition reports every page as gone, the pager recreates all of them.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.model.IntroBean;
import cn.net.eldatia.liantigou.futures.ui.fragment.ShoppingGuideWebviewFragment;
import cn.net.eldatia.liantigou.futures.units.user_question_set.page.UserQuestionExerListtestFragment;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGuidePagertestAdapter extends FragmentStatePagerAdapter {
    /** The beans that built a page, in page order, for the titles. */
    private List<IntroBean> introBeanList;
    /**
     * The last question_set fragment built, by the constructor or setNewData; when there are
     * several question_set beans, only the last is reachable here.
     */
    private UserQuestionExerListtestFragment tiExerListFragment;
    /**
     * Set only by the constructor; setNewData builds webview pages without assigning this field.
     */
    private ShoppingGuideWebviewFragment questionExerListFragment;
    /**
     * The pages in order; getCount and getItem read this list directly.
     */
    public List<Fragment> mFragmentList;

    public ShoppingGuideWebviewFragment getQuestionExerListFragment() {
        return questionExerListFragment;
    }

    public UserQuestionExerListtestFragment gettiExerListFragment() {
        return tiExerListFragment;
    }

    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public ShoppingGuidePagertestAdapter(FragmentManager fm, List<IntroBean> introBeanList, String unitKey, String no, String area_list, String type) {
        super(fm);
        // The parameter of the same name is not kept; this field is filled only with beans that
        // add a page.
        this.introBeanList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        for (IntroBean bean : introBeanList) {
            // area_list is parsed again for each bean.
            String pageData = JsonUtil.getJsonData(JsonUtil.toJSONObject(area_list), bean.getType());
            switch (bean.getType()) {
                case "webview":
                    // A webview bean without wv adds no page, so the check below adds no title for
                    // it either.
                    if (bean.getWv()!=null){
                        questionExerListFragment = ShoppingGuideWebviewFragment.newInstance
                                (bean.getWv().getHtml(),bean.getWv().getUrl(),bean.getWv().getModel());
                        mFragmentList.add(questionExerListFragment);
                    }
                    break;
                case "question_set":
                    tiExerListFragment =UserQuestionExerListtestFragment
                            .newInstance(unitKey, no, pageData,type);
                    mFragmentList.add(tiExerListFragment);
                    break;

            }
            // The page list grew during this pass only if the bean produced a page, so appending
            // here keeps titles one-to-one with pages. For example, the beans [webview without wv,
            // question_set] give one page, titled from the question_set bean.
            if (mFragmentList.size() > this.introBeanList.size()) this.introBeanList.add(bean);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a position at or beyond the page count instead of throwing.
        return this.getCount() > position ? mFragmentList.get(position) : null;
    }

    @Override
    public int getCount() {
        // Counts built fragments, not beans, so skipped beans count for nothing.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    /**
     * 刷新整个Adapter
     */
    public void setNewData(List<IntroBean> newData, String unitKey, String no, String area_list, String type) {
        // A new list is made for titles, while the page list is cleared in place, because
        // getmFragmentList hands out that same list object.
        introBeanList = new ArrayList<>();
        mFragmentList.clear();
        for (IntroBean bean : newData) {
            String pageData = JsonUtil.getJsonData(JsonUtil.toJSONObject(area_list), bean.getType());

            switch (bean.getType()) {
                case "webview":
                    if (bean.getWv() != null) {
                        mFragmentList.add(ShoppingGuideWebviewFragment.newInstance(bean
                                .getWv().getHtml(),bean.getWv().getUrl(),bean.getWv().getModel()));
                    }
                    break;
                case "question_set":

                    tiExerListFragment = UserQuestionExerListtestFragment
                            .newInstance(unitKey, no, pageData,type);
                    mFragmentList.add(tiExerListFragment);
                    break;
            }
            // Applies the same one-title-per-page rule as the constructor.
            if (mFragmentList.size() > introBeanList.size()) introBeanList.add(bean);
        }
        // Together with POSITION_NONE below, this makes the pager discard every page and rebuild
        // from the new list.
        notifyDataSetChanged();
    }


    /**
     * A position past the last built page makes the list lookup throw IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {

        // introBeanList holds only the beans that built a page, so it lines up with the pages.
        return introBeanList.get(position).getTitle();
    }

    /**
     * 始终返回 POSITION_NONE，notifyDataSetChanged 后重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the superclass's finishUpdate is caught and printed to
        // standard output, so it does not propagate to the caller.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
