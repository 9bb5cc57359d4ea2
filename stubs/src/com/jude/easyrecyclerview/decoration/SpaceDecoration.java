// Stand-in for the spacing decoration of com.jude.easyrecyclerview (served by no registry): a gap
// of the given pixels between rows. Written from the app's calls only.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space;
    }
}
