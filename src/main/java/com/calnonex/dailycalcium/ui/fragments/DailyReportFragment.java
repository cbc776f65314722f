/*
 * Shows today's calcium report, read from the shared Tokkor.get().todayReport. The screen has a
 * two-slice pie chart of intake against the missing or excess amount, figures for those amounts,
 * the check date and a list of the day's foods. init turns on the options menu, sets up the
 * toolbar and fills the chart and the list, so the bound views must exist by then. viewCreate
 * registers the fragment for events and onDestroyView unregisters it, and in between
 * EVENT_FOOD_DATA_CHANGED redraws the chart. The toolbar home item sends EVENT_BACK_PRESS.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.libs.event.Subscribe;
import com.calnonex.dailycalcium.ui.adapters.SelectedFoodsRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DailyReportFragment extends BaseRiggerFragment {

//region MEMBERS

	private static JoinPoint.StaticPart constructorStaticPart = null;

	// region Binding Components
	@BindView(R.id.txt_performance_message)         public TextView txtPerformanceMessage;
	@BindView(R.id.txt_performance_fact)            public TextView txtPerformanceFact;
	@BindView(R.id.txt_current_intake_amount)       public TextView mCurrentIntakeAmount;
	@BindView(R.id.txt_additional_calcium_amount)   public TextView mAdditionalCalciumAmount;
	@BindView(R.id.txt_additional_calcium_need)     public TextView mTextAdditionCalcium;
	@BindView(R.id.selected_foods_recycler_view)    public RecyclerView mRecycleView;
	@BindView(R.id.txt_required_calcium)            public TextView mUserCalcium;
	@BindView(R.id.txt_checked_on)                  public TextView mCheckedOn;
	@BindView(R.id.daily_chart)                     public PieChart mDailyChart;
	// endregion
	
	// Recycleview
	private SelectedFoodsRecycleAdapter mSelectedFoodsRecycleAdapter;

	static {
		// The static part must exist before the constructor passes it to Factory.makeJP.
		prepareStaticParts();
	}

	private static void prepareStaticParts() {
		Factory factory = new Factory("DailyReportFragment.java", DailyReportFragment.class);
		constructorStaticPart = factory.makeSJP("constructor-execution",
				factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.DailyReportFragment", "", "", ""),
				28);
	}

	// the constructor body runs through the FragmentInjection aspect
	public DailyReportFragment() {
		try {
			JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
			FragmentInjection injection = FragmentInjection.aspectOf();
			Object[] state = {this, joinPoint};
			injection.constructProcess(new DailyReportFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * DailyReportFragmentInitClosure.run calls this with the fragment and join point held in its
	 * state array.
	 */
	static final void initAroundBody(DailyReportFragment fragment, JoinPoint joinPoint) {
	}

	/**
	 * Erasure makes the cast to T a no-op, so the original Throwable is rethrown as is.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

//endregion

//region OVERRIDDEN METHODS

	@Override
	protected int getContentView() {
		return R.layout.fragment_daily_report;
	}

//endregion

//region LIFECYCLE

	@Override
	protected void init(Bundle savedInstanceState) {
		// Without this flag the fragment would not receive onOptionsItemSelected for the toolbar's
		// home item.
		setHasOptionsMenu(true);

		initToolbar(R.id.toolbar_daily_report, R.string.toolbar_daily_report,
				R.color.color_purple, true, R.drawable.ic_left_arrow);
		initChart();
		initRecyclerView();
	}

	@Override
	protected void viewCreate(View view, Bundle savedInstanceState) {
		// From here on, onFoodDataChanged is called when EVENT_FOOD_DATA_CHANGED is triggered.
		Event.register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This pairs with the register in viewCreate, so onFoodDataChanged is not called once the
		// view is gone.
		Event.unregister(this);
	}

//endregion

//region PUBLIC METHODS
	public static DailyReportFragment newInstance() {

		Bundle args = new Bundle();

		DailyReportFragment fragment = new DailyReportFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public void initChart() {
		boolean isOverload = false;
		int additionalCalciumNeed = 0;
		// The comparison is strict. For example, intake 1300 against 1000 required gives an
		// overload of 300. Intake 700 gives 300 still needed, and equal values give a need of 0
		// with no overload, so additionalCalciumNeed is never negative.
		if (Tokkor.get().todayReport.userCalcium > Tokkor.get().todayReport.requiredCalcium) {

			isOverload = true;
			additionalCalciumNeed = Tokkor.get().todayReport.userCalcium - Tokkor.get().todayReport.requiredCalcium;
		} else {
			additionalCalciumNeed = Tokkor.get().todayReport.requiredCalcium - Tokkor.get().todayReport.userCalcium;
			isOverload = false;
		}

		if(isOverload) {
			mCurrentIntakeAmount.setText(Html.fromHtml(Tokkor.get().todayReport.userCalcium + " mg"));
			mCurrentIntakeAmount.setBackgroundResource(R.drawable.bg_yellow_r50);
			mAdditionalCalciumAmount.setText(Html.fromHtml(additionalCalciumNeed + " mg"));
			// The second figure's background matches the pie colour used for the same amount: pink
			// for an excess here, purple for a shortfall below.
			mAdditionalCalciumAmount.setBackgroundResource(R.drawable.bg_pink_r50);
			mTextAdditionCalcium.setText(getString(R.string.your_overload_calcium));
		}
		else {
			mCurrentIntakeAmount.setText(Html.fromHtml(Tokkor.get().todayReport.userCalcium + " mg"));
			mCurrentIntakeAmount.setBackgroundResource(R.drawable.bg_yellow_r50);
			mAdditionalCalciumAmount.setText(Html.fromHtml(additionalCalciumNeed + " mg"));
			mAdditionalCalciumAmount.setBackgroundResource(R.drawable.bg_purple_r50);
			mTextAdditionCalcium.setText(getString(R.string.your_additional_calcium_need));
		}

		///init pieChart data
		List<PieEntry> dataEntries = new ArrayList<>();
		if(isOverload) {
			// In an overload the excess is the first entry and the full intake the second. For
			// intake 1300 against 1000 the slices are 300 and 1300. In both branches the intake
			// slice gets yellow, since colours are applied in entry order.
			dataEntries.add(new PieEntry(additionalCalciumNeed, "User"));
			dataEntries.add(new PieEntry(Tokkor.get().todayReport.userCalcium, "Left"));
		}
		else {
			dataEntries.add(new PieEntry(Tokkor.get().todayReport.userCalcium, "User"));
			dataEntries.add(new PieEntry(additionalCalciumNeed, "Left"));
		}

		///init pieDataSet
		PieDataSet dataSet = new PieDataSet(dataEntries,"Daily Calcium");
		// This setColors overload treats the ints as colour resource ids and resolves them through
		// mContext, so mContext must be non-null here.
		if(isOverload)
			dataSet.setColors(new int[] {R.color.color_pink, R.color.color_yellow}, mContext);
		else
			dataSet.setColors(new int[] {R.color.color_yellow, R.color.color_purple}, mContext);
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(6f);

		///init pieData from pieDataSet ( Pie Entry + Pie DataSet )
		PieData data = new PieData(dataSet);
		// Numeric values are hidden on the slices because the amounts are shown in the text views.
		data.setDrawValues(false);

		///init pie chart
		mDailyChart.setData(data);
		mDailyChart.getLegend().setEnabled(false);
		mDailyChart.setDescription(null);
		// The hole takes 84 percent of the radius, which leaves a thin ring.
		mDailyChart.setHoleRadius(84);
		mDailyChart.setDrawEntryLabels(false);
		mDailyChart.setTouchEnabled(false);
		mDailyChart.setRotationEnabled(false);
		mDailyChart.animateX(2000, Easing.EasingOption.EaseInOutCubic);
		// Highlights the entry at index 1 of data set 0 without notifying a selection listener.
		// With the 6f selection shift, the second slice is drawn pushed outward.
		mDailyChart.highlightValue(1f, 0, false);
		mDailyChart.invalidate();

		/// Initial user Calcium
		mUserCalcium.setText("" + Tokkor.get().todayReport.userCalcium);
		// reportDate is appended as it is stored, after a space.
		mCheckedOn.setText(getString(R.string.daily_chart_checked_on) + " " + Tokkor.get().todayReport.reportDate);
	}

	public void initRecyclerView() {
		mRecycleView.setHasFixedSize(true);
		mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

		// setting Recycle View
		mSelectedFoodsRecycleAdapter = new SelectedFoodsRecycleAdapter(mContext, R.layout.row_selected_foods);
		// The food list is loaded into the adapter only here. onFoodDataChanged redraws the chart,
		// but it does not refresh this list.
		mSelectedFoodsRecycleAdapter.replace(Tokkor.get().todayReport.foodDataList, false);
		mRecycleView.setAdapter(mSelectedFoodsRecycleAdapter);
	}

//endregion

//region IMPLEMENTED METHODS

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				// Returning true consumes the home click, so the superclass never sees it.
				Event.trigger("EVENT_BACK_PRESS");
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

//endregion

//region P2P Event handlers

	@Subscribe("EVENT_FOOD_DATA_CHANGED")
	public void onFoodDataChanged() {
		// The chart and figures are rebuilt from the current todayReport and the pie animation
		// plays again.
		initChart();
	}

//endregion
}
