/*
 * Turns the home page's block list into RecyclerView rows. getType turns a blockID into an int
 * view type by its position in BLOCK_IDS. getViewHolder reverses that mapping, inflates the
 * block's layout with the shared background rule and wraps it in the matching holder class. Each
 * holder looks up its views by id once, at construction, and BlockViewHolder holds the frame,
 * title and all-link that most blocks share. The two methods rely on the same list order, so a new
 * block needs both its id in BLOCK_IDS and a case in the switch.
 */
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
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.widght.DashProgressView;
import cn.net.eldatia.liantigou.futures.units.home.widght.MZBannerView;
import cn.net.eldatia.liantigou.futures.units.home.widght.NumberProgressBar;
import cn.net.eldatia.liantigou.futures.utils.MyListView;
import cn.net.eldatia.liantigou.futures.widgets.MyGridView;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

import java.util.Arrays;
import java.util.List;

/**
 * View holders of the home blocks: getType maps a blockID of c.other.block_list to a view type and
 * getViewHolder inflates that block's layout. An unknown blockID gets an empty row.
 */
public class HomeHolder {
    /**
     * The blockIDs with a view; a block's view type is its place here plus one (0: an empty row).
     */
    private static final List<String> BLOCK_IDS = Arrays.asList("blocks_advertising", "blocks_menu",
            "blocks_process", "blocks_question_set", "blocks_course", "blocks_store", "blocks_wrongs",
            "blocks_special", "blocks_news", "blocks_exer_chapter", "blocks_line");

    /**
     * The context every block layout is inflated with, and the one the empty view of an unknown
     * type is created with.
     */
    private Context context;

    public HomeHolder(Context context) {
        this.context = context;
    }

    /**
     * indexOf returns -1 for an unknown or null id, which becomes 0, the empty row. For example,
     * blocks_menu sits at index 1 and gets type 2, and blocks_line at index 10 gets type 11.
     */
    public int getType(String blockID) {
        return BLOCK_IDS.indexOf(blockID) + 1;
    }

    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Type 0 maps to the empty string, which matches no case and falls to default. Any type
        // outside 0..11 makes get throw IndexOutOfBoundsException, so types passed here must come
        // from getType.
        switch (viewType == 0 ? "" : BLOCK_IDS.get(viewType - 1)) {
            case "blocks_advertising":
                return new AdvertisViewHolder(inflate(parent, R.layout.home_block_advertis));
            case "blocks_menu":
                return new MenuViewHolder(inflate(parent, R.layout.home_block_menu));
            case "blocks_process":
                return new ProcessViewHolder(inflate(parent, R.layout.home_block_process));
            case "blocks_question_set":
                return new QuestionSetViewHolder(inflate(parent, R.layout.home_block_question_set));
            case "blocks_course":
                return new CourseViewHolder(inflate(parent, R.layout.home_block_course));
            case "blocks_store":
                return new StoreViewHolder(inflate(parent, R.layout.home_block_store));
            case "blocks_wrongs":
                return new WrongsViewHolder(inflate(parent, R.layout.home_block_wrongs));
            case "blocks_special":
                return new SpecialViewHolder(inflate(parent, R.layout.home_block_special));
            case "blocks_news":
                return new NewsViewHolder(inflate(parent, R.layout.home_block_news));
            case "blocks_exer_chapter":
                return new ExerViewHolder(inflate(parent, R.layout.home_block_exer_chapter));
            case "blocks_line":
                return new LineViewHolder(inflate(parent, R.layout.home_block_line));
            default:
                // A bare View inside an empty anonymous holder, so an unknown block takes a place
                // in the list but shows nothing.
                return new RecyclerView.ViewHolder(new View(context)) {
                };
        }
    }

    /** A block's view on Style's ground: the dividing line in the page's, the others in a block's. */
    private View inflate(ViewGroup parent, int layout) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // The layout id decides the colour: the line block gets gray5 and every other block gets
        // white1. This replaces any background the layout itself sets.
        view.setBackgroundColor(layout == R.layout.home_block_line ? Style.gray5 : Style.white1);
        return view;
    }

    /**
     * The views most blocks have: the block's frame, its title and its "all" link (null where the
     * block's layout has none).
     */
    public static class BlockViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvAll;

        /**
         * Package-private, so only holders declared here or in this package can extend it.
         */
        BlockViewHolder(View itemView) {
            super(itemView);
            // The casts assume ll_view is a LinearLayout and tv_title and tv_all are TextViews
            // wherever a layout has them. Any other type there throws ClassCastException when the
            // holder is built.
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAll = (TextView) itemView.findViewById(R.id.tv_all);
            // Style's colours, which a block's own code may change when it binds
            if (tvTitle != null) tvTitle.setTextColor(Style.gray1);
            if (tvAll != null) tvAll.setTextColor(Style.gray3);
        }
    }

    /**
     * Extends the plain ViewHolder rather than BlockViewHolder, so the banner block has no frame,
     * title or all-link fields.
     */
    public static class AdvertisViewHolder extends RecyclerView.ViewHolder {
        public MZBannerView banner;

        public AdvertisViewHolder(View itemView) {
            super(itemView);
            banner = (MZBannerView) itemView.findViewById(R.id.banner);
        }
    }

    public static class MenuViewHolder extends BlockViewHolder {
        public RecyclerView recyclerView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // Only found here; no layout manager or adapter is set on it in this class.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public static class ProcessViewHolder extends BlockViewHolder {
        public TextView tvCourse;
        public ImageView ivReplace;
        public LinearLayout llReplace;
        public DashProgressView dashView;
        public MyGridView gridView;
        public StateButton btnStart;
        public TextView tvDescription;

        public ProcessViewHolder(View itemView) {
            super(itemView);
            tvCourse = (TextView) itemView.findViewById(R.id.tv_course);
            ivReplace = (ImageView) itemView.findViewById(R.id.iv_replace);
            llReplace = (LinearLayout) itemView.findViewById(R.id.ll_replace);
            dashView = (DashProgressView) itemView.findViewById(R.id.dash_view);
            gridView = (MyGridView) itemView.findViewById(R.id.grid_view);
            btnStart = (StateButton) itemView.findViewById(R.id.btn_start);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            // Unlike the title and all-link, these two are coloured without a null check.
            // home_block_process must therefore contain tv_course and tv_description, or
            // construction throws NullPointerException.
            tvCourse.setTextColor(Style.gray1);
            tvDescription.setTextColor(Style.gray3);
        }
    }

    public static class QuestionSetViewHolder extends BlockViewHolder {
        public MyGridView gridView;

        public QuestionSetViewHolder(View itemView) {
            super(itemView);
            gridView = (MyGridView) itemView.findViewById(R.id.grid_view);
        }
    }

    public static class CourseViewHolder extends BlockViewHolder {
        public TextView tvReplace;
        public ImageView ivReplace;
        public LinearLayout llReplace;
        public MyListView listView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            tvReplace = (TextView) itemView.findViewById(R.id.tv_replace);
            ivReplace = (ImageView) itemView.findViewById(R.id.iv_replace);
            llReplace = (LinearLayout) itemView.findViewById(R.id.ll_replace);
            // None of this block's own views is coloured here, so they keep their layout colours
            // until bound.
            listView = (MyListView) itemView.findViewById(R.id.list_view);
        }
    }

    public static class StoreViewHolder extends BlockViewHolder {
        public RecyclerView recyclerView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            // Like the menu's recycler, it gets no layout manager or adapter in this class.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public static class WrongsViewHolder extends BlockViewHolder {
        public TextView tvLeftConsolidate;
        public TextView tvLeftConsolidateCount;
        public TextView tvRightConsolidate;
        public TextView tvRightConsolidateCount;
        public NumberProgressBar npbConsolidate;
        public LinearLayout llWrongLeftConsolidate;
        public LinearLayout llWrongRightConsolidate;

        public WrongsViewHolder(View itemView) {
            super(itemView);
            // The left and right consolidate views and the progress bar are only looked up; their
            // texts, colours and progress are left for binding.
            tvLeftConsolidate = (TextView) itemView.findViewById(R.id.tv_left_consolidate);
            tvLeftConsolidateCount = (TextView) itemView.findViewById(R.id.tv_left_consolidate_count);
            tvRightConsolidate = (TextView) itemView.findViewById(R.id.tv_right_consolidate);
            tvRightConsolidateCount = (TextView) itemView.findViewById(R.id.tv_right_consolidate_count);
            npbConsolidate = (NumberProgressBar) itemView.findViewById(R.id.npb_consolidate);
            llWrongLeftConsolidate = (LinearLayout) itemView.findViewById(R.id.ll_wrong_left_consolidate);
            llWrongRightConsolidate = (LinearLayout) itemView.findViewById(R.id.ll_wrong_right_consolidate);
        }
    }

    public static class SpecialViewHolder extends BlockViewHolder {
        public TextView tvDesc;
        public ImageView iv;
        public MyListView listView;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            // Coloured right after lookup with no null check, so home_block_special must contain
            // tv_desc or construction throws NullPointerException.
            tvDesc.setTextColor(Style.gray3);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            listView = (MyListView) itemView.findViewById(R.id.list_view);
        }
    }

    public static class NewsViewHolder extends BlockViewHolder {
        public MyListView listView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // The news rows' list, found by the same list_view id the course and special blocks
            // use.
            listView = (MyListView) itemView.findViewById(R.id.list_view);
        }
    }

    public static class ExerViewHolder extends BlockViewHolder {
        public LinearLayout tvlinear;
        public StateButton btnStart;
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
            // Every lookup in this holder is unchecked and uncoloured; a missing id leaves the
            // field null for whoever binds it.
            tvlinear = (LinearLayout) itemView.findViewById(R.id.tvlinear);
            btnStart = (StateButton) itemView.findViewById(R.id.btn_start);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
            tvSubjectGroup = (TextView) itemView.findViewById(R.id.tv_subject_group);
            tvNoRecord = (TextView) itemView.findViewById(R.id.tv_no_record);
            llRecord = (LinearLayout) itemView.findViewById(R.id.ll_record);
            llDot = (LinearLayout) itemView.findViewById(R.id.ll_dot);
            ivDot = (ImageView) itemView.findViewById(R.id.iv_dot);
            ivDot2 = (ImageView) itemView.findViewById(R.id.iv_dot2);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            // Looked up as a plain View, so any view type with id line fits.
            line = itemView.findViewById(R.id.line);
        }
    }

    public static class LineViewHolder extends BlockViewHolder {
        /**
         * Adds nothing to BlockViewHolder; the line block's look comes only from its layout and
         * the gray5 background set in inflate.
         */
        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
