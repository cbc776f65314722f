package com.calnonex.dailycalcium.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jkb.fragment.rigger.rigger.Rigger;

/**
 * Description: Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 获取布局文件ID
     *
     * @return layoutID
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * 初始化数据，在setContentView之后调用
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        init(savedInstanceState);
    }

    /**
     * The Rigger asks the top fragment's onRiggerBackPressed first, then pops it or finishes.
     */
    @Override
    public void onBackPressed() {
        Rigger.getRigger(this).onBackPressed();
    }
}
