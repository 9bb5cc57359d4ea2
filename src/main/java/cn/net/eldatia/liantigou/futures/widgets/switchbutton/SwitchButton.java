package cn.net.eldatia.liantigou.futures.widgets.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import cn.net.eldatia.liantigou.futures.utils.DensityUtil;

/**
 * An on/off toggle: a rounded track, in the tint colour when checked and grey when not, with the
 * knob at the right or left end. A tap toggles it and calls the change listener.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int tintColor = Color.parseColor("#4CAF50");

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CompoundButton toggles its checked state through the click path, so without this a tap
        // changes nothing.
        setClickable(true);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        // The tint is read only in onDraw, so a redraw is needed before a new colour shows.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Default size is 48 x 28 dp when the parent leaves it open. resolveSize still honours an
        // exact size or a smaller at-most limit.
        setMeasuredDimension(resolveSize(DensityUtil.dp2px(getContext(), 48), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(isChecked() ? tintColor : Color.LTGRAY);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is r - 3 px, so a 3 px rim of track shows around it. It is centred r
        // from the right end when checked and r from the left when not.
        canvas.drawCircle(isChecked() ? w - r : r, r, r - 3, paint);
    }
}
