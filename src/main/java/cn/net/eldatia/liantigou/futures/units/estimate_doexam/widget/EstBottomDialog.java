/*
 * Shows a selector built for a given exam id as a dialog pinned to the bottom of the screen, full
 * width and 420 dp tall. Every constructor stores the id and builds the selector's view as the
 * dialog content, so the styling setters, which all just forward to the selector, work any time
 * after construction. The static show methods build the dialog, attach an optional selection
 * listener, display it and return it in one call.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.user_address.utils.Dev;
import cn.net.eldatia.liantigou.futures.units.user_address.widget.OnAddressSelectedListener;

public class EstBottomDialog extends Dialog {
    /**
     * Assigned only in init, which every constructor calls, so the forwarding methods below always
     * find it set.
     */
    private EstExamSelector selector;
    /**
     * The exam whose stations the selector loads; the static show methods are given it.
     */
    String sid;

    public EstBottomDialog(Context context,String sid) {
        super(context, R.style.bottom_dialog);
        this.sid=sid;
        init(context,sid);
    }

    public EstBottomDialog(Context context,int themeResId,String sid) {
        super(context, themeResId);
        this.sid=sid;
        init(context,sid);
    }

    public EstBottomDialog(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener,String sid) {
        super(context, cancelable, cancelListener);
        this.sid=sid;
        init(context,sid);
    }

    /**
     * Window size and gravity are applied after setContentView so the content appears as a
     * full-width sheet at the bottom; the height is given in dp and converted to pixels for the
     * screen.
     */
    private void init(Context context,String sid) {
        selector = new EstExamSelector(context,sid);
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = Dev.dp2px(context, 420);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public static EstBottomDialog show(Context context, String sid) {
        return show(context, sid, null);
    }


    public static EstBottomDialog show(Context context, String sid, OnAddressSelectedListener listener) {
        // Uses the bottom_dialog style explicitly, the same style the two-argument constructor
        // applies.
        EstBottomDialog dialog = new EstBottomDialog(context,R.style.bottom_dialog,sid);
        // A null listener, as passed by show(Context, String), is handed to the selector unchanged.
        dialog.selector.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }


    /**
     * The callback is held by the selector; this dialog never calls it itself.
     */
    public void setDialogDismisListener(EstExamSelector.OnDialogCloseListener onDialogCloseListener) {
        selector.setOnDialogCloseListener(onDialogCloseListener);
    }

    public void setTextSelectedColor(int setTextSelectedColor) {
        selector.setTextSelectedColor(setTextSelectedColor);
    }

    public void setTextUnSelectedColor(int setTextUnSelectedColor) {
        selector.setTextUnSelectedColor(setTextUnSelectedColor);
    }

    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }

    public void setBackgroundColor(int colorId) {
        selector.setBackgroundColor(colorId);
    }

    public void setIndicatorBackgroundColor(int colorId) {
        selector.setIndicatorBackgroundColor(colorId);
    }

    /**
     * Overload taking a colour string instead of an int; handling of the string is left to the
     * selector.
     */
    public void setIndicatorBackgroundColor(String color) {
        selector.setIndicatorBackgroundColor(color);
    }
}
