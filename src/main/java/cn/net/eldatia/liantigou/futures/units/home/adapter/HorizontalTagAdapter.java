/*
 * Shows a horizontally scrolling row of menu tags, each with an icon, a name and a click callback.
 * The constructor fixes one item width from the screen width, the scroll flag and the item count,
 * and every bind applies that width, the text style and a fixed icon size. Clicks are passed to
 * the listener set through setOnItemClickLitener, together with the item position.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeMenuNewBean;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.ScreenUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalTagAdapter extends RecyclerView.Adapter<HorizontalTagAdapter.ViewHolder> {

    /**
     * Caches the label, the icon and the clickable container found in item_grid_menu.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView img_item;
        public LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text_item);
            img_item = (ImageView) itemView.findViewById(R.id.img_item);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container);
        }
    }

    private List<HomeMenuNewBean> list;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * Computed once in the constructor and applied to every item. Changing the list size
     * afterwards does not recompute it.
     */
    private int itemWidth;

    public HorizontalTagAdapter(Context context, List<HomeMenuNewBean> mGridData_all, boolean isOver) {
        this.activity = (Activity) context;
        this.list = mGridData_all;
        mInflater = LayoutInflater.from(context);
        int width = ScreenUtils.getScreenWidth();
        //超过5项且可滚动时每项占屏宽的1/5.5,否则占1/5
        itemWidth = isOver ? (int) (width / 5.5f) : width / 5;
        // With a 1080 px screen and isOver true, width is (int)(1080 / 5.5) = 196 px, but only
        // when there are more than 5 items. Five or fewer items get 1080 / 5 = 216 px, so a short
        // list still fills the row.
        itemWidth = list.size() > 5 ? itemWidth : width / 5;

    }

    private static final String TAG = "HorizontalTagAdapter";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the item gets no layout params from the XML root; bind
        // sets the container's params explicitly.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_grid_menu, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        HomeMenuNewBean homeMenuNewBean = list.get(position);
        // Height is wrap-content and width is the shared itemWidth, reapplied on every bind
        // because holders are recycled.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l.width = itemWidth;
        viewHolder.ll_container.setLayoutParams(l);
        String name = homeMenuNewBean.getName();
        String url = homeMenuNewBean.getIcon();
        viewHolder.mTextView.setText(name);
        viewHolder.mTextView.setTextColor(Style.gray1);
        viewHolder.mTextView.setTextSize(SkbApp.style.fontsize(24, false));

        // With an empty url no load is made, and the icon of a recycled view's earlier item is
        // dropped.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(activity).load(url).into(viewHolder.img_item);
        } else {
            Picasso.with(activity).cancelRequest(viewHolder.img_item);
            viewHolder.img_item.setImageDrawable(null);
        }

        ViewGroup.LayoutParams para;
        para = viewHolder.img_item.getLayoutParams();

        // Icons are forced to 38 dp square, whatever the image size.
        para.height = DensityUtil.dp2px(activity.getApplicationContext(), 38);
        para.width = DensityUtil.dp2px(activity.getApplicationContext(), 38);

        viewHolder.img_item.setLayoutParams(para);


        // The position captured here is the one at bind time. setOnItemClickLitener must be called
        // before any item is clicked.
        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
