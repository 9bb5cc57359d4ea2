package cn.net.eldatia.liantigou.futures.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text input of the login and payment forms (phone, password, amount).
 */
public class MaterialEditText extends EditText {

    /**
     * Only the two-argument constructor used when inflating from a layout is provided.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
