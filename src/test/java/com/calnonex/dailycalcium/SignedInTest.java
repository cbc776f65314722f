package com.calnonex.dailycalcium;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.models.ModelUser;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;
import com.calnonex.dailycalcium.ui.activities.MainActivity;
import com.calnonex.dailycalcium.ui.fragments.FoodListFragment;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Base of the signed-in tests (tall screen: every row shown): user 7, age 30, cached; the launcher's route to MainActivity followed. */
@Config(qualifiers = "h1200dp")
public abstract class SignedInTest extends AppTest {
    protected MainActivity main;

    protected void signIn() {
        ModelUser u = new ModelUser();
        u.id = 7;
        u.age = 30;
        u.gender = 1;
        CacheData.setLastUser(app(), u);
        GettingStartedActivity start = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        idle();
    }

    protected Fragment top() {
        return top(main);
    }

    protected View view(int id) {
        return top().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void tap(int id) {
        view(id).performClick();
        idle();
    }

    /** The texts of one view id in the list's shown rows. */
    protected static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The shown row whose name is the given one. */
    protected static View row(RecyclerView list, String name) {
        return list.getChildAt(rows(list, R.id.txt_food_name).indexOf(name));
    }

    /** Taps the home row of a category and returns the food list it opens. */
    protected FoodListFragment openCategory(int position) {
        RecyclerView cats = (RecyclerView) view(R.id.category_recycler_view);
        cats.getChildAt(position).performClick();
        idle();
        return (FoodListFragment) top();
    }

    /** The food list on the food screen's selected tab. */
    protected static RecyclerView page(FoodListFragment list) {
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) return (RecyclerView) f.getView().findViewById(R.id.food_list_recycler_view);
        }
        return null;
    }
}
