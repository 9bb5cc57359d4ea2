/*
 * Row adapter for the payment page's list of bought items, built on easyrecyclerview's
 * RecyclerArrayAdapter. The page adds JSON objects to it, and each holder made in
 * OnCreateViewHolder fills a name and an amount text view from the item's "name" and "amount".
 */
package cn.net.eldatia.liantigou.futures.units.user_transaction.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The rows of what is bought: each item's name and its amount after the currency sign.
 */
public class TransactionItemAdapter extends RecyclerArrayAdapter<JSONObject> {
    private final String currency;

    public TransactionItemAdapter(Context context, String currency) {
        super(context);
        // A null currency becomes empty, so the amount shows with no prefix instead of "null" in
        // front. A currency of "$" with amount "12.5" gives "$12.5".
        this.currency = currency == null ? "" : currency;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<JSONObject>(parent, R.layout.item_transaction) {
            // The views are looked up once per holder. setData runs again with another item each
            // time the holder is reused, so colours and sizes are reapplied on every bind.
            private final TextView tvName = $(R.id.tv_name);
            private final TextView tvAmount = $(R.id.tv_amount);

            @Override
            public void setData(JSONObject item) {
                tvName.setText(item.getString("name"));
                tvName.setTextColor(Style.gray1);
                tvName.setTextSize(SkbApp.style.fontsize(30, false));
                tvAmount.setText(currency + item.getString("amount"));
                tvAmount.setTextColor(Style.themeA1);
                tvAmount.setTextSize(SkbApp.style.fontsize(30, false));
            }
        };
    }
}
