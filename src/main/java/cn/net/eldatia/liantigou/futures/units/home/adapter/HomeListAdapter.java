package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 首页块里的列表/网格: one row per bean, inflated from the layout once per row view; the row's
 * views are found once into a holder kept as the view's tag, and each bean is bound into it.
 */
public abstract class HomeListAdapter<B, H> extends BaseAdapter {
    Context context;
    List<B> list;
    private final int layout;

    HomeListAdapter(Context context, List<B> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H hd;
        // Only a new row view is inflated and searched. A recycled view brings back its holder in
        // its tag, so findViews runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            hd = findViews(convertView);
            convertView.setTag(hd);
        } else {
            hd = (H) convertView.getTag();
        }
        // bind must set every field it shows, since a recycled holder still shows the previous
        // bean.
        bind(hd, list.get(position));
        return convertView;
    }

    /** The views of a new row. */
    abstract H findViews(View view);

    /**
     * Fills a row's holder from one bean. It is called for every row shown, new or reused.
     */
    abstract void bind(H hd, B bean);
}
