/*
 * Base fragment that turns a subclass layout into the fragment view and calls the subclass hooks
 * in a fixed order: viewCreate runs inside onCreateView after ButterKnife binding, and init runs
 * later in onViewCreated. When a subclass turns on lazy loading, inflation, binding and both hooks
 * are skipped, and a blank white container is returned instead. On API 21 and up it also sets move
 * and fade transitions. Toolbar and lookup helpers work on the stored content view and resources.
 */
package com.calnonex.dailycalcium.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.calnonex.dailycalcium.R;

/**
 * Description: Fragment基类
 */
@Puppet
public abstract class BaseRiggerFragment extends Fragment {

    /**
     * 获取布局文件ID
     *
     * @return layoutID
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * 初始化数据，这里在onViewCreated中调用，可在子类中重写
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 初始化View
     *
     * @param view               contentView
     * @param savedInstanceState Bundle
     */
    protected abstract void viewCreate(View view, Bundle savedInstanceState);


    /**
     * Set only on the non-lazy path of onCreateView, so findViewById and initToolbar need that
     * path to have run.
     */
    protected View mContentView;
    protected Context mContext;

    public BaseRiggerFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreate, whose transition inflation uses this
        // context, as does getLazyLoadInitView.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transitions are set only on API 21 and up, where the framework's transition inflater and
        // fade transition exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(mContext).inflateTransition(R.transition.basic_move));
            setSharedElementReturnTransition(TransitionInflater.from(mContext).inflateTransition(android.R.transition.fade));
            setEnterTransition(TransitionInflater.from(mContext).inflateTransition(android.R.transition.fade));
            setExitTransition(TransitionInflater.from(mContext).inflateTransition(android.R.transition.fade));
            setReturnTransition(TransitionInflater.from(mContext).inflateTransition(android.R.transition.fade));
            setReenterTransition(TransitionInflater.from(mContext).inflateTransition(android.R.transition.fade));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Lazy mode returns the placeholder right away, so mContentView stays unset and viewCreate
        // is not called.
        if (isLazyLoad()) {
            return getLazyLoadInitView();
        }
        mContentView = inflater.inflate(getContentView(), container, false);
        // Binding comes before viewCreate so the annotated view fields are filled when the
        // subclass starts using them.
        ButterKnife.bind(this, mContentView);
        viewCreate(mContentView, savedInstanceState);
        return mContentView;
    }

    protected ViewGroup getLazyLoadInitView() {
        // Blank white placeholder shown until the lazy content is loaded
        ConstraintLayout constraintLayout = new ConstraintLayout(mContext);
        constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        return constraintLayout;
    }

    /**
     * Subclasses return true to get the placeholder view and to skip both viewCreate and init.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same check as in onCreateView, so init never runs against the placeholder.
        if (!isLazyLoad()) {
            init(savedInstanceState);
        }
    }

    protected View findViewById(@IdRes int viewId) {
        return mContentView.findViewById(viewId);
    }

    /**
     * The host activity must be an AppCompatActivity or the casts fail. The toolbar becomes the
     * support action bar before getSupportActionBar is read, so the up flag applies to it. A resId
     * of 0 means no navigation icon. For example, color_purple with a non-zero resId gives a white
     * icon and a white title, while color_purple with resId 0 keeps the default title color.
     */
    protected Toolbar initToolbar(@IdRes int toolbarId, @StringRes int stringRes, @ColorRes int colorRes,
                                  boolean displayUp, int resId) {
        Toolbar toolbar = mContentView.findViewById(toolbarId);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(colorRes));
        toolbar.setTitle(stringRes);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(displayUp);
        if (resId != 0) {
            toolbar.setNavigationIcon(resId);
            // The white tint is applied only when an icon was set and the background is the purple
            // color.
            if (colorRes == R.color.color_purple) {
                toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);
                toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
            }
        }
        return toolbar;
    }

    /**
     * Resolves the color with a null theme, so theme attributes are not applied.
     */
    protected int getColor(int colorId) {
        return ResourcesCompat.getColor(getResources(), colorId, null);
    }

    protected Drawable getDrawable(int icId) {
        return ResourcesCompat.getDrawable(getResources(), icId, null);
    }

}
