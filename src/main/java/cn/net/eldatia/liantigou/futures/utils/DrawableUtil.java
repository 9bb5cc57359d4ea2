/*
 * Builds drawables in code: GradientDrawable dots and rounded rectangles, a one-colour tint, a
 * Bitmap wrapped with the app's resources, and a selected/normal colour list. The helpers keep no
 * state. Each call returns a new drawable, except tintDrawable, which works on the drawable it is
 * given.
 */
package cn.net.eldatia.liantigou.futures.utils;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.net.eldatia.liantigou.futures.SkbApp;

public class DrawableUtil {

    /**
     * A filled dot of the given radius.
     */
    public static Drawable genRoundDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // The size is the diameter, so a radius of 5 gives a 10 by 10 intrinsic size.
        drawable.setSize(radius * 2, radius * 2);
        return drawable;
    }

    /**
     * A rounded background with a fill and a stroke.
     */
    public static Drawable genRoundDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * A copy of the drawable painted in one colour.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate gives this drawable its own state, so the filter does not reach other drawables
        // sharing its constant state. It returns the same object, so the drawable passed in is
        // tinted too.
        Drawable tinted = drawable.mutate();
        // SRC_IN keeps the source alpha and replaces every colour with color. A grey icon with
        // transparent corners becomes a solid icon in that colour with the same transparent
        // corners.
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }

    public static Drawable generateDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable bitmap2drawable(Bitmap bitmap) {
        return new BitmapDrawable(SkbApp.getmContext().getResources(), bitmap);
    }

    /**
     * Text colours for tabs: selected, otherwise normal.
     */
    public static ColorStateList createColorStateListSelected(int normal, int selected) {
        // The first matching state set wins. The empty set matches every state, so it must stay
        // last or the selected colour would never show.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }
}
