/*
 * Shows the models of one manufacturer in a two-column grid and sends the chosen model on to the
 * third step. onCreate reads the manufacturer id from the launching intent and passes it to
 * getManufacturerModels, which queues a GET request on the shared queue. The response listener
 * parses the JSON list into an adapter that reports taps back through onManufacturerModelSelected.
 * When the intent has no extras, no request is made and the grid stays empty.
 */
package ba.flink.ekona.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.GetManufacturers;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.models.ManufacturerModel;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class ActivityBluetoothConnectSecondStep extends AppCompatActivity implements ManufacturerModelOnClickListener {

    /**
     * A single Gson instance is reused by the response listener for every parse.
     */
    private Gson gson = new Gson();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect_second_step); //set the layout
        recyclerView = findViewById(R.id.recycler_view); //set the recycler view
        // Two columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false));
        Bundle extras = getIntent().getExtras(); //get the extras
        if(extras != null){ //if the extras are not null
            getManufacturerModels(extras.getString("manufacturerId")); //load the models of the manufacturer
        }
    }

    public void onBack(@SuppressWarnings("unused") View v) {
        super.onBackPressed();
    }

    @Override
    public void onManufacturerModelSelected(ManufacturerModel manufacturerModel) {
        Intent intent = new Intent(ActivityBluetoothConnectSecondStep.this, ActivityBluetoothConnectThirdStep.class);
        Bundle bundle = new Bundle();
        bundle.putString("manufacturerModelId", manufacturerModel.getId());
        bundle.putString("manufacturerModelName", manufacturerModel.getName());
        intent.putExtras(bundle);
        startActivity(intent); //start the activity
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); //set the animation
    }


    private void getManufacturerModels(String manufacturerId){

        StringBuilder stringBuilder = new StringBuilder();
        // The query is brand=<manufacturerId>, so an id of 7 gives .../api/get?brand=7.
        stringBuilder.append("https://api.stove-control.example/api/get?");
        stringBuilder.append("brand=");
        stringBuilder.append(manufacturerId);

        GetManufacturers getManufacturers = new GetManufacturers(stringBuilder.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ManufacturerModel objects instead of generic maps.
                Type manufacturerModelCollectionType = new TypeToken<Collection<ManufacturerModel>>(){}.getType();
                List<ManufacturerModel> manufacturerModels = gson.fromJson(response, manufacturerModelCollectionType);
                // The activity fills both of the remaining arguments, which makes it the adapter's
                // listener for taps.
                final ManufacturerModelAdapter mManufacturerModelAdapter = new ManufacturerModelAdapter(
                        manufacturerModels,
                        ActivityBluetoothConnectSecondStep.this,
                        ActivityBluetoothConnectSecondStep.this
                );
                recyclerView.setAdapter(mManufacturerModelAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure only shows a long toast. On the first load the grid
                // then has no adapter, so nothing is listed.
                Toast.makeText(ActivityBluetoothConnectSecondStep.this, R.string.unknown_err_later, Toast.LENGTH_LONG).show();
            }
        });

        // Nothing is sent until the request is added to the singleton queue.
        RQSingleton.getInstance(ActivityBluetoothConnectSecondStep.this).addToRequestQueue(getManufacturers); //add the request to the queue
    }
}
