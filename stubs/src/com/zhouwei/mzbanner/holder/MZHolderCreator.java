// Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator (banner library served by no registry):
// makes one page holder for the app's own units.home.widght.MZBannerView.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
