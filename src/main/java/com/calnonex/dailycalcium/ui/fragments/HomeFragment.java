/*
 * Shows the main screen: a toolbar, a navigation drawer and a list of food categories read from
 * Tokkor's database. init builds the list, then the drawer toggle, then the navigation listener;
 * the toggle must exist before onOptionsItemSelected handles non-home items. Drawer entries open
 * About or language selection through the activity's Rigger, and logout clears the cached and
 * in-memory user and restarts at GettingStartedActivity in a fresh task. Construction passes
 * through FragmentInjection via HomeFragmentInitClosure, with an empty initAroundBody.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;
import com.calnonex.dailycalcium.ui.adapters.CategoryRecycleAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeFragment extends BaseRiggerFragment {
    /**
     * Filled by the static block; the constructor needs it for Factory.makeJP.
     */
    private static JoinPoint.StaticPart constructorStaticPart = null;

    @BindView(R.id.home_drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.home_navigation_view)
    public NavigationView mNavigationView;
    @BindView(R.id.category_recycler_view)
    public RecyclerView mRecycleView;
    private CategoryRecycleAdapter mCategoryRecycleAdapter;
    /**
     * Created in initDrawerLayout, so it is null until init runs.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;

    static {
        prepareStaticParts();
    }

    private static void prepareStaticParts() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.HomeFragment", "", "", ""), 28);
    }

    // Construction is routed through the fragment-rigger aspect.
    public HomeFragment() {
        // The constructor body runs inside FragmentInjection.constructProcess through
        // HomeFragmentInitClosure, which calls initAroundBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.constructProcess(new HomeFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from constructProcess, checked or not, leave the constructor
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    static final void initAroundBody(HomeFragment fragment, JoinPoint joinPoint) {
    }

    public static HomeFragment newInstance() {
        Bundle data = new Bundle();
        HomeFragment fragment = new HomeFragment();
        // The empty Bundle is not read by this class.
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        initToolbar(R.id.toolbar_home, R.string.toolbar_home, R.color.color_purple, true, 0);

        // The bound views must already be set, since each of these three calls uses one of them.
        initRecyclerView();
        initDrawerLayout();
        initNavMenuClickListener();
    }


    public void initDrawerLayout() {
        mActionBarDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),
                mDrawerLayout,
                R.string.open_drawer,
                R.string.close_drawer
        );

        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        // Syncs the toggle's indicator with whether the drawer is open right now, after it has
        // started listening.
        mActionBarDrawerToggle.syncState();
    }


    public void initNavMenuClickListener() {
        // Returns false for every item, so NavigationView never shows the tapped item as selected.
        mNavigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_item_about:
                    // Uses the activity's Rigger, not this fragment's, and closes the drawer with
                    // animation after starting the new screen.
                    Rigger.getRigger(getActivity()).startFragment(AboutFragment.newInstance());
                    mDrawerLayout.closeDrawer(Gravity.START, true);
                    break;
                case R.id.menu_item_language:
                    Rigger.getRigger(getActivity()).startFragment(LanguageSelectionFragment.newInstance(1));
                    mDrawerLayout.closeDrawer(Gravity.START, true);
                    break;
                case R.id.menu_item_logout:
                    // Logout acts only on the positive button; cancelling leaves the cached user
                    // and Tokkor state untouched and the drawer open.
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.warning)
                            .content(R.string.are_you_sure_to_logout)
                            .positiveText(R.string.i_am_sure)
                            .negativeText(R.string.cancel)
                            .onPositive((dialog, which) -> {
                                // Clears the cached last user, then the in-memory user and daily
                                // report, so Tokkor holds neither once the new activity starts.
                                CacheData.cleanLastUser(mContext);
                                Tokkor.get().user = null;
                                Tokkor.get().todayReport = null;

                                Intent intent = new Intent(mContext, GettingStartedActivity.class);
                                // CLEAR_TASK with NEW_TASK removes every activity in the current
                                // task, including the one hosting this fragment, so back cannot
                                // return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            })
                            .show();
                    break;
            }
            return false;
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar home button opens the drawer instead of going back.
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            }
            default:
                // super is reached only when the toggle does not handle the item.
                return mActionBarDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }
    }


    public void initRecyclerView() {
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mCategoryRecycleAdapter = new CategoryRecycleAdapter(mContext, R.layout.row_category);
        mCategoryRecycleAdapter.setBaseFragment(this);
        // Categories are read from the database once, when init runs; nothing here reloads them
        // later.
        mCategoryRecycleAdapter.replace(Tokkor.get().DB.getFoodCategories(), false);
        mRecycleView.setAdapter(mCategoryRecycleAdapter);
    }


    /**
     * Always answers true, with no other work, for every back press routed here.
     */
    public boolean onRiggerBackPressed() {
        return true;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void viewCreate(View view, Bundle savedInstanceState) {

    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
