/*
 * Overrides only measurement; scrolling, adapters and item layout stay GridView's own.
 */
package cn.net.eldatia.liantigou.futures.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 列表项里的网格：按全部内容测量高度，自身不滚动
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets GridView report the total height of all its rows. The
        // shift by 2 keeps the value within the size bits, since a MeasureSpec's top two bits hold
        // the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
