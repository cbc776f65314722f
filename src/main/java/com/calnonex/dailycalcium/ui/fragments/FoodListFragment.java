/*
 * Food catalogue screen with one tab per category, a live search over food names, and a bottom bar
 * that shows today's calcium total. init sets up the pager, the search pipeline and the buttons,
 * and viewCreate registers for events so that EVENT_FOOD_DATA_CHANGED, fired by
 * FoodDetailsFragment after each change, refreshes the bar. Typing feeds a relay whose debounced
 * queries hit the database off the main thread and fill the search adapter. onDestroyView
 * unregisters the events and disposes the search subscription.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.libs.event.EventThread;
import com.calnonex.dailycalcium.libs.event.Subscribe;
import com.calnonex.dailycalcium.ui.adapters.FoodIndexAdapter;
import com.calnonex.dailycalcium.ui.adapters.FoodListPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FoodListFragment extends BaseRiggerFragment {
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.btn_back)
    public ImageView btnBack;
    @BindView(R.id.et_search)
    public EditText searchBar;
    @BindView(R.id.search_result_view)
    public RecyclerView searchResultView;
    @BindView(R.id.btn_view_daily_report)
    public Button btnViewDailyReport;
    @BindView(R.id.bottom_bar)
    public View bottomBar;
    @BindView(R.id.btn_clear_text)
    public TextView btnClearText;
    @BindView(R.id.btn_clear_img)
    public ImageView btnClearImg;
    /**
     * Typed search text is pushed in here and consumed by the debounced subscription made in init.
     */
    PublishRelay<String> searchRelay;
    private Disposable searchSubscription;
    public FoodIndexAdapter searchResultAdapter;
    /**
     * Read from the arguments and used as the first pager position.
     */
    private long mInitialCategoryId;
    private FoodListPagerAdapter mFoodAdapter;

    public FoodListFragment() {
    }

    public static FoodListFragment newInstance(long categoryId) {
        Bundle args = new Bundle();
        FoodListFragment fragment = new FoodListFragment();
        fragment.setArguments(args);
        args.putLong("initial_category_id", categoryId);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void viewCreate(View view, Bundle savedInstanceState) {
        Event.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Event.unregister(this);
        // The search subscription is created in init, and disposing it here stops results from
        // reaching the adapter once the view is gone.
        searchSubscription.dispose();
    }

    /**
     * Empties today's report, refreshes the bottom bar, asks the visible category page to refresh
     * and saves the report.
     */
    private void clearAll() {

        Tokkor.get().todayReport.foodDataList.clear();
        Tokkor.get().todayReport.userCalcium = 0;
        onFoodDataChanged();
        // The current pager position is used as an index into the category list to find the id of
        // the visible page.
        Event.trigger("EVENT_FOOD_LIST_NEED_UPDATE",
                (int) Tokkor.get().DB.getFoodCategories().get(mViewPager.getCurrentItem()).getId()
        );
        Tokkor.saveTodayReport();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        this.initTabLayout();
        this.mFoodAdapter = new FoodListPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mFoodAdapter);

        mInitialCategoryId = getArguments().getLong("initial_category_id");
        // The category id is used directly as the pager position.
        mViewPager.setCurrentItem((int) mInitialCategoryId);


        btnViewDailyReport.setOnClickListener(view -> Rigger.getRigger(FoodListFragment.this)
                .startFragment(DailyReportFragment.newInstance()));

        btnClearImg.setOnClickListener(view -> clearAll());

        btnClearText.setOnClickListener(view -> clearAll());

        searchRelay = PublishRelay.create();
        // The 300 ms debounce waits for a pause in typing. A repeated query runs again, as the
        // results may have been cleared in between, and switchMap drops an older query's results
        // once a newer one arrives. Results reach the adapter on the main thread. The subscription
        // lasts as long as the view.
        searchSubscription = searchRelay
                .debounce(300, TimeUnit.MILLISECONDS)
                .switchMap(query -> Observable.just(Tokkor.get().DB.getFoodsByName(query)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    // The adapter is created further down in init, and results only arrive after
                    // the user types, by which point it already exists.
                    searchResultAdapter.replace(results, true);
                }, Throwable::printStackTrace);

        searchResultView.setLayoutManager(new LinearLayoutManager(mContext));
        searchResultView.setHasFixedSize(true);
        searchResultAdapter = new FoodIndexAdapter(mContext, R.layout.row_food);
        searchResultAdapter.setBaseFragment(this);
        searchResultView.setAdapter(searchResultAdapter);

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides and empties the results without sending an empty query
                // to the relay.
                if (s.length() == 0) {
                    searchResultView.setVisibility(View.GONE);
                    searchResultAdapter.clear(true);
                } else {
                    searchResultView.setVisibility(View.VISIBLE);
                    searchRelay.accept(s.toString());
                }
            }
        });

        btnBack.setOnClickListener(v -> {
            Event.trigger("EVENT_BACK_PRESS");
        });

        // Applies the same bottom bar logic as onFoodDataChanged on the main thread after a 10 ms
        // delay.
        Event.runOnDelay(10, EventThread.MAIN_THREAD, () -> {
            if (Tokkor.get().todayReport.foodDataList.size() == 0)
                bottomBar.setVisibility(View.GONE);
            else {
                bottomBar.setVisibility(View.VISIBLE);
                this.btnViewDailyReport.setText(getString(R.string.total) + ": " + getTotalCal() + "mg - " + getString(R.string.tap_for_detail));
            }
        });
    }

    protected int getTotalCal() {
        // The total comes from the in-memory report, which FoodDetailsFragment updates before it
        // fires its events.
        return Tokkor.get().todayReport.userCalcium;
    }

    public void initTabLayout() {
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps the tab indicator in step with swipes on the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    /**
     * Runs on EVENT_FOOD_DATA_CHANGED and is also called directly by clearAll. An empty report
     * hides the bar, otherwise the bar shows the total in mg.
     */
    @Subscribe("EVENT_FOOD_DATA_CHANGED")
    public void onFoodDataChanged() {
        if (Tokkor.get().todayReport.foodDataList.size() == 0)
            bottomBar.setVisibility(View.GONE);
        else {
            bottomBar.setVisibility(View.VISIBLE);
            this.btnViewDailyReport.setText(getString(R.string.total) + ": " + getTotalCal() + "mg - " + getString(R.string.tap_for_detail));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_food_list;
    }

}
