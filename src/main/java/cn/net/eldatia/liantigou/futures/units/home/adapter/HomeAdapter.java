/*
 * Renders the home screen as a vertical list of blocks described by a JSON array, one element per
 * block. getItemViewType turns each element's "blockID" into a view type through HomeHolder, and
 * the same HomeHolder then builds the matching view holder. onBindViewHolder dispatches on the
 * holder's class to that block's static setUI, passing the block's section of the config JSON
 * given to setKey. Each block's setUI result is kept in one shared flag, which the next separator
 * line to be bound uses to decide its own visibility.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.home.blocks.Adavertis;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Course;
import cn.net.eldatia.liantigou.futures.units.home.blocks.ExerChapter;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Line;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Menu;
import cn.net.eldatia.liantigou.futures.units.home.blocks.News;
import cn.net.eldatia.liantigou.futures.units.home.blocks.QuestionSet;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Special;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Store;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Wrong;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import cn.net.eldatia.liantigou.futures.units.home.widght.MZBannerView;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * A single HomeHolder both maps block IDs to view types and creates holders for those types,
     * which keeps the two adapter callbacks consistent with each other.
     */
    HomeHolder holder;
    JSONArray array;
    /**
     * Passed only to the learning-progress block.
     */
    String key;
    /**
     * Holds the result of the most recently bound non-line block. A separator line bound
     * afterwards reads it, so a line's visibility follows whichever block RecyclerView bound just
     * before it, not necessarily its list neighbour.
     */
    boolean visiable = true;
    RecyclerView rv;
    /**
     * Parsed from setKey; until setKey runs it is null, and the config-dependent blocks throw
     * inside their try and only log.
     */
    JSONObject configObject;

    public HomeAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
        holder = new HomeHolder(context);
    }


    /**
     * Call this before config-dependent blocks are bound, and again whenever the config JSON
     * changes; it does not refresh the list itself.
     */
    public void setKey(String key, String json, RecyclerView rview) {
        this.key = key;
        this.configObject = JsonUtil.toJSONObject(json);
        this.rv = rview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return holder.getViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (array != null) {
            // Only the menu block reads these options; a missing "options" object makes the menu
            // receive an empty overflow string.
            JSONObject jsonObject = array.getJSONObject(position).getJSONObject("options");
            if (viewHolder instanceof HomeHolder.AdvertisViewHolder) { //广告ui
                try {
                    // A block that throws before setUI returns leaves visiable at its previous
                    // value, so the following separator keeps the earlier block's decision.
                    visiable = Adavertis.setUI((HomeHolder.AdvertisViewHolder) viewHolder, (Activity) context);
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.MenuViewHolder) {//菜单条ui
                try {
                    visiable = Menu.setUI((HomeHolder.MenuViewHolder) viewHolder, context, jsonObject != null ? jsonObject.getString("overflow") : "");
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.ProcessViewHolder) { //学习进度ui
                try {
                    // Unlike the other blocks, the progress block also receives the key set by
                    // setKey.
                    visiable = cn.net.eldatia.liantigou.futures.units.home.blocks.Process.setUI((HomeHolder.ProcessViewHolder) viewHolder, context, key, configObject.getJSONObject("blocks_process"));
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.QuestionSetViewHolder) { //题集ui
                try {
                    visiable = QuestionSet.setUI((HomeHolder.QuestionSetViewHolder) viewHolder, context, configObject.getJSONObject("blocks_question_set"));
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.CourseViewHolder) { //课程ui
                try {
                    visiable = Course.setUI((HomeHolder.CourseViewHolder) viewHolder, context, configObject.getJSONObject("blocks_course"));
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.StoreViewHolder) { //商城ui
                try {
                    visiable = Store.setUI((HomeHolder.StoreViewHolder) viewHolder, context, configObject.getJSONObject("blocks_store"));
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.WrongsViewHolder) { //错题集ui
                try {
                    visiable = Wrong.setUI((HomeHolder.WrongsViewHolder) viewHolder, context, configObject.getJSONObject("blocks_wrongs"));
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.SpecialViewHolder) { //专题ui
                try {
                    visiable = Special.setUI((HomeHolder.SpecialViewHolder) viewHolder, context, configObject.getJSONObject("blocks_special"));
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.NewsViewHolder) { //资讯ui
                try {
                    visiable = News.setUI((HomeHolder.NewsViewHolder) viewHolder, context, configObject.getJSONObject("blocks_news"));
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.ExerViewHolder) { //章节练习ui
                try {
                    visiable = ExerChapter.setUI((HomeHolder.ExerViewHolder) viewHolder, context, configObject.getJSONObject("blocks_exer_chapter"));
                } catch (Exception e) {
                    LogUtil.e(" 章节练习e " + e.toString());
                }
            } else if (viewHolder instanceof HomeHolder.LineViewHolder) { //分隔线ui
                try {
                    // Separator lines do not change visiable; they read it along with their
                    // position and the whole array.
                    Line.setVisiable((HomeHolder.LineViewHolder) viewHolder, visiable, rv, position, array);
                } catch (Exception e) {
                    LogUtil.e(" e " + e.toString());
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every element must carry a "blockID" that HomeHolder recognises, since the type chosen
        // here selects the holder class that onBindViewHolder dispatches on.
        String id = array.getJSONObject(position).getString("blockID");
        return holder.getType(id);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    OnBannerStartListener startListener;

    public void setOnBannerStartListener(OnBannerStartListener startListener) {
        this.startListener = startListener;
    }

    public interface OnBannerStartListener {
        void OnBannerStart(MZBannerView banner);
    }

}
