/*
 * Fills the recommended question-set grid. Each cell's holder is the ImageView itself, because it
 * is the only view bound.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeQuestionSetBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页推荐题集: one grid cell per question set, showing its image.
 */
public class HomeQuestionSetAdapter extends HomeListAdapter<HomeQuestionSetBean, ImageView> {

    public HomeQuestionSetAdapter(Context context, List<HomeQuestionSetBean> list) {
        super(context, list, R.layout.item_home_question_set);
    }

    @Override
    ImageView findViews(View view) {
        return (ImageView) view.findViewById(R.id.iv_img);
    }

    @Override
    void bind(ImageView img, HomeQuestionSetBean bean) {
        // Each show or reuse of a cell starts a new Glide load into its image view.
        Glide.with(context.getApplicationContext()).load(bean.img).into(img);
    }
}
