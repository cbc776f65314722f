/*
 * Intro page whose single bottom image is sized from the page's measured width by a pre-draw
 * listener, using the same rule as the get-started page. The listener is added in init and removed
 * as soon as it first fires.
 */
package com.calnonex.dailycalcium.ui.pagers;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;

public class IntroPagerFragment extends BaseRiggerFragment {
    private static final String KEY_POSITION = "position";

    @BindView(R.id.img_3)
    public ImageView imgBottom;

    public static IntroPagerFragment newInstance(int position) {
        IntroPagerFragment f = new IntroPagerFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removed before resizing so the computation runs only on the first pre-draw, when
                // the width is already measured.
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Size image from the parent's measured width: 1.3x wide, height by the image's aspect ratio
                float ratio = (float) imgBottom.getDrawable().getIntrinsicHeight() / imgBottom.getDrawable().getIntrinsicWidth();
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imgBottom.getLayoutParams();
                // With a page 720 wide and a 300x150 drawable, ratio is 0.5, giving width 936 and
                // height 360.
                lp.width = (int) (mContentView.getMeasuredWidth() * 1.3f);
                lp.height = (int) (mContentView.getMeasuredWidth() * ratio);
                imgBottom.setLayoutParams(lp);

                return true;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.pager_fragment_intro;
    }

    @Override
    protected void viewCreate(View contentView, Bundle savedInstanceState) {

    }
}
