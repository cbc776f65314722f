/*
 * Onboarding page with two images sized from the page's measured width. init adds a one-time
 * pre-draw listener on the content view, since that width is only known after layout has run; the
 * listener then sets both images' layout params from it using the same rule.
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

public class GetStartPagerFragment extends BaseRiggerFragment {
    private static final String KEY_POSITION = "position";

    @BindView(R.id.img_)
    public ImageView imgTop;


    @BindView(R.id.img_3)
    public ImageView imgBottom;

    public static GetStartPagerFragment newInstance(int position) {
        GetStartPagerFragment f = new GetStartPagerFragment();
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
                // Removing the listener first makes the resize run once; otherwise each later
                // pre-draw would recompute and reset the params.
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Size images from the parent's measured width: 1.3x wide, height by the image's aspect ratio
                float ratio = (float) imgTop.getDrawable().getIntrinsicHeight() / imgTop.getDrawable().getIntrinsicWidth();
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imgTop.getLayoutParams();
                // Example: a page 1000 wide and a 400x200 drawable give ratio 0.5, so width 1300
                // and height 500; height follows the page width, not the widened image width.
                lp.width = (int) (mContentView.getMeasuredWidth() * 1.3f);
                lp.height = (int) (mContentView.getMeasuredWidth() * ratio);
                imgTop.setLayoutParams(lp);

                ratio = (float) imgBottom.getDrawable().getIntrinsicHeight() / imgBottom.getDrawable().getIntrinsicWidth();
                lp = (ConstraintLayout.LayoutParams) imgBottom.getLayoutParams();
                lp.width = (int) (mContentView.getMeasuredWidth() * 1.3f);
                lp.height = (int) (mContentView.getMeasuredWidth() * ratio);
                imgBottom.setLayoutParams(lp);

                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.pager_fragment_get_started;
    }

    @Override
    protected void viewCreate(View contentView, Bundle savedInstanceState) {

    }
}
