/*
 * Binds the food category list. Each row shows a ModelCategory's name and description in Bangla or
 * English according to the shared Tokkor flag, plus a photo decoded from the asset path in
 * photoAsset. Tapping a row opens FoodListFragment through the fragment-rigger of the fragment
 * given to setBaseFragment.
 */
package com.calnonex.dailycalcium.ui.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRecycleAdapter;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelCategory;
import com.calnonex.dailycalcium.ui.fragments.FoodListFragment;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class CategoryRecycleAdapter extends BaseRecycleAdapter<CategoryRecycleAdapter.MyViewHolder, ModelCategory> {

    private Context mContext;
    /**
     * Held weakly so the adapter does not keep the fragment alive. Clicks do nothing before
     * setBaseFragment is called or after the fragment is collected.
     */
    private WeakReference<Fragment> mBaseFragment;

    public CategoryRecycleAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    public void setBaseFragment(Fragment baseFragment) {
        mBaseFragment = new WeakReference<>(baseFragment);
    }

    @Override
    public MyViewHolder onCreateView(View rootView) {
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCategory model = get(position);

        // Language is read at bind time, so rows already on screen keep their old language until
        // rebound.
        holder.name.setText(Tokkor.get().isBangla ? model.getNameBangla() : model.getName());
        holder.additionalInfo.setText(Tokkor.get().isBangla ? model.getDescriptionBangla() : model.getDescription());

        // A failure to open or decode the asset is only printed, and the ImageView keeps whatever
        // it showed before.
        try {
            AssetManager assetManager = mContext.getAssets();
            String filePathToOpen = model.photoAsset;//location of the asset file
            InputStream inputStream = assetManager.open(filePathToOpen);//get the input stream from the file manager
            Drawable drawable = Drawable.createFromStream(inputStream, filePathToOpen);//convert it to Drawable
            holder.photo.setImageDrawable(drawable);//set the drawable in the ImageView
            inputStream.close();//close the input stream
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.root.setOnClickListener(v -> {
            if (mBaseFragment != null && mBaseFragment.get() != null) {
                // Passes the row position rather than a category id.
                Rigger.getRigger(mBaseFragment.get()).startFragment(FoodListFragment.newInstance(position));
            }
        });

    }

    /**
     * Views are looked up once per inflated row, so each bind writes straight to the cached
     * fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView additionalInfo;
        ImageView photo;
        ConstraintLayout root;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root_layout);
            name = itemView.findViewById(R.id.txt_category_name);
            additionalInfo = itemView.findViewById(R.id.txt_additional_category_info);
            photo = itemView.findViewById(R.id.img_category);
        }
    }


}
