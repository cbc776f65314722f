/*
 * Checks the daily report screen after two fish are quick-added from the Fish tab. assertFigures
 * compares, in one call, the intake labels, the difference badge, its caption string and the two
 * pie slices with expected numbers.
 */
package com.calnonex.dailycalcium;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.ui.fragments.DailyReportFragment;
import com.calnonex.dailycalcium.ui.fragments.FoodListFragment;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The daily report screen. */
public class ReportTest extends SignedInTest {

    /**
     * The badge is the gap to the 1000 mg need either way: 1235 - 1000 = 235 over, or 1000 - 382 =
     * 618 short. The pie holds exactly two slices, checked in order.
     */
    private void assertFigures(DailyReportFragment r, int intake, int badge, int caption, float first, float second) {
        assertEquals(intake + " mg", text(R.id.txt_current_intake_amount));
        assertEquals(intake + "", text(R.id.txt_required_calcium));
        assertEquals(badge + " mg", text(R.id.txt_additional_calcium_amount));
        assertEquals(app().getString(caption), text(R.id.txt_additional_calcium_need));
        List<PieEntry> pie = r.mDailyChart.getData().getDataSet().getEntries();
        assertEquals(2, pie.size());
        assertEquals(first, pie.get(0).getValue(), 0.01);
        assertEquals(second, pie.get(1).getValue(), 0.01);
    }

    /** Over the 1000 mg need with two foods, then one removed with confirmation leaves the other and the need. */
    @Test
    public void figuresListAndRemoval() {
        signIn();
        FoodListFragment list = openCategory(1);
        RecyclerView foods = page(list);
        // One quick add is 100 of each food, so Sardine gives 382 and Mola Fish gives the rest of
        // 1235, that is 853.
        row(foods, "Mola Fish").findViewById(R.id.ic_add).performClick();
        row(foods, "Sardine").findViewById(R.id.ic_add).performClick();
        idle();
        list.btnViewDailyReport.performClick();
        idle();
        DailyReportFragment r = (DailyReportFragment) top();

        assertEquals(1000, Tokkor.get().todayReport.requiredCalcium);
        assertFigures(r, 1235, 235, R.string.your_overload_calcium, 235, 1235);
        // The expected date is built from today at run time with the same pattern.
        assertEquals("Checked on " + new SimpleDateFormat("EEE MMM dd, yyyy").format(new Date()), text(R.id.txt_checked_on));
        RecyclerView chosen = (RecyclerView) view(R.id.selected_foods_recycler_view);
        assertEquals(Arrays.asList("Mola Fish", "Sardine"), rows(chosen, R.id.txt_food_name));

        // Removal asks for confirmation first, and the row stays until the positive button is
        // pressed.
        row(chosen, "Mola Fish").findViewById(R.id.btn_remove).performClick();
        idle();
        assertEquals(app().getString(R.string.are_you_sure_to_remove), dialogText());
        clickDialog(DialogAction.POSITIVE);
        // Waits for both the row count and the total, because the list and the figures update
        // after the dialog.
        waitFor(() -> chosen.getChildCount() == 1 && text(R.id.txt_current_intake_amount).equals("382 mg"));
        assertEquals(Arrays.asList("Sardine"), rows(chosen, R.id.txt_food_name));
        assertFigures(r, 382, 618, R.string.your_additional_calcium_need, 382, 618);
    }
}
