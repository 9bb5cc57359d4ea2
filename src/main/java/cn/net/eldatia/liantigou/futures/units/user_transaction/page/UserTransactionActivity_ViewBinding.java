/*
 * Connects the transaction screen's layout to its activity by finding and type-checking 46 views.
 * They cover the top bar, the transaction list, the amount entry, two payment-method rows, the pay
 * and buy buttons, an explanation block and an address area. Six of them (the back area, both
 * payment rows, both buttons and the address area) forward taps to the activity's single onClick,
 * which receives the tapped view. The constructor throws on the first id that is missing from the
 * tree or bound to the wrong class, including the custom StateButton, MaterialEditText and
 * EasyRecyclerView types. unbind undoes every assignment, detaches the six listeners and refuses
 * to run a second time.
 */
package cn.net.eldatia.liantigou.futures.units.user_transaction.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;
import cn.net.eldatia.liantigou.futures.widgets.edittext.MaterialEditText;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserTransactionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null so that a repeat call can be rejected.
   */
  private UserTransactionActivity target;

  /**
   * Each of these six references mirrors a clickable activity field, so its listener can still be
   * removed once those fields are null.
   */
  private View llTopbarLeftView;
  private View llAlipayView;
  private View llWxView;
  private View btnPayView;
  private View btnBuyView;
  private View llAreaAddressView;

  @UiThread
  public UserTransactionActivity_ViewBinding(UserTransactionActivity target) {
    // Resolves ids against the window's decor view, which holds the layout's views only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTransactionActivity_ViewBinding(final UserTransactionActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // The description names both the field and onClick, so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    // The two middle-type rows and the middle frame get no listener here, so taps on them do not
    // reach onClick through this binding.
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tvTransactionTitle = Utils.findRequiredViewAsType(source, R.id.tv_transaction_title, "field 'tvTransactionTitle'", TextView.class);
    // Checked against EasyRecyclerView, so the layout must declare that class or a subclass at
    // this id; a plain RecyclerView fails the check and throws.
    target.ervTransaction = Utils.findRequiredViewAsType(source, R.id.erv_transaction, "field 'ervTransaction'", EasyRecyclerView.class);
    target.llAreaTransaction = Utils.findRequiredViewAsType(source, R.id.ll_area_transaction, "field 'llAreaTransaction'", LinearLayout.class);
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'tvPaymentTitle'", TextView.class);
    target.tvAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_unit, "field 'tvAmountUnit'", TextView.class);
    // The field name and the id differ; only the id ties the field to the layout, so renaming the
    // layout entry means changing this id.
    target.etAmountDefault = Utils.findRequiredViewAsType(source, R.id.met_amount_default, "field 'etAmountDefault'", MaterialEditText.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.tvPaymentTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_payment_title2, "field 'tvPaymentTitle2'", TextView.class);
    target.ivAlipayLeft = Utils.findRequiredViewAsType(source, R.id.iv_alipay_left, "field 'ivAlipayLeft'", ImageView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.ivAlipayRight = Utils.findRequiredViewAsType(source, R.id.iv_alipay_right, "field 'ivAlipayRight'", ImageView.class);
    // The listener sits on the payment-method row itself, so taps on its non-clickable children
    // are handled by the row and arrive as the row view.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayView = view;
    // The debounce covers all such listeners, so after a click on one payment row, a tap on the
    // other row before the main thread runs the posted reset is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
    target.ivWxLeft = Utils.findRequiredViewAsType(source, R.id.iv_wx_left, "field 'ivWxLeft'", ImageView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.ivWxRight = Utils.findRequiredViewAsType(source, R.id.iv_wx_right, "field 'ivWxRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // underline4 is looked up before underline3; the order only decides which missing id is
    // reported first.
    target.underline4 = Utils.findRequiredView(source, R.id.underline4, "field 'underline4'");
    target.underline3 = Utils.findRequiredView(source, R.id.underline3, "field 'underline3'");
    target.llAreaPaymentOap = Utils.findRequiredViewAsType(source, R.id.ll_area_payment_oap, "field 'llAreaPaymentOap'", LinearLayout.class);
    // Both buttons are checked as StateButton, so a layout with a stock Button at btn_pay or
    // btn_buy makes this throw.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", StateButton.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Pay and buy share onClick with the payment rows and the address area, so the handler
        // must branch on the view it is given.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", StateButton.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAreaBtn = Utils.findRequiredViewAsType(source, R.id.ll_area_btn, "field 'llAreaBtn'", LinearLayout.class);
    target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'tvExplainTitle'", TextView.class);
    target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_explain_content, "field 'tvExplainContent'", TextView.class);
    target.llAreaExplain = Utils.findRequiredViewAsType(source, R.id.ll_area_explain, "field 'llAreaExplain'", LinearLayout.class);
    target.activityUserTranscation = Utils.findRequiredViewAsType(source, R.id.activity_user_transcation, "field 'activityUserTranscation'", LinearLayout.class);
    target.tvAmountDefault = Utils.findRequiredViewAsType(source, R.id.tv_amount_default, "field 'tvAmountDefault'", TextView.class);
    target.tvUserNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_user_name_phone, "field 'tvUserNamePhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.ivAddressBack = Utils.findRequiredViewAsType(source, R.id.iv_address_back, "field 'ivAddressBack'", ImageView.class);
    // Every lookup searches from source, so the order of these statements does not have to follow
    // the layout's nesting.
    view = Utils.findRequiredView(source, R.id.ll_area_address, "field 'llAreaAddress' and method 'onClick'");
    target.llAreaAddress = Utils.castView(view, R.id.ll_area_address, "field 'llAreaAddress'", LinearLayout.class);
    llAreaAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAreatitle = Utils.findRequiredViewAsType(source, R.id.tv_areatitle, "field 'tvAreatitle'", TextView.class);
    // Final lookup; reaching the end means every id was found with the expected type.
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTransactionActivity target = this.target;
    // A second call throws here instead of silently repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above sees null on any later call.
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.llMiddleType1 = null;
    target.llMiddleType2 = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.tvTransactionTitle = null;
    // Only the activity's reference is cleared; the list view itself, with its adapter and data,
    // is not changed by this line.
    target.ervTransaction = null;
    target.llAreaTransaction = null;
    target.tvPaymentTitle = null;
    target.tvAmountUnit = null;
    target.etAmountDefault = null;
    target.underline = null;
    target.tvPaymentTitle2 = null;
    target.ivAlipayLeft = null;
    target.tvAlipay = null;
    target.ivAlipayRight = null;
    target.llAlipay = null;
    target.underline2 = null;
    target.ivWxLeft = null;
    target.tvWx = null;
    target.ivWxRight = null;
    target.llWx = null;
    target.underline4 = null;
    target.underline3 = null;
    target.llAreaPaymentOap = null;
    target.btnPay = null;
    target.btnBuy = null;
    target.llAreaBtn = null;
    target.tvExplainTitle = null;
    target.tvExplainContent = null;
    target.llAreaExplain = null;
    target.activityUserTranscation = null;
    target.tvAmountDefault = null;
    target.tvUserNamePhone = null;
    target.tvUserAddress = null;
    target.ivAddressBack = null;
    target.llAreaAddress = null;
    target.tvAreatitle = null;
    target.ivAddress = null;

    // Removal goes through the saved views, because the matching activity fields, such as llAlipay
    // and btnPay, were nulled above.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    // Last listener removed; after this the binding holds no reference to any view or to the
    // activity.
    llAreaAddressView.setOnClickListener(null);
    llAreaAddressView = null;
  }
}
