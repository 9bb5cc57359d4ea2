package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamParseActivity;

/**
 * 解析页的懒加载基类，与 EstExamBaseFragment 相同，activity 为解析页（setVpCurrent）。
 */
public abstract class EstExamParseBaseFragment extends Fragment {
    protected EstExamParseActivity activity;
    protected boolean isViewInitiated;
    protected boolean isStartBindData;
    protected boolean isDataInitiated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (EstExamParseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getSuccessView();
        isViewInitiated = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchData();
        prepareBindData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareBindData();
    }

    private void prepareBindData() {
        if (getUserVisibleHint() && isViewInitiated) {
            isStartBindData = true;
            startBindData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isStartBindData = false;
        isDataInitiated = false;
    }

    public abstract void fetchData();

    protected abstract View getSuccessView();

    public abstract void startBindData();
}
