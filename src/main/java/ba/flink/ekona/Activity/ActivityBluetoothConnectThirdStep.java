/*
 * Lists the power options of one manufacturer model in a two-column grid and sends the chosen one
 * to the fourth step. onCreate reads the model id and name from the intent, starts
 * getManufacturerModelPower and sets the title. The request asks for model=<id> and fills the grid
 * from the JSON reply. A tap calls onManufacturerModelPowerSelected, which forwards the stored
 * model id together with that entry's commands and power value.
 */
package ba.flink.ekona.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.GetManufacturers;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.models.ManufacturerModelPower;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ActivityBluetoothConnectThirdStep extends AppCompatActivity implements ManufacturerModelPowerOnClickListener {

    private RecyclerView recyclerView;
    private TextView titleView;
    private Gson gson = new Gson();
    /**
     * The selection callback reads this field, not the extras. It stays null when the intent
     * carries no id, and in that case no request is made either.
     */
    private String manufacturerModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect_third_step);

        recyclerView = findViewById(R.id.recycler_view); //set the recycler view
        titleView = findViewById(R.id.title); //set the title view
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false));


        Bundle extras = getIntent().getExtras(); //get the extras
        if(extras != null){ //if the extras are not null
            // Both the request and this field depend on this key. The name check below is
            // separate, so a title can still be set when no id is present.
            if(extras.getString("manufacturerModelId") != null){ //if the manufacturer model id is not null
                getManufacturerModelPower(extras.getString("manufacturerModelId")); //load the powers of the model
                manufacturerModelId = extras.getString("manufacturerModelId"); //set the manufacturer model id
            }

            if(extras.getString("manufacturerModelName") != null) { //if the manufacturer model name is not null
                // Locale.ROOT makes the uppercasing the same whatever the device language is, so
                // "i" becomes "I" even under a Turkish default locale.
                titleView.setText(getString(R.string.choose_power, Objects.requireNonNull(extras.getString("manufacturerModelName")).toUpperCase(Locale.ROOT))); //set the title view
            }

        }

    }

    public void onBack(@SuppressWarnings("unused") View v) {
        super.onBackPressed();
    }

    /**
     * The keys "manufacturerModelId", "commands" and "powerVal" match what the fourth step reads.
     * Taps only arrive after the response has filled the grid, and by then onCreate has stored the
     * id.
     */
    @Override
    public void onManufacturerModelPowerSelected(ManufacturerModelPower manufacturerModelPower) {
        Intent intent = new Intent(ActivityBluetoothConnectThirdStep.this, ActivityBluetoothConnectFourthStep.class);
        Bundle bundle = new Bundle();
        bundle.putString("manufacturerModelId", manufacturerModelId);
        bundle.putString("commands", manufacturerModelPower.getCommands());
        bundle.putString("powerVal", manufacturerModelPower.getPower());
        intent.putExtras(bundle);
        startActivity(intent); //start the activity
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); //set the animation
    }

    private void getManufacturerModelPower(String manufacturerModelId){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://api.stove-control.example/api/get?");
        // This is the same endpoint as the model list, but with model= instead of brand=, so an id
        // of 12 gives .../api/get?model=12.
        stringBuilder.append("model=");
        stringBuilder.append(manufacturerModelId);

        GetManufacturers getManufacturerModelPower = new GetManufacturers(stringBuilder.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The TypeToken keeps the ManufacturerModelPower element type, so the adapter
                // receives typed objects.
                Type manufacturerModelPowerCollectionType = new TypeToken<Collection<ManufacturerModelPower>>(){}.getType();
                List<ManufacturerModelPower> manufacturerModelPowerList = gson.fromJson(response, manufacturerModelPowerCollectionType);
                // The activity fills both remaining arguments, so taps on a power entry come back
                // to onManufacturerModelPowerSelected.
                final ManufacturerModelPowerAdapter mManufacturerModelPowerAdapter = new ManufacturerModelPowerAdapter(
                        manufacturerModelPowerList,
                        ActivityBluetoothConnectThirdStep.this,
                        ActivityBluetoothConnectThirdStep.this
                );
                recyclerView.setAdapter(mManufacturerModelPowerAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the grid stays empty and only a long toast is shown. Nothing retries
                // the request.
                Toast.makeText(ActivityBluetoothConnectThirdStep.this, R.string.unknown_err_later, Toast.LENGTH_LONG).show();
            }
        });

        RQSingleton.getInstance(ActivityBluetoothConnectThirdStep.this).addToRequestQueue(getManufacturerModelPower); //add the request to the queue
    }
}
