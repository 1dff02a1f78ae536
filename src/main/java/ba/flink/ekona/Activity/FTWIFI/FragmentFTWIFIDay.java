/*
 * Lets the user edit one day's on/off program of an FTWIFI device as 48 toggle buttons, where a
 * button at full alpha is on and one at 0.4 is off. onCreate resolves the day and the device from
 * the arguments, and onViewCreated binds the buttons and draws them with refreshHours. A toggle
 * marks the fragment USER_CHANGED. Saving sends the slots, shows the host activity's please-wait
 * popup and arms a 7-second timeout. A later refreshHours outside USER_CHANGED clears the wait,
 * while saveTimeOut returns to USER_CHANGED with an error dialog. onDestroyView snapshots the
 * slots so a rebuilt view can restore unsaved edits.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.R;

public class FragmentFTWIFIDay extends Fragment {

	boolean firstLoad = false;
	final float BUTTON_OFF_ALPHA = 0.4f;
	/**
	 * One button and one program entry per slot, and the same count bounds every slot loop below.
	 */
	final int brojIntervala = 48;
	/**
	 * Milliseconds, passed to postDelayed when a save is sent.
	 */
	final int SAVE_TIME_OUT = 7000;
	// the fragment initialization parameters
	private static final String ARG_PARAM_DAY = "day";
	/**
	 * Program row 0 to 6, or 7 for the page that edits all days at once.
	 */
	private int day = 0;
	public Button[] buttons = new Button[brojIntervala];
	Button btnSave;
	TextView txtDayName;
	FTWIFI ftwifi;
	/**
	 * NO_CHANGE shows the device program, USER_CHANGED holds unsaved edits, and EXPECTING_RESPONSE
	 * waits for the device after a send.
	 */
	public enum stanje {NO_CHANGE, USER_CHANGED, EXPECTING_RESPONSE};
	public stanje state;

	Handler handler = new Handler();
	/**
	 * Runs SAVE_TIME_OUT after a send unless refreshHours or removeCallbacks clears the handler
	 * first.
	 */
	Runnable runnable = () -> saveTimeOut(getContext());

	public FragmentFTWIFIDay() {
		// Required empty public constructor
		state = stanje.NO_CHANGE;
		oldStanja = null;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fragment_ftwifiday, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		txtDayName = getView().findViewById(R.id.txtFTWIFIDayName);
		String[] dayNames = getResources().getStringArray(R.array.dani);
		txtDayName.setText(dayNames[day]);
		btnSave = getView().findViewById(R.id.btnFTWIFIDaySave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSaveClicked(v);
			}
		});

		// Tags are the strings "1" to "48" and are stored at index i-1, so a layout without one of
		// them leaves a null button.
		for(int i = 1; i < 49;i++) {
			buttons[i-1] = getView().findViewWithTag(""+i);
			buttons[i-1].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onHourClicked(v);
				}
			});
		}
		refreshHours();
		firstLoad = true;
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 * dan - broj dana [0 - 7]
	 * @return A new instance of fragment FragmentFTWIFIDay.
	 */
	public static FragmentFTWIFIDay newInstance(int dan, FTWIFI ftwifi) {
		final FragmentFTWIFIDay fragment = new FragmentFTWIFIDay();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM_DAY, dan);
		args.putString("DEVICE_ID", ftwifi.getDeviceId());
		fragment.setArguments(args);

		// Replaces the field's default runnable and handler with ones that behave the same and are
		// bound to the returned fragment.
		fragment.runnable = new Runnable()
		{
			@Override
			public void run() {
				fragment.saveTimeOut(fragment.getContext());
			}
		};

		fragment.handler = new Handler();

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			day = getArguments().getInt(ARG_PARAM_DAY);
			final String deviceId = getArguments().getString("DEVICE_ID");
			ftwifi = (FTWIFI) DeviceManager.getInstance().getDeviceById(deviceId);
		}
	}


	@Override
	public void onDestroyView() {
		// Taken while the buttons still show the view's state. If a snapshot is already held, that
		// one is kept.
		oldStanja = getSavingHours();
		firstLoad = false;
		super.onDestroyView();
	}

	public void saveTimeOut(Context context) {
		// A successful refresh has already left this state, so the error only shows when no
		// response arrived in time. The cast requires ActivityFTWIFICalendar as host.
		if(state == stanje.EXPECTING_RESPONSE) {
			state = stanje.USER_CHANGED;
			((ActivityFTWIFICalendar) getActivity()).pleaseWaitPopup.dismiss();
			showDialog(getString(R.string.error),getString(R.string.did_not_new_settings));
		}
	}

	public void onHourClicked(View v) {
		Button b = (Button)v;
		float curAlpha = b.getAlpha();
		// Only an alpha of exactly 1 counts as on, so any other alpha toggles to on.
		if(curAlpha == 1)
			b.setAlpha(BUTTON_OFF_ALPHA);
		else
			b.setAlpha(1);
		btnSave.setVisibility(View.VISIBLE);
		state = stanje.USER_CHANGED;

	}

	public void onSaveClicked(View v) {
		boolean[] stanja = new boolean[brojIntervala];
		for(int i = 0; i < brojIntervala; i++)
			stanja[i] = buttons[i].getAlpha() == 1 ? true : false;
		// Nothing changes if the send is not made, so the state stays USER_CHANGED and Save stays
		// visible.
		boolean sent = ftwifi.sendProgramForDay(getContext(), day, stanja);
		if(sent) {
			// Day 7 writes every day, so the host first resets all day pages to NO_CHANGE before
			// this one starts waiting.
			if(day == 7)
				((ActivityFTWIFICalendar)getActivity()).resetAllDaysToNoChange();
			state = stanje.EXPECTING_RESPONSE;
			((ActivityFTWIFICalendar) getActivity()).pleaseWaitPopup.showAtLocation(((ActivityFTWIFICalendar) getActivity()).mDrawerLayout, Gravity.CENTER, 0, 0);
			handler.postDelayed(runnable, SAVE_TIME_OUT);
		}
	}
	private boolean[] oldStanja;
	/**
	 * Returns the held snapshot, else reads the bound buttons, so without a snapshot the view must
	 * exist.
	 */
	public boolean[] getSavingHours() {
		boolean[] stanja = oldStanja;
		if(stanja == null) {
			stanja = new boolean[brojIntervala];
			for (int i = 0; i < brojIntervala; i++)
				stanja[i] = buttons[i].getAlpha() == 1 ? true : false;
		}
		return stanja;
	}

	/**
	 * Sends like onSaveClicked but without the popup, the state change or the timeout.
	 */
	public boolean justSave() {
		boolean[] stanja = oldStanja;
		if(stanja == null) {
			stanja = new boolean[brojIntervala];
			for (int i = 0; i < brojIntervala; i++)
				stanja[i] = buttons[i].getAlpha() == 1 ? true : false;
		}
		return ftwifi.sendProgramForDay(getContext(), day, stanja);
	}

	public void refreshHours() {
		// Unsaved edits are kept, and a snapshot is applied only when a view exists to take it.
		if(this.state == stanje.USER_CHANGED) {
			// Restores the snapshot once into a shown view and then drops it, so later refreshes
			// read the buttons as they are.
			if (oldStanja != null && getView() != null) {
				for (int i = 0; i < brojIntervala; i++) {
					if (oldStanja[i])
						buttons[i].setAlpha(1);
					else
						buttons[i].setAlpha(BUTTON_OFF_ALPHA);
				}
				btnSave.setVisibility(View.VISIBLE);
				oldStanja = null;
			}
		}
		else {
			// The slots are redrawn from the device, so a snapshot of an earlier view is stale.
			oldStanja = null;
			if (this.state == stanje.EXPECTING_RESPONSE) {
				((ActivityFTWIFICalendar) getActivity()).pleaseWaitPopup.dismiss();
				this.state = stanje.NO_CHANGE;
				// Stops the pending saveTimeOut so no error follows a confirmed save.
				handler.removeCallbacksAndMessages(null);
			}

			if (day < 7) {
				for (int i = 0; i < brojIntervala; i++) {
					if (ftwifi.getProgram()[day][i])
						buttons[i].setAlpha(1);
					else
						buttons[i].setAlpha(BUTTON_OFF_ALPHA);
				}
				// The buttons now match the device, so there is nothing to save.
				btnSave.setVisibility(View.INVISIBLE);
			}
			else if (day == 7) {
				// show the shared program only if every day has the same one
				boolean[][] program = ftwifi.getProgram();
				boolean allEqual = true;
				// Every row 0 to 6 is compared with row 1, and the first differing slot ends the
				// search. For example, a difference in row 3, slot 10 makes allEqual false.
				boolean[] equalProgram = program[1];
				for (int i = 0; i < 7 && allEqual; i++) {
					for (int k = 0; k < brojIntervala; k++)
						if (ftwifi.getProgram()[i][k] != equalProgram[k]) {
							allEqual = false;
							break;
						}
				}

				if (allEqual) {
					for (int i = 0; i < brojIntervala; i++) {
						// day-7 is 0, so row 0 is drawn, which equals every other row here.
						if (ftwifi.getProgram()[day - 7][i])
							buttons[i].setAlpha(1);
						else
							buttons[i].setAlpha(BUTTON_OFF_ALPHA);
					}
				}
				else {
					// Mixed programs are shown as all slots off.
					for (int i = 0; i < brojIntervala; i++) {
						buttons[i].setAlpha(BUTTON_OFF_ALPHA);
					}
				}
			}
		}
	}

	public void resetToNoChange() {
		this.state = stanje.NO_CHANGE;
		// btnSave is null until onViewCreated has run.
		if(btnSave != null)
			btnSave.setVisibility(View.INVISIBLE);
	}

	public void showDialog(String title, String message) {
		new AlertDialog.Builder(this.getContext())
				.setTitle(title)
				.setMessage(message)

				// Specifying a listener allows you to take an action before dismissing the dialog.
				// The dialog is automatically dismissed when a dialog button is clicked.
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	public void removeCallbacks() {
		handler.removeCallbacksAndMessages(null);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		firstLoad = false;
	}
}
