/*
 * Draws a thin horizontal bar split at the progress point, with the percentage text in the gap
 * between the reached and unreached parts. Each setter clamps or stores its value and calls
 * invalidate to redraw.
 */
package cn.net.eldatia.liantigou.futures.units.home.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.net.eldatia.liantigou.futures.utils.DensityUtil;

/**
 * Horizontal progress bar (0 to 100): the reached part in one colour, the number, then the
 * unreached part in another colour.
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 0;
    private int reachedBarColor = 0xFF66BB6A;
    private int unreachedBarColor = 0xFFCCCCCC;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is 12sp, and the text height also sets the measured height.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedBarColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text's span from ascent to descent plus vertical padding, and width is
        // whatever the parent offers.
        int h = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float gap = DensityUtil.dp2px(getContext(), 4);
        // This is the space left for both bar parts once the text and a gap on each side of it are
        // taken out. Example: width 300, no padding, text 30 and gap 8 give 254. At 50% the
        // reached part ends at 127, the text starts at 135, and the unreached part runs from 173
        // to 300, which is also 127 long.
        float barWidth = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        float cy = getHeight() / 2f;
        float barHeight = DensityUtil.dp2px(getContext(), 2);
        float reachedEnd = getPaddingLeft() + barWidth * progress / 100;
        paint.setColor(reachedBarColor);
        canvas.drawRect(getPaddingLeft(), cy - barHeight / 2, reachedEnd, cy + barHeight / 2, paint);
        // Subtracting half of descent plus ascent centres the text vertically on the bar's centre
        // line.
        canvas.drawText(text, reachedEnd + gap, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(unreachedBarColor);
        canvas.drawRect(reachedEnd + textWidth + 2 * gap, cy - barHeight / 2, getWidth() - getPaddingRight(), cy + barHeight / 2, paint);
    }
}
