/*
 * Decides where the app starts. The database and networking are set up first, ahead of the
 * cached-user read and today's report load that follow. The chosen screen then takes over, either
 * through Rigger or, for a logged-in user, as a new task.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelUser;
import com.calnonex.dailycalcium.ui.activities.MainActivity;

/**
 * First screen. Readies the database and networking, then routes at once: a cached user goes to
 * MainActivity, no chosen language to the language screen, otherwise the intro.
 */
public class SplashFragment extends BaseRiggerFragment {

    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tokkor.initDatabase(mContext);
        Tokkor.initNetworking(mContext);

        ModelUser user = CacheData.getLastUser(mContext);
        if (user != null) {
            // The cached user becomes the shared session user before the report load, which then
            // runs with it in place.
            Tokkor.get().user = user;
            Tokkor.loadTodayReport(mContext);

            Intent i = new Intent(mContext, MainActivity.class);
            // Clearing the task means back from MainActivity leaves the app instead of returning
            // here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (Language.needShowLanguageChange(mContext)) {
            // Both screens receive 0 as their newInstance argument.
            Rigger.getRigger(this).startFragment(LanguageSelectionFragment.newInstance(0));
        } else {
            Rigger.getRigger(this).startFragment(IntroductionFragment.newInstance(0));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void viewCreate(View contentView, Bundle savedInstanceState) {

    }
}
