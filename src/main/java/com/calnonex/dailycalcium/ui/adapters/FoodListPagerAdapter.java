/*
 * Pages one FoodListPagerFragment per database food category, titled in Bangla or English by the
 * Tokkor flag. getItem, getCount and getPageTitle all read the same category list, so positions
 * line up only while that list keeps its order and size between calls.
 */
package com.calnonex.dailycalcium.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelCategory;
import com.calnonex.dailycalcium.ui.pagers.FoodListPagerFragment;

public class FoodListPagerAdapter extends FragmentStatePagerAdapter {

    public FoodListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return FoodListPagerFragment.newInstance(position, Tokkor.get().DB.getFoodCategories().get(position).id);
    }

    @Override
    public int getCount() {
        return Tokkor.get().DB.getFoodCategories().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ModelCategory model = Tokkor.get().DB.getFoodCategories().get(position);
        return Tokkor.get().isBangla ? model.nameBangla : model.name;
    }
}
