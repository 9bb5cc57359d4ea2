package cn.net.eldatia.liantigou.futures.units.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.home.widght.DashProgressView;
import cn.net.eldatia.liantigou.futures.units.home.widght.MZBannerView;
import cn.net.eldatia.liantigou.futures.units.home.widght.NumberProgressBar;
import cn.net.eldatia.liantigou.futures.utils.MyListView;
import cn.net.eldatia.liantigou.futures.widgets.MyGridView;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

/**
 * View holders of the home blocks: getType maps a blockID of c.other.block_list to a view type and
 * getViewHolder inflates that block's layout. An unknown blockID gets an empty row.
 */
public class HomeHolder {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ADVERTIS = 1;
    private static final int TYPE_MENU = 2;
    private static final int TYPE_PROCESS = 3;
    private static final int TYPE_QUESTION_SET = 4;
    private static final int TYPE_COURSE = 5;
    private static final int TYPE_STORE = 6;
    private static final int TYPE_WRONGS = 7;
    private static final int TYPE_SPECIAL = 8;
    private static final int TYPE_NEWS = 9;
    private static final int TYPE_EXER = 10;
    private static final int TYPE_LINE = 11;

    private Context context;

    public HomeHolder(Context context) {
        this.context = context;
    }

    public int getType(String blockID) {
        switch (blockID == null ? "" : blockID) {
            case "blocks_advertising":
                return TYPE_ADVERTIS;
            case "blocks_menu":
                return TYPE_MENU;
            case "blocks_process":
                return TYPE_PROCESS;
            case "blocks_question_set":
                return TYPE_QUESTION_SET;
            case "blocks_course":
                return TYPE_COURSE;
            case "blocks_store":
                return TYPE_STORE;
            case "blocks_wrongs":
                return TYPE_WRONGS;
            case "blocks_special":
                return TYPE_SPECIAL;
            case "blocks_news":
                return TYPE_NEWS;
            case "blocks_exer_chapter":
                return TYPE_EXER;
            case "blocks_line":
                return TYPE_LINE;
            default:
                return TYPE_EMPTY;
        }
    }

    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADVERTIS:
                return new AdvertisViewHolder(inflate(parent, R.layout.home_block_advertis));
            case TYPE_MENU:
                return new MenuViewHolder(inflate(parent, R.layout.home_block_menu));
            case TYPE_PROCESS:
                return new ProcessViewHolder(inflate(parent, R.layout.home_block_process));
            case TYPE_QUESTION_SET:
                return new QuestionSetViewHolder(inflate(parent, R.layout.home_block_question_set));
            case TYPE_COURSE:
                return new CourseViewHolder(inflate(parent, R.layout.home_block_course));
            case TYPE_STORE:
                return new StoreViewHolder(inflate(parent, R.layout.home_block_store));
            case TYPE_WRONGS:
                return new WrongsViewHolder(inflate(parent, R.layout.home_block_wrongs));
            case TYPE_SPECIAL:
                return new SpecialViewHolder(inflate(parent, R.layout.home_block_special));
            case TYPE_NEWS:
                return new NewsViewHolder(inflate(parent, R.layout.home_block_news));
            case TYPE_EXER:
                return new ExerViewHolder(inflate(parent, R.layout.home_block_exer_chapter));
            case TYPE_LINE:
                return new LineViewHolder(inflate(parent, R.layout.home_block_line));
            default:
                return new RecyclerView.ViewHolder(new View(context)) {
                };
        }
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public static class AdvertisViewHolder extends RecyclerView.ViewHolder {
        public MZBannerView banner;

        public AdvertisViewHolder(View itemView) {
            super(itemView);
            banner = (MZBannerView) itemView.findViewById(R.id.banner);
        }
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public RecyclerView recyclerView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public static class ProcessViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCourse;
        public ImageView ivReplace;
        public LinearLayout llReplace;
        public DashProgressView dashView;
        public MyGridView gridView;
        public StateButton btnStart;
        public TextView tvTitle;
        public TextView tvDescription;

        public ProcessViewHolder(View itemView) {
            super(itemView);
            tvCourse = (TextView) itemView.findViewById(R.id.tv_course);
            ivReplace = (ImageView) itemView.findViewById(R.id.iv_replace);
            llReplace = (LinearLayout) itemView.findViewById(R.id.ll_replace);
            dashView = (DashProgressView) itemView.findViewById(R.id.dash_view);
            gridView = (MyGridView) itemView.findViewById(R.id.grid_view);
            btnStart = (StateButton) itemView.findViewById(R.id.btn_start);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }

    public static class QuestionSetViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvAll;
        public MyGridView gridView;

        public QuestionSetViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAll = (TextView) itemView.findViewById(R.id.tv_all);
            gridView = (MyGridView) itemView.findViewById(R.id.grid_view);
        }
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvReplace;
        public ImageView ivReplace;
        public LinearLayout llReplace;
        public MyListView listView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvReplace = (TextView) itemView.findViewById(R.id.tv_replace);
            ivReplace = (ImageView) itemView.findViewById(R.id.iv_replace);
            llReplace = (LinearLayout) itemView.findViewById(R.id.ll_replace);
            listView = (MyListView) itemView.findViewById(R.id.list_view);
        }
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvAll;
        public RecyclerView recyclerView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAll = (TextView) itemView.findViewById(R.id.tv_all);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public static class WrongsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvLeftConsolidate;
        public TextView tvLeftConsolidateCount;
        public TextView tvRightConsolidate;
        public TextView tvRightConsolidateCount;
        public NumberProgressBar npbConsolidate;
        public LinearLayout llWrongLeftConsolidate;
        public LinearLayout llWrongRightConsolidate;

        public WrongsViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvLeftConsolidate = (TextView) itemView.findViewById(R.id.tv_left_consolidate);
            tvLeftConsolidateCount = (TextView) itemView.findViewById(R.id.tv_left_consolidate_count);
            tvRightConsolidate = (TextView) itemView.findViewById(R.id.tv_right_consolidate);
            tvRightConsolidateCount = (TextView) itemView.findViewById(R.id.tv_right_consolidate_count);
            npbConsolidate = (NumberProgressBar) itemView.findViewById(R.id.npb_consolidate);
            llWrongLeftConsolidate = (LinearLayout) itemView.findViewById(R.id.ll_wrong_left_consolidate);
            llWrongRightConsolidate = (LinearLayout) itemView.findViewById(R.id.ll_wrong_right_consolidate);
        }
    }

    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvDesc;
        public ImageView iv;
        public MyListView listView;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            listView = (MyListView) itemView.findViewById(R.id.list_view);
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvAll;
        public MyListView listView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAll = (TextView) itemView.findViewById(R.id.tv_all);
            listView = (MyListView) itemView.findViewById(R.id.list_view);
        }
    }

    public static class ExerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public LinearLayout tvlinear;
        public StateButton btnStart;
        public TextView tvAll;
        public TextView tvTime;
        public TextView tvSubject;
        public TextView tvSubjectGroup;
        public TextView tvNoRecord;
        public LinearLayout llRecord;
        public LinearLayout llDot;
        public ImageView ivDot;
        public ImageView ivDot2;
        public ImageView ivAdd;
        public View line;

        public ExerViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvlinear = (LinearLayout) itemView.findViewById(R.id.tvlinear);
            btnStart = (StateButton) itemView.findViewById(R.id.btn_start);
            tvAll = (TextView) itemView.findViewById(R.id.tv_all);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
            tvSubjectGroup = (TextView) itemView.findViewById(R.id.tv_subject_group);
            tvNoRecord = (TextView) itemView.findViewById(R.id.tv_no_record);
            llRecord = (LinearLayout) itemView.findViewById(R.id.ll_record);
            llDot = (LinearLayout) itemView.findViewById(R.id.ll_dot);
            ivDot = (ImageView) itemView.findViewById(R.id.iv_dot);
            ivDot2 = (ImageView) itemView.findViewById(R.id.iv_dot2);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            line = itemView.findViewById(R.id.line);
        }
    }

    public static class LineViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;

        public LineViewHolder(View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
        }
    }
}
