/*
 * Renders the settings list from parsed stove items. Only items of type 2 with no data array get a
 * visible row showing an icon, "label:" and the value. Every other position is still bound, but
 * all of its views are hidden. The adapter keeps the list reference it is given, so positions
 * match that list.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.models.TpeletStatisticV2;

import com.bumptech.glide.Glide;

import java.util.List;

public class TpeletStatisticsAdapter extends RecyclerView.Adapter<TpeletStatisticsAdapter.ViewHolder> {

    private final List<TpeletStatisticV2> tpeletStatisticV2s;
    private final Context context;
    /**
     * Rebuilt on every bind; SRC_ATOP tints the loaded icon's opaque pixels with
     * colorPrimaryWhite.
     */
    PorterDuffColorFilter filter;

    public TpeletStatisticsAdapter(List<TpeletStatisticV2> tpeletStatisticV2s, Context context) {
        this.tpeletStatisticV2s = tpeletStatisticV2s;
        this.context = context;
    }

    /**
     * Looks up the row's views once per inflated layout so binding doesn't search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView valueView;
        private LinearLayout item_t_pelet_statistics_content_view;
        private ConstraintLayout labela;
        private View lineB;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.item_t_pelet_statistics_icon);
            nameView = view.findViewById(R.id.item_t_pelet_statistics_name);
            valueView = view.findViewById(R.id.item_t_pelet_statistics_value);
            item_t_pelet_statistics_content_view = view.findViewById(R.id.item_t_pelet_statistics_content_view);
            labela = view.findViewById(R.id.labela);
            lineB = view.findViewById(R.id.lineB);

        }
    }

    @NonNull
    @Override
    public TpeletStatisticsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_t_pelet_statistics, viewGroup, false);

        return new TpeletStatisticsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TpeletStatisticsAdapter.ViewHolder viewHolder, final int position) {
        TpeletStatisticV2 object = tpeletStatisticV2s.get(position);

        filter = new PorterDuffColorFilter(context.getColor(R.color.colorPrimaryWhite), PorterDuff.Mode.SRC_ATOP);

        // Example: type 2 with a null data array is shown; type 2 with a data array is hidden, and
        // so is any other type.
        if (object.getDataArr() != null || !object.getType().equals(2)) {
            // Rows are hidden instead of removed, so getItemCount still counts them. Each branch
            // sets every view, because a recycled holder keeps the visibility from its last bind.
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.valueView.setVisibility(View.GONE);
            viewHolder.item_t_pelet_statistics_content_view.setVisibility(View.GONE);
            viewHolder.labela.setVisibility(View.GONE);
            viewHolder.lineB.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.valueView.setVisibility(View.VISIBLE);
            viewHolder.item_t_pelet_statistics_content_view.setVisibility(View.VISIBLE);
            viewHolder.labela.setVisibility(View.VISIBLE);
            viewHolder.lineB.setVisibility(View.VISIBLE);
            // Glide loads the icon asynchronously into the view; the tint is applied to whatever
            // image ends up there.
            if (object.getIcon() != null) {
                Glide.with(context).load(object.getIcon()).into(viewHolder.iconView);
                viewHolder.iconView.setColorFilter(filter);
            }
            viewHolder.nameView.setText(object.getLabel()+":");
            viewHolder.valueView.setText(object.getData());
        }


    }


    @Override
    public int getItemCount() {
        // Includes the hidden positions, so it can be larger than the number of visible rows.
        return tpeletStatisticV2s.size();
    }
}
