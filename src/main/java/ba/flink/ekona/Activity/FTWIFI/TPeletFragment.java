/*
 * Shows a pellet stove device's status, settings and power buttons, and redraws them from the
 * device's raw data whenever its state changes. refreshShowingValues sends the raw data, with the
 * model id and power, to a parsing service. setUpAdapters then fills three lists from the returned
 * JSON array. A failed or empty parse keeps the loading view and retries through
 * runnableTempTimeout. Temperature and power commands show a full-screen popup and arm a timeout;
 * pull-to-refresh arms the same timeout without a popup. A state change or that timeout both end
 * in refreshShowingValues, and all delayed work runs on one Handler that onDestroy clears.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.GetParsedStates;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.helper.RepeatListener;
import ba.flink.ekona.models.TpeletStatisticV2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TPeletFragment extends Fragment implements ButtonForPlusAndMinus, Observer<State>, TransferAlarmsAndStove {

    private Gson gson = new Gson();
    FTWIFI ftwifi;
    private RecyclerView statusView;
    private RecyclerView settingsRecyclerView;
    /**
     * Last non-empty data array received in onTrnasfer, whatever its command name.
     */
    List<String> alarms;

    Handler handler;
    Runnable runnable;
    Runnable runnableTempTimeout;
    Runnable runnableWaitBeforeSendingTemp;
    private PopupWindow pleaseWaitPopup;
    View mDrawerLayout;
    ProgressBar progressBar;
    TextView connectionStove;
    String naziv,tempT;
    /**
     * Set only when an item named "alarms" arrives; stays null until then.
     */
    List<String> alarmsDobio=null;
    /**
     * Milliseconds before runnable checks whether the refresh sent by myUpdateOperation was
     * answered.
     */
    final int SAVE_TIME_OUT = 7000;
    final int TEMP_TIME_OUT = 7000;
    final int TEMP_SEND = 1000;
    /**
     * -100 is the "nothing pending" marker: sendNewTemp sends nothing while it holds this value.
     */
    Integer temporaryWantedTemp = -100;
    boolean isTemperatureSuccessfullySent = false;
    /**
     * Stays 0 until the first "stoveState" item arrives; showeButtons treats 0 like 3 and hides
     * both power buttons.
     */
    int alarmsDobioZaStanjePeci;
    Button turnOf,turnOn;
    boolean keepingDownForOff = false;

    private RecyclerView settingsButons;

    protected SwipeRefreshLayout swipeRefreshLayout;


    /**
     * The device id goes into the arguments Bundle, which survives fragment recreation;
     * onViewCreated resolves it through DeviceManager.
     */
    public static TPeletFragment newInstance(String deviceId) {
        Bundle args = new Bundle();
        args.putString("DEVICE_ID", deviceId);
        TPeletFragment fragment = new TPeletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_t_pelet, container, false);
    }

    /**
     * Receives one parsed item from an adapter that was given this fragment as callback. The
     * item's command name decides whether its data is kept as alarms or turned into a stove state.
     * Example: a "stoveState" item whose joined data contains "{0}," gives state 1 (turn-off
     * button only). "{1}," gives 2, and anything else gives 3. "{0}," is checked first, so it wins
     * if both appear. showeButtons runs even for a null or empty array and then replays the
     * previous state.
     */
    @Override
    public void onTrnasfer(TpeletStatisticV2 tpeletStatisticV2) {
        if (tpeletStatisticV2.getDataArr() != null && !tpeletStatisticV2.getDataArr().isEmpty()) {
            alarms = tpeletStatisticV2.getDataArr();

            // The elements are joined with tabs. The "{0}," and "{1}," checks below only need
            // substring matches.
            StringBuilder tabSeparatedElementsOfAlarms = new StringBuilder();
            for (Object element : alarms) {
                tabSeparatedElementsOfAlarms.append(element.toString());
                tabSeparatedElementsOfAlarms.append("\t");
            }
            String tabSeparatedElementsOfAlarmsString = tabSeparatedElementsOfAlarms.toString();
            naziv=tpeletStatisticV2.getCommName();

            if(naziv.equals("alarms")){
                alarmsDobio=alarms;
            }else if(naziv.equals("stoveState")){
                if (tabSeparatedElementsOfAlarmsString.contains("{0},")) {
                    alarmsDobioZaStanjePeci = 1;
                } else if (tabSeparatedElementsOfAlarmsString.contains("{1},")) {
                    alarmsDobioZaStanjePeci = 2;
                } else {
                    alarmsDobioZaStanjePeci = 3;
                }
            }
        }
        showeButtons();

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            ftwifi = (FTWIFI) DeviceManager.getInstance().getDeviceById(getArguments().getString("DEVICE_ID"));
        }


        // Built once and reused for every command; MATCH_PARENT size makes it cover the screen
        // while a command waits, and false makes it non-focusable.
        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup) inflater.inflate(R.layout.faderegister, null);
        pleaseWaitPopup = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pleaseWaitPopup.setAnimationStyle(R.style.PauseDialogAnimation);
        mDrawerLayout = requireView().findViewById(R.id.fragment_tpelet_parent);

         // The three runnables are fixed objects so removeCallbacks can cancel exactly these posts
         // by identity.
         runnable = () -> {
             sendingTimeOut(getContext());
         };

        runnableTempTimeout = () -> {
            tempSendTimeout();
        };

        runnableWaitBeforeSendingTemp = () -> {
            sendNewTemp();
        };

        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // every runnable may touch views.
        handler = new Handler();
        progressBar = requireView().findViewById(R.id.prgBarActual);
        statusView=requireView().findViewById(R.id.fragment_t_pelet_alamrms_and_stove_view);
        settingsRecyclerView=requireView().findViewById(R.id.fragment_t_pelet_settings_view);
        settingsButons=requireView().findViewById(R.id.fragment_t_pelet_setings_buttons);
        swipeRefreshLayout = requireView().findViewById(R.id.swipeLayoutFTWIFI);
        turnOf=requireView().findViewById(R.id.turnOf);
        turnOn=requireView().findViewById(R.id.turnOn);
        turnOf.setOnTouchListener(holdDownPowerListenerForOff);
        turnOn.setOnTouchListener(holdDownPowerListenerForOn);
        connectionStove = requireView().findViewById(R.id.vezaSaKotlom);


        swipeRefreshLayout.setOnRefreshListener(()->{
            myUpdateOperationI();
        });

        // Show data first
        refreshShowingValues();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed; every
        // state change goes through onChanged to a full redraw.
        ftwifi.getState().observe(getViewLifecycleOwner(), this);
    }


    /**
     * Single entry point for redrawing from ftwifi's current data. It also cancels every pending
     * timeout, so calling it ends any wait in progress; a queued temperature send still fires.
     */
    private void refreshShowingValues() {
        if (pleaseWaitPopup.isShowing())
            pleaseWaitPopup.dismiss();

        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableTempTimeout);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // This branch only ever shows the connection notice; only a successful parse in
        // setUpAdapters hides it again.
        if(!ftwifi.isRwmsStatus()) {
            connectionStove.setVisibility(View.VISIBLE);
        }

        Log.d("RawDATA",String.valueOf(ftwifi.getRawData()));

        // Without model id, power or raw data no request can be built, so the loading view stays.
        // No retry is scheduled here; the next state change or onResume redraws.
        if (ftwifi.getModelId() == null || ftwifi.getRawData() == null || ftwifi.getModelPower() ==null || ftwifi.getRawData().isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            connectionStove.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            settingsRecyclerView.setVisibility(View.GONE);
            settingsButons.setVisibility(View.GONE);
            turnOf.setVisibility(View.GONE);
            turnOn.setVisibility(View.GONE);
        } else {
            // Only the raw data is URI-encoded, because it can hold characters that are not valid
            // in a query parameter; model and power are appended as they are.
            String pelletCommands ="https://parser.example/api/parse-view?model="+ftwifi.getModelId()+"&power="+ftwifi.getModelPower()+"&data="+Uri.encode(ftwifi.getRawData());
            Log.d("Json Amir",pelletCommands);

            GetParsedStates getParsedStates = new GetParsedStates(pelletCommands,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The response can arrive after the fragment has left its activity,
                            // and setUpAdapters needs requireContext, so it is skipped then.
                            if (isAdded()) {
                                setUpAdapters(response);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.VISIBLE);
                            connectionStove.setVisibility(View.VISIBLE);
                            // Schedules tempSendTimeout, which calls refreshShowingValues again.
                            // This retries every TEMP_TIME_OUT ms until a parse succeeds or the
                            // fragment is detached.
                            if (isAdded())
                                handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);
                            statusView.setVisibility(View.GONE);
                            settingsRecyclerView.setVisibility(View.GONE);
                            settingsButons.setVisibility(View.GONE);
                            turnOf.setVisibility(View.GONE);
                            turnOn.setVisibility(View.GONE);
                        }
                    });
            RQSingleton.getInstance(requireContext()).addToRequestQueue(getParsedStates);
        }
    }
    /**
     * Parses a successful response twice with Gson. The unsorted list in server order feeds the
     * settings and button lists. A copy sorted by "comName" feeds the status list.
     */
    public void setUpAdapters(String response){

        Log.d("Pelet",response);
        // Empty results, these exact error bodies and any other body that is not a JSON array all
        // mean there is nothing to show. The loading state is kept, and a retry is scheduled after
        // TEMP_TIME_OUT ms.
        if (response.equals("{}") || response.equals("[]") || response.equals("{\"error\":\"Api test doesn't exist!\"}") || response.equals("{\"error\":\"Command doesn't exist!\"}") || !response.trim().startsWith("[")) {
            progressBar.setVisibility(View.VISIBLE);
            connectionStove.setVisibility(View.VISIBLE);
            handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);
            statusView.setVisibility(View.GONE);
            settingsRecyclerView.setVisibility(View.GONE);
            settingsButons.setVisibility(View.GONE);
            turnOn.setVisibility(View.GONE);
            turnOf.setVisibility(View.GONE);
        }else{
            progressBar.setVisibility(View.GONE);
            connectionStove.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            settingsRecyclerView.setVisibility(View.VISIBLE);
            settingsButons.setVisibility(View.VISIBLE);
            turnOf.setVisibility(View.VISIBLE);
            turnOn.setVisibility(View.VISIBLE);
            // Fresh layout managers are set on every successful parse, together with fresh
            // adapters below.
            statusView.setLayoutManager(new LinearLayoutManager(requireContext()));
            settingsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            settingsButons.setLayoutManager(new LinearLayoutManager(requireContext()));

            Type listType = new TypeToken<Collection<TpeletStatisticV2>>() {}.getType();
            // This unsorted list is shared by both settings adapters, so their positions follow
            // the server's order.
            List<TpeletStatisticV2> tpeletStatisticV2List = gson.fromJson(response, listType);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray sortedJsonArray = new JSONArray();
            List<JSONObject> jsonValues = new ArrayList<JSONObject>();
            // JSONArray cannot be sorted in place, so its objects are copied into a List for
            // Collections.sort.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    jsonValues.add(jsonArray.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sort by command name, descending
            Collections.sort(jsonValues, new Comparator<JSONObject>() {

                private static final String KEY_NAME = "comName";

                @Override
                public int compare(JSONObject a, JSONObject b) {
                    String firstCommand = new String(), lastCommand = new String();
                    try {
                        firstCommand = a.optString(KEY_NAME);
                        lastCommand = (String) b.get(KEY_NAME);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Comparing b to a gives descending order, and ignoring case makes "Alarms"
                    // and "alarms" tie. Example: "stoveState" sorts before "alarms".
                    return lastCommand.compareToIgnoreCase(firstCommand);
                }
            });
            for (int i = 0; i < jsonArray.length(); i++)
                sortedJsonArray.put(jsonValues.get(i));

            // Re-serializing the sorted array lets Gson build the status items in sorted order
            // with the same type as the unsorted list.
            List<TpeletStatisticV2> stoveStatistic = gson.fromJson(String.valueOf(sortedJsonArray), listType);

            // Passing this gives the stove and button adapters a path back into the fragment.
            TpeletStoveAdapter stoveAdatpter = new TpeletStoveAdapter(stoveStatistic, getContext(),this);
            statusView.setAdapter(stoveAdatpter);

            TpeletStatisticsAdapter tAdapter = new TpeletStatisticsAdapter(tpeletStatisticV2List, getContext());
            settingsRecyclerView.setAdapter(tAdapter);
            TpeletStatisticsButtonsAdapterV t2Adapter = new TpeletStatisticsButtonsAdapterV(tpeletStatisticV2List, getContext(),this);
            settingsButons.setAdapter(t2Adapter);
        }
    }

    /**
     * Maps the stove state to the power buttons: 1 shows only turn-off, with its label set; 2
     * shows only turn-on; 3 and the initial 0 hide both. setUpAdapters makes both visible on
     * success, so the result depends on which of the two ran last.
     */
    public void showeButtons(){
        switch (alarmsDobioZaStanjePeci){
            case 1:
                turnOf.setText(getString(R.string.turn_off_pellet));
                turnOn.setVisibility(View.GONE);
                turnOf.setVisibility(View.VISIBLE);
                break;
            case 2:
                turnOn.setText(getString(R.string.turn_on_pellet));
                turnOn.setVisibility(View.VISIBLE);
                turnOf.setVisibility(View.GONE);
                break;
            case 3:
                turnOf.setVisibility(View.GONE);
                turnOn.setVisibility(View.GONE);
                break;
            default:
                turnOf.setVisibility(View.GONE);
                turnOn.setVisibility(View.GONE);
        }


    }
    /**
     * Records the wanted value and command name, then debounces, so the device gets only the
     * latest value once tapping pauses.
     */
    @Override
    public void onButtonPlus(TpeletStatisticV2 object, Integer value) {
        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }

        temporaryWantedTemp = value;
        tempT=object.getCommName();


        // postAtFrontOfQueue followed by removeCallbacks removes every queued instance, including
        // an earlier delayed one. With the postDelayed below, taps at 0 and 600 ms lead to a
        // single send at 1600 ms.
        if (handler.postAtFrontOfQueue(runnableWaitBeforeSendingTemp))
            handler.removeCallbacks(runnableWaitBeforeSendingTemp);

        handler.postDelayed(runnableWaitBeforeSendingTemp, TEMP_SEND);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onButtonMinus(TpeletStatisticV2 object, Integer value) {
        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }

        temporaryWantedTemp = value;
        tempT=object.getCommName();


        if (handler.postAtFrontOfQueue(runnableWaitBeforeSendingTemp))
            handler.removeCallbacks(runnableWaitBeforeSendingTemp);

        handler.postDelayed(runnableWaitBeforeSendingTemp, TEMP_SEND);
    }

    private void sendNewTemp() {
        try {
            int tempWTemp;
            // Both branches copy the same value; resetting the field right after makes a later run
            // without a new tap return early.
            if (temporaryWantedTemp != -100)
                tempWTemp = temporaryWantedTemp;
            else
                tempWTemp = temporaryWantedTemp;
            temporaryWantedTemp = -100;

            // After the reset this is true only when the captured value was itself -100, meaning
            // nothing was pending.
            if (temporaryWantedTemp == tempWTemp) {
                return;
            }
            // The popup and timeout start only when the send reports success; on failure the
            // screen stays as it was.
            isTemperatureSuccessfullySent = ftwifi.sendParametarsForPelet(tempWTemp,tempT,getContext());

            if (isTemperatureSuccessfullySent) {
                pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Reached after a command wait or as the retry after a failed parse. The toast shows only if
     * the popup is still up, meaning no state change ended the wait within TEMP_TIME_OUT. The
     * redraw then runs in every case and issues a new parse request.
     */
    private void tempSendTimeout() {
        if (pleaseWaitPopup != null && pleaseWaitPopup.isShowing()) {
            Toast.makeText(getContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
            pleaseWaitPopup.dismiss();
        }
        refreshShowingValues();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, so no send, retry or timeout fires after
        // destruction.
        handler.removeCallbacksAndMessages(null); // REMOVE ALL HANDLER CALLBACKS
        pleaseWaitPopup.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a command waits, because refreshShowingValues would dismiss the popup and
        // cancel its timeout.
        if (!pleaseWaitPopup.isShowing())
            refreshShowingValues();
    }

    /**
     * Reached only from sendingTimeOut after the popup is gone. The runnable later calls
     * sendingTimeOut, which then does nothing, so this chain runs once.
     */
    private void myUpdateOperation() {

        if (ftwifi.sendRefreshRequest(requireContext()))
            handler.postDelayed(runnable, SAVE_TIME_OUT);
        else
            sendingTimeOut(requireContext());
    }

    /**
     * Any new device state redraws, which ends a pending command wait.
     */
    @Override
    public void onChanged(State state) {
        refreshShowingValues();
    }


    /**
     * Pull-to-refresh handler. On success the spinner stops when a state change redraws, or else
     * after TEMP_TIME_OUT through tempSendTimeout.
     */
    private void myUpdateOperationI() {

        if (ftwifi.sendRefreshRequest(requireContext())) {
            ftwifi.sendImIn(requireContext());
            handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);
        } else {
            // No popup shows for a pull, so the spinner stops and the user is told here.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(requireContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
            sendingTimeOut(requireContext());
        }

    }

    /**
     * Acts only while the popup is showing. Dismissing it before myUpdateOperation means the
     * follow-up timeout and the failure path both find it closed and stop.
     */
    public void sendingTimeOut(Context context) {
        if (pleaseWaitPopup.isShowing()) {
            pleaseWaitPopup.dismiss();
            Toast.makeText(requireContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
            myUpdateOperation();
        }
    }
    private void toastNotOnline() {
        Toast.makeText(requireContext(), getString(R.string.dev_not_online), Toast.LENGTH_LONG).show();
    }

    /**
     * Same pattern as the temperature send: online check, then popup and TEMP_TIME_OUT timeout
     * only if the command was sent.
     */
    public void onPowerClickForOff(View view) {
        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }

        if (ftwifi.sendTurnOff(true,getContext())) {
            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
            handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);
        } else  {
            Toast.makeText(requireContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Mirror of onPowerClickForOff for turning the stove on.
     */
    public void onPowerClickForOn(View view) {
        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }

        if (ftwifi.sendTurnOn(true,getContext())) {
            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
            handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);
        } else  {
            Toast.makeText(requireContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Toggled on every repeat while turnOn is held, so only every second repeat acts.
     */
    boolean keepingDownForOn = false;
    // While held, the power action fires on every second repeat; release resets the state
    RepeatListener holdDownPowerListenerForOn = new RepeatListener(650, 50000, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: first repeat, flag false→true, nothing sent; second, command sent, flag
            // back to false; third arms; fourth sends again.
            if (keepingDownForOn) onPowerClickForOn(null);
            keepingDownForOn = !keepingDownForOn;
        }
    }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            keepingDownForOn = false;
        }
    });

    /**
     * Same two-step hold as for turnOn, with its own flag so the two buttons do not affect each
     * other.
     */
    RepeatListener holdDownPowerListenerForOff = new RepeatListener(650, 50000, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (keepingDownForOff) onPowerClickForOff(null);
            keepingDownForOff = !keepingDownForOff;
        }
    }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Release resets the flag, so the next hold again needs two repeats before sending.
            keepingDownForOff = false;
        }
    });


}
