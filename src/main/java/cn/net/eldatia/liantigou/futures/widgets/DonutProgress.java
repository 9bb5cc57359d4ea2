/*
 * Draws a ring: a full grey circle, with an arc over it for progress, clamped to 0-100, starting
 * at the top and going clockwise. The setters store a value and invalidate, so onDraw picks it up.
 * paint and oval are reused on every draw.
 */
package cn.net.eldatia.liantigou.futures.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.net.eldatia.liantigou.futures.utils.DensityUtil;

/**
 * 圆环进度：灰色底环上按进度（0-100）画出完成部分
 */
public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int finishedStrokeColor = Color.BLUE;
    private int unfinishedStrokeColor = Color.LTGRAY;
    private int progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 2));
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by half the stroke so the stroke, centred on the oval's edge, is not
        // clipped. A 2dp stroke at density 3 is 6 px wide and inset 3 px.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(finishedStrokeColor);
        // -90 degrees is the top, and each percent is 3.6 degrees, so 25 gives a 90-degree quarter
        // ending at the right.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
