/*
 * Draws a ring progress indicator entirely in onDraw. It paints a background circle, a foreground
 * arc running clockwise from twelve o'clock for the current percent, a filled dot at the arc's
 * end, and the percent text centred inside. Every setter stores its value and calls invalidate so
 * the change shows on the next draw, and only setFirstProgress clamps its input.
 */
package cn.net.eldatia.liantigou.futures.units.home.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.net.eldatia.liantigou.futures.utils.DensityUtil;

/**
 * Round progress of the home study block: a full ring in the max colour, an arc of the first
 * progress (0 to 100) in the first colour ending in a dot, and the percent in the middle. Widths
 * and the dot diameter are in dp.
 */
public class DashProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int firstProgressColor = 0xFF1E88E5;
    private int firstProgressWidth = 1;
    private int maxProgressColor = 0xFFCCCCCC;
    private int maxProgressWidth = 1;
    private int dotColor = 0xFF1E88E5;
    private int dotDiameter = 4;
    private int firstProgress = 0;

    public DashProgressView(Context context) {
        this(context, null);
    }

    public DashProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstProgressColor(int color) {
        firstProgressColor = color;
        invalidate();
    }

    public void setFirstProgressWidth(int width) {
        firstProgressWidth = width;
        invalidate();
    }

    public void setMaxProgressColor(int color) {
        maxProgressColor = color;
        invalidate();
    }

    public void setMaxProgressWidth(int width) {
        maxProgressWidth = width;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setDotDiameter(int diameter) {
        dotDiameter = diameter;
        invalidate();
    }

    public void setFirstProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0, and the sweep never goes past a
        // full turn.
        firstProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getFirstProgress() {
        return firstProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves one whole dot diameter inside the shorter half-side, so the dot fits
        // at the ring's edge. For example, if the dot converts to 8 px, a 100x80 view gives r = 40
        // - 8 = 32.
        float r = Math.min(cx, cy) - DensityUtil.dp2px(getContext(), dotDiameter);
        // A view too small for that margin, or one not yet laid out with size 0, draws nothing.
        if (r <= 0) {
            return;
        }
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(maxProgressColor);
        paint.setStrokeWidth(DensityUtil.dp2px(getContext(), maxProgressWidth));
        canvas.drawArc(oval, 0, 360, false, paint);
        float sweep = 360f * firstProgress / 100;
        paint.setColor(firstProgressColor);
        paint.setStrokeWidth(DensityUtil.dp2px(getContext(), firstProgressWidth));
        // Canvas angle 0 is three o'clock, so starting at -90 begins the arc at twelve o'clock. At
        // 25% the sweep is 90, ending at three o'clock.
        canvas.drawArc(oval, -90, sweep, false, paint);
        // The dot uses the arc's end angle in radians. At 25% that is 0 rad, so the dot lands at
        // (cx + r, cy).
        double end = Math.toRadians(sweep - 90);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
        canvas.drawCircle(cx + (float) (r * Math.cos(end)), cy + (float) (r * Math.sin(end)), DensityUtil.dp2px(getContext(), dotDiameter) / 2f, paint);
        paint.setColor(firstProgressColor);
        paint.setTextSize(r / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent (ascent is negative) moves the baseline down so
        // the text is centred vertically on cy.
        canvas.drawText(firstProgress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
