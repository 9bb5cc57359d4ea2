/*
 * Shows a horizontally paged banner. setPages fills a ViewPager through an inner adapter that
 * builds each page with a fresh holder from the creator, and it adds one indicator dot per item
 * along the bottom. A single page-change listener keeps the dots in step with the selected page,
 * whether the page changed by swipe or by the timed turn. start() posts a Runnable on the
 * main-thread Handler that advances one page and reposts itself, and pause() removes it. setPages
 * calls pause(), so start() must be called again after new pages are set.
 */
package cn.net.eldatia.liantigou.futures.units.home.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import cn.net.eldatia.liantigou.futures.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own banner: a ViewPager of pages made by an MZHolderCreator, a row of indicator dots,
 * and, when it loops, a turn to the next page every delayed time after start().
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Receives the tapped page view and its position in the data list.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    private int delayedTime = 3000;
    /**
     * Pair of drawable resources: index 0 is for dots that are not selected and index 1 is for the
     * selected dot.
     */
    private int[] indicatorRes = new int[]{0, 0};
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances one page and wraps to the first after the last: with 3 items on position 2, (2 + 1)
     * % 3 gives 0. It reposts itself with the current delayedTime, so a new delay takes effect
     * from the next turn.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    /**
     * The pager fills the view, and the dot row lies over its bottom edge, centred and 8dp above
     * the bottom.
     */
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = DensityUtil.dp2px(getContext(), 8);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void CanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * The flag is kept because setPages reapplies this visibility after it rebuilds the dots.
     */
    public void setIndicatorVisible(boolean visible) {
        this.indicatorVisible = visible;
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /**
     * Reapplies the dots at once, so the new images show without waiting for a page change.
     */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        indicatorRes = new int[]{unSelectRes, selectRes};
        updateIndicators(viewPager.getCurrentItem());
    }

    /**
     * A null list becomes an empty one, which gives no dots and a pager with no pages. Each dot
     * gets 4dp on both sides, so neighbouring dots sit 8dp apart. The pager is reset to the first
     * item and the dots are marked for it.
     */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        pause();
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.creator = creator;
        indicatorContainer.removeAllViews();
        indicators.clear();
        int margin = DensityUtil.dp2px(getContext(), 4);
        for (int i = 0; i < this.datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        indicatorContainer.setVisibility(indicatorVisible ? VISIBLE : GONE);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0);
        updateIndicators(0);
    }

    /**
     * Starts turning the pages; does nothing when the banner does not loop or has one page.
     */
    public void start() {
        pause();
        if (canLoop && datas.size() > 1) {
            handler.postDelayed(loopRunnable, delayedTime);
        }
    }

    public void pause() {
        handler.removeCallbacks(loopRunnable);
    }

    /**
     * Only the dot at position gets the selected image, and every other dot gets the unselected
     * one.
     */
    private void updateIndicators(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == position ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            // The listener is read at tap time, so a listener set after setPages still receives
            // clicks.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem removes the object directly.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
