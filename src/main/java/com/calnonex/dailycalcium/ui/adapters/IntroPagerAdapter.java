/*
 * Supplies four intro pages: get-started, intro, terms, and a last page that is either
 * registration or login. The last page's fragment is kept in a field so the switch methods can
 * remove it, replace it and have the pager rebuild.
 */
package com.calnonex.dailycalcium.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnonex.dailycalcium.ui.fragments.LoginFragment;
import com.calnonex.dailycalcium.ui.fragments.RegistrationFragment;
import com.calnonex.dailycalcium.ui.pagers.GetStartPagerFragment;
import com.calnonex.dailycalcium.ui.pagers.IntroPagerFragment;
import com.calnonex.dailycalcium.ui.pagers.TermAndConditionsPagerFragment;

public class IntroPagerAdapter extends FragmentStatePagerAdapter {

    private static final int NUM_ITEMS = 4;
    private FragmentManager mFragmentManager;
    /**
     * Created lazily by getItem(3); the switch methods expect it to exist already.
     */
    private Fragment mRegisterLoginFragment;

    public IntroPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return GetStartPagerFragment.newInstance(position);
            case 1:
                return IntroPagerFragment.newInstance(position);
            case 2:
                return TermAndConditionsPagerFragment.newInstance(position);
            case 3:
                if (mRegisterLoginFragment == null)
                    mRegisterLoginFragment = RegistrationFragment.newInstance();
                return mRegisterLoginFragment;

        }
        // Positions outside 0 to 3 fall back to a get-started page.
        return GetStartPagerFragment.newInstance(position);
    }

    public void switchToLoginFragment() {
        mFragmentManager.beginTransaction().remove(mRegisterLoginFragment).commit();
        mRegisterLoginFragment = LoginFragment.newInstance();
        // With getItemPosition returning POSITION_NONE, this makes the pager call getItem(3)
        // again, which now returns the new login fragment.
        notifyDataSetChanged();
    }

    public void switchToRegistrationFragment() {
        mFragmentManager.beginTransaction().remove(mRegisterLoginFragment).commit();
        mRegisterLoginFragment = RegistrationFragment.newInstance();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone on each data change, so all pages are recreated, not just the
        // swapped last one.
        return POSITION_NONE;
    }

}
