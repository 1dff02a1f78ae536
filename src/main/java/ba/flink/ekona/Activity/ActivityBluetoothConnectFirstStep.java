/*
 * Shows the first setup step: it fetches the manufacturer list from the backend, parses the JSON
 * array with Gson and fills a vertical RecyclerView through ManufacturersAdapter. Choosing a
 * manufacturer, reported back through ManufacturersOnClickListener, opens the second step with
 * that manufacturer's ID, and a failed request only shows a toast.
 */
package ba.flink.ekona.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.GetManufacturers;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.models.Manufacturer;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * Passes itself to the adapter both as the context and as the click listener.
 */
public class ActivityBluetoothConnectFirstStep extends AppCompatActivity implements ManufacturersOnClickListener {

    private RecyclerView recyclerView;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect_first_step);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getManufacturers();
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    /**
     * The manufacturer's ID travels in the extras under the key "manufacturerId".
     */
    @Override
    public void onManufacturerSelected(Manufacturer manufacturer) {
        Intent intent = new Intent(ActivityBluetoothConnectFirstStep.this, ActivityBluetoothConnectSecondStep.class);
        Bundle extras = new Bundle();
        extras.putString("manufacturerId", manufacturer.getId());
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void getManufacturers() {

        GetManufacturers getManufacturers = new GetManufacturers("https://catalog.example/api/get",  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The TypeToken keeps the generic element type, which Gson needs to build
                // Manufacturer objects instead of plain maps.
                final Type type = new TypeToken<Collection<Manufacturer>>(){}.getType();
                final List<Manufacturer> manufacturerList = gson.fromJson(response, type);
                final ManufacturersAdapter adapter = new ManufacturersAdapter(manufacturerList, ActivityBluetoothConnectFirstStep.this, ActivityBluetoothConnectFirstStep.this);
                recyclerView.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays empty and nothing retries the request short of
                // recreating the activity.
                Toast.makeText(ActivityBluetoothConnectFirstStep.this, R.string.unknown_err_later, Toast.LENGTH_LONG).show();
            }
        });
        // The request goes through the shared request queue, and its callbacks arrive after
        // onCreate has returned.
        RQSingleton.getInstance(ActivityBluetoothConnectFirstStep.this).addToRequestQueue(getManufacturers);
    }
}
