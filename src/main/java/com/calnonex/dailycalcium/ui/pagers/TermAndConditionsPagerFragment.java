/*
 * Shows the terms page and forwards its check box through the shared event bus. In the tests the
 * box is ticked before the pager moves past this page.
 */
package com.calnonex.dailycalcium.ui.pagers;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;

/**
 * Terms page of the intro. Every change of the agree box is sent as EVENT_AGREE_TERM_CHANGED with
 * its state as a Boolean.
 */
public class TermAndConditionsPagerFragment extends BaseRiggerFragment {
    private static final String KEY_POSITION = "position";

    @BindView(R.id.cb_agree_term)
    public CheckBox mAgreeTerm;

    public static TermAndConditionsPagerFragment newInstance(int position) {
        TermAndConditionsPagerFragment f = new TermAndConditionsPagerFragment();
        Bundle b = new Bundle();
        // The position is kept in the fragment's arguments, which survive recreation with it.
        b.putInt(KEY_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The listener fires only when the state changes, by tap or by setChecked, so no event is
        // sent for the starting state.
        mAgreeTerm.setOnCheckedChangeListener((buttonView, isChecked) ->
                Event.trigger(Tokkor.EVENT_AGREE_TERM_CHANGED, isChecked));
    }

    @Override
    protected int getContentView() {
        return R.layout.pager_fragment_terms;
    }

    @Override
    protected void viewCreate(View contentView, Bundle savedInstanceState) {

    }
}
