/*
 * A Button whose background is a StateListDrawable of three rounded GradientDrawables and whose
 * text uses a ColorStateList over the same three state sets. The constructor starts all three
 * shapes transparent. The setters recolour them later, and because the shapes are kept as fields,
 * the changes show through the background already set.
 */
package cn.net.eldatia.liantigou.futures.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按钮：文字、背景和边框颜色分正常、按下、不可用三种状态
 */
public class StateButton extends Button {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    /**
     * A negative attribute means the state must be absent, so this set matches a disabled button.
     */
    private static final int[] UNABLE = {-android.R.attr.state_enabled};
    private static final int[] NORMAL = {};

    private final GradientDrawable normal = new GradientDrawable();
    private final GradientDrawable pressed = new GradientDrawable();
    private final GradientDrawable unable = new GradientDrawable();
    private int strokeWidth;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The stroke is about 1dp in whole pixels and at least 1, so density 2.75 gives 2 px and
        // density 0.75 gives 1 px.
        strokeWidth = Math.max(1, (int) density);
        StateListDrawable background = new StateListDrawable();
        for (GradientDrawable d : new GradientDrawable[]{normal, pressed, unable}) {
            d.setCornerRadius(4 * density);
            d.setColor(Color.TRANSPARENT);
        }
        // The list uses the first matching set, so disabled is checked before pressed. The empty
        // NORMAL set matches everything, so it goes last.
        background.addState(UNABLE, unable);
        background.addState(PRESSED, pressed);
        background.addState(NORMAL, normal);
        setBackground(background);
    }

    public void setStateTextColor(int normalColor, int pressedColor, int unableColor) {
        // Uses the same order as the background, so a disabled button keeps its disabled text
        // colour even while pressed.
        setTextColor(new ColorStateList(new int[][]{UNABLE, PRESSED, NORMAL},
                new int[]{unableColor, pressedColor, normalColor}));
    }

    public void setStateBackgroundColor(int normalColor, int pressedColor, int unableColor) {
        normal.setColor(normalColor);
        pressed.setColor(pressedColor);
        unable.setColor(unableColor);
    }

    public void setStateStrokeColor(int normalColor, int pressedColor, int unableColor) {
        // The constructor sets no stroke, so the button has no border until this is called.
        normal.setStroke(strokeWidth, normalColor);
        pressed.setStroke(strokeWidth, pressedColor);
        unable.setStroke(strokeWidth, unableColor);
    }
}
