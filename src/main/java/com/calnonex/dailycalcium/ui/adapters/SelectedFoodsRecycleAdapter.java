/*
 * Lists the foods logged in today's report. Each row takes a FoodData entry and looks up its
 * ModelFood by id for name, description, unit and photo, then shows the logged amount and calcium.
 * The remove button asks for confirmation, then drops the entry from the shared today report and
 * subtracts its calcium. It then saves, reloads this list from the report and triggers
 * EVENT_FOOD_DATA_CHANGED.
 */
package com.calnonex.dailycalcium.ui.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.budiyev.android.imageloader.ImageLoader;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRecycleAdapter;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.models.ModelFood;

import java.io.IOException;
import java.io.InputStream;

public class SelectedFoodsRecycleAdapter extends BaseRecycleAdapter<SelectedFoodsRecycleAdapter.MyViewHolder, ModelDailyReport.FoodData> {

    public SelectedFoodsRecycleAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    public MyViewHolder onCreateView(View rootView) {
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelDailyReport.FoodData foodData = get(position);
        // Texts and the photo come from the food record; amount and calcium come from the report
        // entry.
        ModelFood model = Tokkor.get().DB.getFoodById(foodData.foodId);

        holder.name.setText(Tokkor.get().isBangla ? model.getNameBangla() : model.getName());
        holder.additionalInfo.setText(Tokkor.get().isBangla ? model.getDescriptionBangla() : model.getDescription());
        // No space is put between the amount and the unit suffix.
        holder.quantity.setText(Html.fromHtml(foodData.amount + model.subfix));
        holder.calcium.setText(Html.fromHtml(foodData.calcium + "mg"));

        try {

            // mContext comes from the base adapter, since none is declared here.
            AssetManager assetManager = mContext.getAssets();
            InputStream inputStream = assetManager.open("foods/" + model.getCategoryId() + "/" + model.getPhotoId() + ".jpg");
            // The asset is read into memory and handed to ImageLoader with memory and storage
            // caching off and corners rounded by 16, so each bind decodes the photo again.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            ImageLoader.with(mContext)
                    .from(buffer)
                    .noMemoryCache()
                    .noStorageCache()
                    .roundCorners(16)
                    .load(holder.photo);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // A new dialog is built on every tap, and nothing changes unless the positive button is
        // chosen.
        holder.btnRemove.setOnClickListener(v -> {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.warning)
                    .content(R.string.are_you_sure_to_remove)
                    .positiveText(R.string.i_am_sure)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        // Removes the first report entry with this food id; with userCalcium 500
                        // and an entry holding 240, the total drops to 260. The loop stops right
                        // after the removal, so it never keeps iterating over the list it changed.
                        for(ModelDailyReport.FoodData reportFoodData : Tokkor.get().todayReport.foodDataList){
                            if(reportFoodData.foodId == foodData.foodId){
                                Tokkor.get().todayReport.userCalcium -= reportFoodData.calcium;
                                Tokkor.get().todayReport.foodDataList.remove(reportFoodData);
                                break;
                            }
                        }
                        Tokkor.saveTodayReport();
                        // Reloads all rows from the report rather than removing one, so adapter
                        // positions match the list after removal.
                        replace(Tokkor.get().todayReport.foodDataList, true);
                        Event.trigger("EVENT_FOOD_DATA_CHANGED");
                    })
                    .show();
        });
    }

    /**
     * Caches each row's views once at inflation for reuse across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView additionalInfo;
        ImageView photo;
        TextView quantity;
        TextView calcium;
        ImageView btnRemove;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_food_name);
            additionalInfo = itemView.findViewById(R.id.txt_additional_info);
            photo = itemView.findViewById(R.id.img_food);
            quantity = itemView.findViewById(R.id.txt_quantity_amount);
            calcium = itemView.findViewById(R.id.txt_calcium_amount);
            btnRemove = itemView.findViewById(R.id.btn_remove);
        }
    }


}
