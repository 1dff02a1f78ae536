/*
 * Binds manufacturer models into RecyclerView rows. Each row shows an image loaded with Glide, the
 * model's name and its brand. When a row's choose button is tapped, the model bound to that row is
 * handed to the listener. The list is held by reference, so changes to it show only after the
 * caller notifies the adapter.
 */
package ba.flink.ekona.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.models.ManufacturerModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class ManufacturerModelAdapter extends RecyclerView.Adapter<ManufacturerModelAdapter.ViewHolder> {

    private List<ManufacturerModel> manufacturerModels;
    /**
     * The context Glide requests are tied to; it is used only for image loading.
     */
    private Context context;
    private ManufacturerModelOnClickListener listener;

    public ManufacturerModelAdapter(List<ManufacturerModel> manufacturerModels, Context context, ManufacturerModelOnClickListener listener) {
        this.manufacturerModels = manufacturerModels;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ManufacturerModelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manufacturer_model, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ManufacturerModelAdapter.ViewHolder viewHolder, final int position) {
        ManufacturerModel manufacturerModel = manufacturerModels.get(position);

        // Glide replaces any earlier request on this ImageView, so a recycled row never ends up
        // showing the previous model's image.
        Glide.with(this.context).load(manufacturerModel.getImage()).into(viewHolder.icon);
        viewHolder.name.setText(manufacturerModel.getName());
        // The second label is filled with the brand, not a type.
        viewHolder.type.setText(manufacturerModel.getBrand());

        // A fresh listener is set on every bind, so a recycled row reports the model it shows now,
        // not the one it was first created for.
        viewHolder.chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onManufacturerModelSelected(manufacturerModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return manufacturerModels.size();
    }

    /**
     * Looks up the icon, name, brand label and button once per inflated row, so binding does not
     * repeat findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView type;
        private final Button chooseButton;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.item_manufacturer_model_icon);
            name = view.findViewById(R.id.item_manufacturer_model_name_value);
            type = view.findViewById(R.id.item_manufacturer_model_type_value);
            chooseButton = view.findViewById(R.id.item_manufacturer_model_choose_button);
        }
    }
}
