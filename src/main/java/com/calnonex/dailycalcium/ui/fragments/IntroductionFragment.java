/*
 * Hosts the introduction pager with its dots indicator, a get-started label and a next button, and
 * blocks moving past page 2 until the terms are accepted. pageIndex follows the selected page, and
 * agreeTerm is afterwards changed only by the EVENT_AGREE_TERM_CHANGED subscriber; together they
 * decide the allowed swipe direction and whether next advances. Event subscriptions are live from
 * viewCreate until onDestroyView, and two of them ask the adapter to switch to the login or
 * registration page. Construction goes through FragmentInjection, whose closure runs
 * initAroundBody to set both fields' starting values.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.libs.event.EventThread;
import com.calnonex.dailycalcium.libs.event.Subscribe;
import com.calnonex.dailycalcium.ui.adapters.IntroPagerAdapter;
import com.calnonex.dailycalcium.ui.custom.StopableViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IntroductionFragment extends BaseRiggerFragment {
    private static JoinPoint.StaticPart constructorStaticPart = null;

    @BindView(R.id.intro_view_pager)
    public StopableViewPager mViewPager;
    @BindView(R.id.worm_dots_indicator)
    public DotsIndicator mDotsIndicator;
    @BindView(R.id.txt_get_started)
    public TextView mTextGetStarted;
    @BindView(R.id.btn_next)
    public ImageButton mBtnNext;

    private IntroPagerAdapter mIntroPagerAdapter;
    /**
     * Page the next button advances from; set by onPageSelected and by the next button.
     */
    private int pageIndex;
    /**
     * Whether the terms were accepted; false until an EVENT_AGREE_TERM_CHANGED event says
     * otherwise.
     */
    private boolean agreeTerm;

    static {
        prepareStaticParts();
    }

    private static void prepareStaticParts() {
        Factory factory = new Factory("IntroductionFragment.java", IntroductionFragment.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.IntroductionFragment", "", "", ""), 34);
    }

    // Construction is routed through the fragment-rigger aspect.
    public IntroductionFragment() {
        try {
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.constructProcess(new IntroductionFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs as the constructor body through IntroductionFragmentInitClosure, so every new instance
     * starts on page 0 with terms not accepted.
     */
    static final void initAroundBody(IntroductionFragment fragment, JoinPoint joinPoint) {
        fragment.pageIndex = 0;
        fragment.agreeTerm = false;
    }

    /**
     * startPage is stored under START_PAGE and read back in init, where values above 3 take a
     * separate path.
     */
    public static IntroductionFragment newInstance(int startPage) {
        Bundle data = new Bundle();
        IntroductionFragment fragment = new IntroductionFragment();
        data.putInt("START_PAGE", startPage);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void viewCreate(View view, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so the subscribed handlers run only while the
        // view exists.
        Event.register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Event.unregister(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires the Bundle set by newInstance; a missing START_PAGE key gives page 0.
        int startPage = getArguments().getInt("START_PAGE", 0);

        mIntroPagerAdapter = new IntroPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mIntroPagerAdapter);
        mDotsIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept in step with swipes so the next button advances from the page actually
                // shown.
                pageIndex = position;

                // Example: page 0 shows get-started and next but hides the dots; page 1 hides
                // get-started and shows next and the dots.
                if (position != 0) {
                    mTextGetStarted.setVisibility(View.GONE);
                    mBtnNext.setVisibility(View.VISIBLE);
                    mDotsIndicator.setVisibility(View.VISIBLE);
                } else {
                    mTextGetStarted.setVisibility(View.VISIBLE);
                    mBtnNext.setVisibility(View.VISIBLE);
                    mDotsIndicator.setVisibility(View.GONE);
                }

                // On page 2 without accepted terms, swiping is limited to SwipeDirection.left; any
                // other page restores all directions.
                if (position == 2) {
                    if (!agreeTerm) {
                        mViewPager.setAllowedSwipeDirection(StopableViewPager.SwipeDirection.left);
                    } else {
                        mViewPager.setAllowedSwipeDirection(StopableViewPager.SwipeDirection.all);
                    }
                } else {
                    mViewPager.setAllowedSwipeDirection(StopableViewPager.SwipeDirection.all);
                }

                // Overrides the VISIBLE set above, so from page 3 on the next button is hidden.
                if (position >= 3) {
                    mBtnNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Set after the listener is added, so that it sees the start page.
        // Example: startPage 5 shows page 3, and after 10 ms on the main thread the adapter
        // switches that page to login.
        if (startPage > 3) {
            mViewPager.setCurrentItem(3);
            Event.runOnDelay(10L, EventThread.MAIN_THREAD, () -> mIntroPagerAdapter.switchToLoginFragment());
        } else {
            mViewPager.setCurrentItem(startPage);
        }

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 2 a tap does nothing until the terms are accepted; elsewhere it moves
                // one page on with animation. Example: pageIndex 1 becomes 2 and the pager scrolls
                // to page 2.
                if (pageIndex == 2) {
                    if (agreeTerm) {
                        // The pre-increment updates pageIndex before the scroll, and
                        // onPageSelected then sets it to the same value.
                        mViewPager.setCurrentItem(++pageIndex, true);
                    }
                } else {
                    mViewPager.setCurrentItem(++pageIndex, true);
                }
            }
        });
    }


    /**
     * Always answers true, with no other work here.
     */
    public boolean onRiggerBackPressed() {
        return true;
    }


    @Subscribe("EVENT_SWITCH_LOGIN_FRAGMENT")
    public void onRequestSwitchToLoginFragment() {
        // The adapter performs the switch; this handler only forwards the event.
        mIntroPagerAdapter.switchToLoginFragment();
    }


    @Subscribe("EVENT_SWITCH_REGISTRATION_FRAGMENT")
    public void onRequestSwitchToRegistrationFragment() {
        mIntroPagerAdapter.switchToRegistrationFragment();
    }


    @Subscribe("EVENT_AGREE_TERM_CHANGED")
    public void onAgreeTermStateChanged(Boolean agreed) {
        // Unboxing means a null payload would throw here. The swipe limit is applied at once,
        // whatever page is shown, not only on page 2.
        agreeTerm = agreed;
        if (!agreeTerm) {
            mViewPager.setAllowedSwipeDirection(StopableViewPager.SwipeDirection.left);
        } else {
            mViewPager.setAllowedSwipeDirection(StopableViewPager.SwipeDirection.all);
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_introduction;
    }

    /**
     * Throws the given Throwable unchanged; the return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
