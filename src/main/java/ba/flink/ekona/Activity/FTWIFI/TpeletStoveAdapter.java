/*
 * Renders alarm and stove text for items of type 1. Every bind of such an item also hands the item
 * to the TransferAlarmsAndStove callback. When the item's dataArr is non-null and non-empty, each
 * string becomes its own centred, upper-case, white 16sp TextView inside a LinearLayout below the
 * label title. Strings carrying a "{0}," or "{1}," marker lose their first four characters. Rows
 * that are not type 1, or that have no data, are hidden.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.models.TpeletStatisticV2;

import java.util.List;

public class TpeletStoveAdapter extends RecyclerView.Adapter<TpeletStoveAdapter.ViewHolder> {



    private final List<TpeletStatisticV2> tpeletStatisticV2s;
    private final Context context;
    /**
     * Called from onBindViewHolder for each type-1 item, before the row's own visibility is
     * decided.
     */
    TransferAlarmsAndStove transfer;


    public TpeletStoveAdapter(List<TpeletStatisticV2> moduleList, Context context ,TransferAlarmsAndStove transfer ) {
         tpeletStatisticV2s = moduleList;

        this.context = context;
        this.transfer = transfer;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_t_pelet_alarms_and_stove, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final TpeletStatisticV2 tpeletStatistic = tpeletStatisticV2s.get(position);
        // The callback fires on every bind, even when dataArr is null or empty, so it can run
        // again each time the row scrolls back into view.
        if (tpeletStatistic.getType() == 1) {


            transfer.onTrnasfer(tpeletStatistic);
        }

        // The null check comes first so isEmpty is never called on a null list.
        if (tpeletStatistic.getDataArr() != null && !tpeletStatistic.getDataArr().isEmpty() && tpeletStatistic.getType() == 1) {

            viewHolder.labela.setVisibility(View.VISIBLE);
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.addTxtx.setVisibility(View.VISIBLE);
            viewHolder.title.setText(tpeletStatistic.getLabel());
            // Holders are recycled, so the old lines are cleared first; without this, lines from
            // earlier binds would pile up in the container.
            viewHolder.addTxtx.removeAllViews();

            for (int i = 0; i < tpeletStatistic.getDataArr().size(); i++) {
                    // The marker is matched with contains, not startsWith, but the cut always
                    // removes the first four characters. For example, "{1},Alarm" becomes "Alarm",
                    // while "AB{0},x" becomes "},x".
                    if (tpeletStatistic.getDataArr().get(i).contains("{1},") || tpeletStatistic.getDataArr().get(i).contains("{0},")) {
                        // Each line is its own view; viewHolder.title stays the header.
                        TextView line = new TextView(context.getApplicationContext());
                        line.setAllCaps(true);
                        line.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        line.setTextColor(Color.WHITE);
                        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        // drop the leading 4-character "{0}," / "{1}," marker
                        String txt = tpeletStatistic.getDataArr().get(i).substring(4, tpeletStatistic.getDataArr().get(i).length());
                        line.setText(txt);
                        viewHolder.addTxtx.addView(line);

                    }else {
                        // Strings without a marker are shown unchanged, with the same styling as
                        // marked ones.
                        TextView line = new TextView(context.getApplicationContext());
                        line.setText(tpeletStatistic.getDataArr().get(i));
                        line.setAllCaps(true);
                        line.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        line.setTextColor(Color.WHITE);
                        viewHolder.addTxtx.addView(line);
                        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    }
                }

        } else {

            // Hides the header, the title and the line container together, so an empty or
            // non-type-1 row shows nothing.
            viewHolder.labela.setVisibility(View.GONE);
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.addTxtx.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return tpeletStatisticV2s.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        private TextView title;
        private LinearLayout addTxtx;
        private ConstraintLayout labela;


        public ViewHolder(View view) {
            super(view);
            title =  view.findViewById(R.id.item_title_stov_and_alarms);
            addTxtx = view.findViewById(R.id.item_t_pelet_statistics_content_view);
            labela  = view.findViewById(R.id.labela);
        }


    }

}
