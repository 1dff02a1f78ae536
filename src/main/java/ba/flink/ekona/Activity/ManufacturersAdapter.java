/*
 * Shows manufacturers as rows that contain only a logo, which Glide loads from each manufacturer's
 * image. Tapping anywhere on a row passes that manufacturer to the listener. The list is held by
 * reference, so changes to it show only after the caller notifies the adapter.
 */
package ba.flink.ekona.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.models.Manufacturer;

import com.bumptech.glide.Glide;

import java.util.List;

public class ManufacturersAdapter extends RecyclerView.Adapter<ManufacturersAdapter.ViewHolder> {

    private List<Manufacturer> manufacturers;
    private Context context;
    private ManufacturersOnClickListener listener;

    public ManufacturersAdapter(List<Manufacturer> manufacturers, Context context, ManufacturersOnClickListener listener) {
        this.manufacturers = manufacturers;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ManufacturersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manufacturer, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ManufacturersAdapter.ViewHolder viewHolder, final int position) {
        Manufacturer manufacturer = manufacturers.get(position);

        // Glide clears any earlier request on a recycled ImageView, so no other manufacturer's
        // logo stays visible in it.
        Glide.with(this.context).load(manufacturer.getImage()).into(viewHolder.manufacturerIcon);

        // A new listener on every bind keeps the click tied to the manufacturer currently shown in
        // the row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onManufacturerSelected(manufacturer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return manufacturers.size();
    }

    /**
     * Caches the logo view, the only view a row binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView manufacturerIcon;

        public ViewHolder(View view) {
            super(view);
            manufacturerIcon = view.findViewById(R.id.item_manufacturer_icon);
        }
    }
}
