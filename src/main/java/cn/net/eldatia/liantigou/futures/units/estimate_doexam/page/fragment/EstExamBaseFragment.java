/*
 * Holds back each page's data binding until its view exists and the page is visible. Lifecycle
 * callbacks set the three flags. The two entry points, onActivityCreated and setUserVisibleHint,
 * both funnel into prepareBindData. Subclasses read the flags inside startBindData.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamBaseActivity;

/**
 * 答题页、解析页的懒加载基类：getSuccessView() 建好视图后 isViewInitiated，页面可见时 isStartBindData，
 * 然后调用子类的 startBindData()；子类绑定完数据后置 isDataInitiated。视图销毁后三者复位，
 * 页面再建时重新绑定。
 */
public abstract class EstExamBaseFragment extends Fragment {
    protected EstExamBaseActivity activity;
    protected boolean isViewInitiated;
    protected boolean isStartBindData;
    protected boolean isDataInitiated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an EstExamBaseActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (EstExamBaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getSuccessView();
        // Set only after getSuccessView returns, so a bind attempt made while the view is still
        // being built is skipped.
        isViewInitiated = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fetchData runs before the first bind attempt, so anything it prepares synchronously is
        // ready when startBindData runs.
        fetchData();
        prepareBindData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, when isViewInitiated is still false; the bind
        // is then skipped here and retried from onActivityCreated.
        prepareBindData();
    }

    private void prepareBindData() {
        // This passes each time the hint is true with a view present, so it can run more than once
        // per view; startBindData must skip repeat binds itself, using isDataInitiated.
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
