package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

/**
 * 解析页的懒加载基类，即 EstExamBaseFragment（解析页的题组封面按此名继承）。
 */
public abstract class EstExamParseBaseFragment extends EstExamBaseFragment {
}
