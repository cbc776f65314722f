/*
 * Drives a signed-in user's food list screen through taps on rows, the plus and minus buttons, and
 * search text. It then checks both the views and the shared Tokkor todayReport. Each test starts
 * by signing in and opening home row 1. The open helper taps a named row and checks that the
 * details fragment came to the top. After Add, Update or Remove, the tests wait for the list
 * fragment to be on top again before reading the report.
 */
package com.calnonex.dailycalcium;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.ui.fragments.FoodDetailsFragment;
import com.calnonex.dailycalcium.ui.fragments.FoodListFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A category's foods: quick add, clearing, search, and food details. */
public class FoodsTest extends SignedInTest {
    /**
     * The food list opened by start(), read by open() and page() in every test.
     */
    private FoodListFragment list;

    @Before
    public void start() {
        signIn();
        list = openCategory(1);
    }

    /**
     * Today's entries read straight from the shared Tokkor report, which the screens change.
     */
    private static List<ModelDailyReport.FoodData> report() {
        return Tokkor.get().todayReport.foodDataList;
    }

    /**
     * Fails at once if the tap did not open the details screen, so later taps never hit the wrong
     * views.
     */
    private void open(String food) {
        row(page(list), food).performClick();
        idle();
        assertTrue(top() instanceof FoodDetailsFragment);
    }

    /** The Fish tab's foods; "+" twice gives 200 and the total; clear all empties the day. */
    @Test
    public void quickAddAndClear() {
        // Home row 1 opens the pager at item 1.
        assertEquals(1, list.mViewPager.getCurrentItem());
        assertEquals("Fish", list.mTabLayout.getTabAt(list.mTabLayout.getSelectedTabPosition()).getText().toString());
        RecyclerView foods = page(list);
        assertEquals(Arrays.asList("Hilsa", "Mola Fish", "Salmon", "Sardine", "Shrimp"), rows(foods, R.id.txt_food_name));
        // The bottom bar is hidden while today's report holds no food.
        assertEquals(View.GONE, list.bottomBar.getVisibility());

        View add = row(foods, "Salmon").findViewById(R.id.ic_add);
        add.performClick();
        add.performClick();
        // Waits because the total label updates later. 554 mg for the 200 amount means Salmon
        // counts 277 mg per 100.
        waitFor(() -> list.btnViewDailyReport.getText().toString().equals("Total: 554mg - tap for details"));
        assertEquals(View.VISIBLE, list.bottomBar.getVisibility());
        // Both taps land on one entry whose amount grows, not on two rows.
        assertEquals(1, report().size());
        assertEquals(200, report().get(0).amount);

        list.btnClearText.performClick();
        idle();
        assertTrue(report().isEmpty());
        assertEquals(0, Tokkor.get().todayReport.userCalcium);
        assertEquals(View.GONE, list.bottomBar.getVisibility());
    }

    /** The search lists foods by English and by Bangla name prefix, and again when retyped after clearing. */
    @Test
    public void searchByName() {
        list.searchBar.setText("Sa");
        // Waits for both the adapter count and the laid-out children, because rows() reads only
        // children that are shown.
        waitFor(() -> list.searchResultAdapter.getItemCount() == 2 && list.searchResultView.getChildCount() == 2);
        assertEquals(Arrays.asList("Salmon", "Sardine"), rows(list.searchResultView, R.id.txt_food_name));
        // Clearing the text hides the results at once, with no wait.
        list.searchBar.setText("");
        assertEquals(View.GONE, list.searchResultView.getVisibility());
        list.searchBar.setText("Sa");
        waitFor(() -> list.searchResultAdapter.getItemCount() == 2 && list.searchResultView.getChildCount() == 2);
        // A Bangla prefix matches through the Bangla name, while the rows still show English
        // names.
        list.searchBar.setText("কাঠ");
        waitFor(() -> list.searchResultAdapter.getItemCount() == 1 && list.searchResultView.getChildCount() == 1);
        assertEquals(Arrays.asList("Almonds"), rows(list.searchResultView, R.id.txt_food_name));
    }

    /** Add at 150 (1.5 x 382 mg), update to 100 without double count, remove at 0, refuse 0 for a new food. */
    @Test
    public void detailsAddUpdateRemove() {
        open("Sardine");
        // The details screen starts at 50 and each plus adds 50, so two taps give 150.
        assertEquals("50", text(R.id.intake_amount));
        tap(R.id.btn_plus);
        tap(R.id.btn_plus);
        assertEquals("150", text(R.id.intake_amount));
        tap(R.id.btn_add);
        waitFor(() -> top() == list);
        assertEquals(150, report().get(0).amount);
        // The 573 for 150 also becomes the day's userCalcium below.
        assertEquals(573f, report().get(0).calcium, 0.01);
        assertEquals(573, Tokkor.get().todayReport.userCalcium);

        // Reopening a food already in the report starts from its saved amount and labels the
        // button Update.
        open("Sardine");
        assertEquals("150", text(R.id.intake_amount));
        assertEquals("Update", text(R.id.btn_add));
        tap(R.id.btn_minus);
        tap(R.id.btn_add);
        waitFor(() -> top() == list);
        // Update replaces the entry: one row, and the total drops to 382 rather than 573 + 382.
        assertEquals(1, report().size());
        assertEquals(100, report().get(0).amount);
        assertEquals(382, Tokkor.get().todayReport.userCalcium);

        open("Sardine");
        // From 100, two minus taps reach 0, which turns the button into Remove.
        tap(R.id.btn_minus);
        tap(R.id.btn_minus);
        assertEquals("0", text(R.id.intake_amount));
        assertEquals("Remove", text(R.id.btn_add));
        tap(R.id.btn_add);
        waitFor(() -> top() == list);
        assertTrue(report().isEmpty());
        assertEquals(0, Tokkor.get().todayReport.userCalcium);

        // For a food not yet in the report, one minus from 50 reaches 0 but the button stays Add.
        // Add at 0 shows an error dialog, adds nothing and keeps the details screen open.
        open("Salmon");
        tap(R.id.btn_minus);
        assertEquals("Add", text(R.id.btn_add));
        tap(R.id.btn_add);
        assertEquals(app().getString(R.string.err_amount_need_greater_than_zero), dialogText());
        assertTrue(report().isEmpty());
        assertSame(FoodDetailsFragment.class, top().getClass());
    }
}
