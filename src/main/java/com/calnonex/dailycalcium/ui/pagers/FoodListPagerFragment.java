/*
 * Page listing the foods of one category. The category ID comes from the arguments built by
 * newInstance; init reads it and fills the adapter from the database once. While the view exists
 * the page listens for EVENT_FOOD_LIST_NEED_UPDATE and redraws only when the event names its own
 * category, registering in init and unregistering in onDestroyView.
 */
package com.calnonex.dailycalcium.ui.pagers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.libs.event.Subscribe;
import com.calnonex.dailycalcium.ui.adapters.FoodIndexAdapter;

public class FoodListPagerFragment extends BaseRiggerFragment {
    private static final String KEY_POSITION = "position";
    private static final String KEY_CATEGORY_ID = "category_id";
    private int mCategoryIndex;
    private long mCategoryId;





    public static FoodListPagerFragment newInstance(int position, long categoryId) {

        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putLong(KEY_CATEGORY_ID, categoryId);
        FoodListPagerFragment fragment = new FoodListPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Event.register(this);
        mCategoryIndex = getArguments().getInt(KEY_POSITION);
        mCategoryId = getArguments().getLong(KEY_CATEGORY_ID);
        // The list is built after the ID is read because the database query uses mCategoryId.
        initRecyclerView();
    }

    @Override
    protected int getContentView() {
        return R.layout.pager_fragment_food_list;
    }

    @Override
    protected void viewCreate(View contentView, Bundle savedInstanceState) {

    }

    @BindView(R.id.food_list_recycler_view)
    public RecyclerView mFoodListRecycleView;
    private FoodIndexAdapter mFoodIndexAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with Event.register in init, so a destroyed view no longer receives update events.
        Event.unregister(this);
    }






    /**
     * init recycler view data is food list of category
     */
    public void initRecyclerView() {

        // A fixed size lets the RecyclerView skip resizing itself when its contents change.
        mFoodListRecycleView.setHasFixedSize(true);
        mFoodListRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

        mFoodIndexAdapter = new FoodIndexAdapter(mContext, R.layout.row_food);
        mFoodIndexAdapter.setBaseFragment(this);
        mFoodIndexAdapter.replace(Tokkor.get().DB.getFoodsByCategory(mCategoryId), false);

        mFoodListRecycleView.setAdapter(mFoodIndexAdapter);
    }

    @Subscribe("EVENT_FOOD_LIST_NEED_UPDATE")
    public void onFoodDataChanged(Integer categoryUpdated) {
        // The Integer is unboxed and widened to long for the comparison, e.g. an event carrying 3
        // refreshes only the page built with category ID 3; notifyDataSetChanged redraws the
        // adapter's current rows without querying the database again.
        if (mCategoryId == categoryUpdated) {
            mFoodIndexAdapter.notifyDataSetChanged();
        }
    }
}
