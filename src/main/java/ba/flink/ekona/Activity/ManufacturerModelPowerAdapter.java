/*
 * Shows the power options of a model as rows of text, one per entry, in list order. Tapping
 * anywhere on a row, not just a button, passes that entry to the listener. The list is held by
 * reference and read on every bind, so changes to it show only after the caller notifies the
 * adapter.
 */
package ba.flink.ekona.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.models.ManufacturerModelPower;

import java.util.List;

public class ManufacturerModelPowerAdapter extends RecyclerView.Adapter<ManufacturerModelPowerAdapter.ViewHolder> {

    private final List<ManufacturerModelPower> manufacturerModelPowers;
    private final Context context;
    private final ManufacturerModelPowerOnClickListener listener;

    public ManufacturerModelPowerAdapter(List<ManufacturerModelPower> manufacturerModelPowers,
                                         Context context, ManufacturerModelPowerOnClickListener listener) {
        this.manufacturerModelPowers = manufacturerModelPowers;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ManufacturerModelPowerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manufacturer_power, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ManufacturerModelPowerAdapter.ViewHolder viewHolder, final int position) {
        // The position is used only to fetch the entry; the click listener captures the entry
        // itself.
        ManufacturerModelPower manufacturerModelPower = manufacturerModelPowers.get(position);

        viewHolder.powerValue.setText(manufacturerModelPower.getPower());

        // A listener is set again on every bind, so a recycled row reports the entry at its
        // current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onManufacturerModelPowerSelected(manufacturerModelPower);
            }
        });
    }

    @Override
    public int getItemCount() {
        return manufacturerModelPowers.size();
    }

    /**
     * Caches the single text view, so binding only has to set text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView powerValue;

        public ViewHolder(View view) {
            super(view);
            powerValue = view.findViewById(R.id.item_manufacturer_power_value);
        }
    }
}
