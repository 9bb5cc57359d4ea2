/*
 * Turns a list of JSON strings into answer-parse pages for a ViewPager, building one fragment for
 * each string according to the type of its first uiList entry. The constructor and later calls
 * both go through setuiDataList, which logs each string before reading it. Returning POSITION_NONE
 * makes the pager rebuild every page after each change.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment.EstExamParseGroupcoverFragmentExer;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment.EstExamParseParentFragmentExer;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamParsePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    public ExamParsePagerAdapter(FragmentManager fm, List<String> uiDataList) {
        super(fm);
        fragmentList = new ArrayList<>();
        setuiDataList(uiDataList,true);

    }
    /**
     * When isClear is false, the new pages are appended after the existing ones.
     */
    public void setuiDataList(List<String> uiDataList,boolean isClear) {
        if (isClear)
            fragmentList.clear();
        for (int i = 0; i < uiDataList.size(); i++) {
            String data = uiDataList.get(i);
            LogUtil.e(" data "+data);
            // Type 2 creates an EstExamParseGroupcoverFragmentExer and type 3 an
            // EstExamParseParentFragmentExer. Any other type adds no page, so there can be fewer
            // pages than strings.
            Integer type = JsonUtil.toJSONObject(data).getJSONArray("uiList").getJSONObject(0).getInteger("type");
            switch (type){
                case 2:
                    fragmentList.add(EstExamParseGroupcoverFragmentExer.newInstance(data));
                    break;
                case 3:
                    fragmentList.add(EstExamParseParentFragmentExer.newInstance(data));
                    break;
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }




    /**
     * POSITION_NONE makes the pager drop and re-create all pages on notifyDataSetChanged, so a
     * rebuilt fragment list is shown instead of the fragments held before.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
