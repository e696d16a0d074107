/*
 * Builds a fixed list of ringtone entries, each pairing a raw audio resource id with a title, and
 * delivers them one at a time to the activity that created the task. The constructor casts that
 * activity to ResultLoadListner and shows a progress dialog at once, so the task must be created
 * on the UI thread. doInBackground builds plain objects and publishes each one, AsyncTask runs
 * onProgressUpdate on the UI thread for each entry, and onPostExecute closes the dialog after the
 * last one. The String parameters are ignored.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.rengtonapp.hawadrengton.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task that builds the ringtone list and hands each entry
 * to the listener while a progress dialog is shown.
 */

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void>
{
	/**
	 * Shown from the constructor and dismissed in onPostExecute, so it covers the whole load.
	 */
	private ProgressDialog dialog;
	/**
	 * This is the creating activity itself, seen through the listener interface.
	 */
	private ResultLoadListner resultLoadListner;
	
	/**
	 * The titles differ only by their trailing number, which matches the entry's position in
	 * getRingtoneDetails.
	 */
	private static final String RINGTONE_TITLE_1 = "الرنة 1";
	private static final String RINGTONE_TITLE_2 = "الرنة 2";
	private static final String RINGTONE_TITLE_3 = "الرنة 3";
	private static final String RINGTONE_TITLE_4 = "الرنة 4";
	private static final String RINGTONE_TITLE_5 = "الرنة 5";
	private static final String RINGTONE_TITLE_6 = "الرنة 6";
	private static final String RINGTONE_TITLE_7 = "الرنة 7";
	private static final String RINGTONE_TITLE_8 = "الرنة 8";
	private static final String RINGTONE_TITLE_9 = "الرنة 9";
	private static final String RINGTONE_TITLE_10 = "الرنة 10";
	private static final String RINGTONE_TITLE_11 = "الرنة 11";
	private static final String RINGTONE_TITLE_12 = "الرنة 12";
	private static final String RINGTONE_TITLE_13 = "الرنة 13";
	private static final String RINGTONE_TITLE_14 = "الرنة 14";
	private static final String RINGTONE_TITLE_15 = "الرنة 15";
	private static final String RINGTONE_TITLE_16 = "الرنة 16";
	private static final String RINGTONE_TITLE_17 = "الرنة 17";
	private static final String RINGTONE_TITLE_18 = "الرنة 18";
	private static final String RINGTONE_TITLE_19 = "الرنة 19";
	private static final String RINGTONE_TITLE_20 = "الرنة 20";
	private static final String RINGTONE_TITLE_21 = "الرنة 21";
	private static final String RINGTONE_TITLE_22 = "الرنة 22";
	private static final String RINGTONE_TITLE_23 = "الرنة 23";
	private static final String RINGTONE_TITLE_24 = "الرنة 24";
	private static final String RINGTONE_TITLE_25 = "الرنة 25";
	private static final String RINGTONE_TITLE_26 = "الرنة 26";
	private static final String RINGTONE_TITLE_27 = "الرنة 27";
	private static final String RINGTONE_TITLE_28 = "الرنة 28";
	private static final String RINGTONE_TITLE_29 = "الرنة 29";
	private static final String RINGTONE_TITLE_30 = "الرنة 30";
	private static final String RINGTONE_TITLE_31 = "الرنة 31";
	private static final String RINGTONE_TITLE_32 = "الرنة 32";
	private static final String RINGTONE_TITLE_33 = "الرنة 33";
	private static final String RINGTONE_TITLE_34 = "الرنة 34";
	
	/**
	 * @param activity Activity The instance of current activity, which must implement ResultLoadListner
	 */
	public LoadRingtonThread(Activity activity)
	{
		// Throws ClassCastException here if the activity does not implement ResultLoadListner,
		// before any dialog is created.
		resultLoadListner=(ResultLoadListner) activity;
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		// Shown immediately, so the spinner is up even before execute is called.
		dialog.show();
	}
	/**
	 * Publishes each ringtone entry one by one.
	 */
	@Override
	protected Void doInBackground(String... params) 
	{
		// Building the list touches no views, so it can run off the UI thread.
		List<RingtoneDetails> _details=getRingtoneDetails();
		for(int i=0;i<_details.size();i++)
		{
			// Each call posts one entry, and onProgressUpdate then receives an array holding just
			// that entry; for example, 26 calls give 26 updates in list order.
			publishProgress(_details.get(i));
		}
		return null;
	}
	
	/**
	 * Passes the published entries to the listener.
	 */
	@Override
	protected void onProgressUpdate(RingtoneDetails... values) 
	{
		// The listener receives the varargs array unchanged, and here it always has length one.
		resultLoadListner.onResultLoad(values);
		// The base AsyncTask implementation does nothing, so its position after the listener call
		// has no effect.
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Void result) 
	{
		// Checking isShowing avoids dismissing a dialog that is already gone.
		if(dialog.isShowing())
		{
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	/**
	 * Returns a new list of 26 entries in display order on each call; it makes no UI calls, so it
	 * works without the dialog or the listener.
	 */
	public List<RingtoneDetails> getRingtoneDetails() 
	{
		List<RingtoneDetails> _details = new ArrayList<RingtoneDetails>();
		
		// Entry 1 pairs R.raw.ranat_10 with title 1, entry 2 pairs R.raw.ranat_11 with title 2,
		// and so on; the list order is the order in which the listener receives them.
		RingtoneDetails _ringtone_1 = new RingtoneDetails();
		_ringtone_1.setRingtoneid(R.raw.ranat_10);
		_ringtone_1.setTitle(RINGTONE_TITLE_1);
		_details.add(_ringtone_1);
		
		RingtoneDetails _ringtone_2 = new RingtoneDetails();
		_ringtone_2.setRingtoneid(R.raw.ranat_11);
		_ringtone_2.setTitle(RINGTONE_TITLE_2);
		_details.add(_ringtone_2);
		
		RingtoneDetails _ringtone_3 = new RingtoneDetails();
		_ringtone_3.setRingtoneid(R.raw.ranat_12);
		_ringtone_3.setTitle(RINGTONE_TITLE_3);
		_details.add(_ringtone_3);
		
		RingtoneDetails _ringtone_4 = new RingtoneDetails();
		_ringtone_4.setRingtoneid(R.raw.ranat_13);
		_ringtone_4.setTitle(RINGTONE_TITLE_4);
		_details.add(_ringtone_4);
		
		RingtoneDetails _ringtone_5 = new RingtoneDetails();
		_ringtone_5.setRingtoneid(R.raw.ranat_14);
		_ringtone_5.setTitle(RINGTONE_TITLE_5);
		_details.add(_ringtone_5);
		
		RingtoneDetails _ringtone_6 = new RingtoneDetails();
		_ringtone_6.setRingtoneid(R.raw.ranat_15);
		_ringtone_6.setTitle(RINGTONE_TITLE_6);
		_details.add(_ringtone_6);
		
		RingtoneDetails _ringtone_7 = new RingtoneDetails();
		_ringtone_7.setRingtoneid(R.raw.ranat_16);
		_ringtone_7.setTitle(RINGTONE_TITLE_7);
		_details.add(_ringtone_7);
		
		RingtoneDetails _ringtone_8 = new RingtoneDetails();
		_ringtone_8.setRingtoneid(R.raw.ranat_17);
		_ringtone_8.setTitle(RINGTONE_TITLE_8);
		_details.add(_ringtone_8);
		
		RingtoneDetails _ringtone_9 = new RingtoneDetails();
		_ringtone_9.setRingtoneid(R.raw.ranat_18);
		_ringtone_9.setTitle(RINGTONE_TITLE_9);
		_details.add(_ringtone_9);
		
		RingtoneDetails _ringtone_10 = new RingtoneDetails();
		_ringtone_10.setRingtoneid(R.raw.ranat_19);
		_ringtone_10.setTitle(RINGTONE_TITLE_10);
		_details.add(_ringtone_10);
		
		RingtoneDetails _ringtone_11 = new RingtoneDetails();
		_ringtone_11.setRingtoneid(R.raw.ranat_20);
		_ringtone_11.setTitle(RINGTONE_TITLE_11);
		_details.add(_ringtone_11);
		
		RingtoneDetails _ringtone_12 = new RingtoneDetails();
		_ringtone_12.setRingtoneid(R.raw.ranat_21);
		_ringtone_12.setTitle(RINGTONE_TITLE_12);
		_details.add(_ringtone_12);
		
		RingtoneDetails _ringtone_13 = new RingtoneDetails();
		_ringtone_13.setRingtoneid(R.raw.ranat_22);
		_ringtone_13.setTitle(RINGTONE_TITLE_13);
		_details.add(_ringtone_13);
		
		RingtoneDetails _ringtone_14 = new RingtoneDetails();
		_ringtone_14.setRingtoneid(R.raw.ranat_23);
		_ringtone_14.setTitle(RINGTONE_TITLE_14);
		_details.add(_ringtone_14);
		
		RingtoneDetails _ringtone_15 = new RingtoneDetails();
		_ringtone_15.setRingtoneid(R.raw.ranat_24);
		_ringtone_15.setTitle(RINGTONE_TITLE_15);
		_details.add(_ringtone_15);
		
		RingtoneDetails _ringtone_16 = new RingtoneDetails();
		_ringtone_16.setRingtoneid(R.raw.ranat_25);
		_ringtone_16.setTitle(RINGTONE_TITLE_16);
		_details.add(_ringtone_16);
		
		RingtoneDetails _ringtone_17 = new RingtoneDetails();
		_ringtone_17.setRingtoneid(R.raw.ranat_26);
		_ringtone_17.setTitle(RINGTONE_TITLE_17);
		_details.add(_ringtone_17);
		
		RingtoneDetails _ringtone_18 = new RingtoneDetails();
		_ringtone_18.setRingtoneid(R.raw.ranat_27);
		_ringtone_18.setTitle(RINGTONE_TITLE_18);
		_details.add(_ringtone_18);
		
		RingtoneDetails _ringtone_19 = new RingtoneDetails();
		_ringtone_19.setRingtoneid(R.raw.ranat_28);
		_ringtone_19.setTitle(RINGTONE_TITLE_19);
		_details.add(_ringtone_19);
		
		RingtoneDetails _ringtone_20 = new RingtoneDetails();
		_ringtone_20.setRingtoneid(R.raw.ranat_29);
		_ringtone_20.setTitle(RINGTONE_TITLE_20);
		_details.add(_ringtone_20);
		
		RingtoneDetails _ringtone_21 = new RingtoneDetails();
		_ringtone_21.setRingtoneid(R.raw.ranat_30);
		_ringtone_21.setTitle(RINGTONE_TITLE_21);
		_details.add(_ringtone_21);
		
		RingtoneDetails _ringtone_22 = new RingtoneDetails();
		_ringtone_22.setRingtoneid(R.raw.ranat_30);
		_ringtone_22.setTitle(RINGTONE_TITLE_22);
		_details.add(_ringtone_22);
		
		RingtoneDetails _ringtone_23 = new RingtoneDetails();
		_ringtone_23.setRingtoneid(R.raw.ranat_31);
		_ringtone_23.setTitle(RINGTONE_TITLE_23);
		_details.add(_ringtone_23);
		
		RingtoneDetails _ringtone_24 = new RingtoneDetails();
		_ringtone_24.setRingtoneid(R.raw.ranat_32);
		_ringtone_24.setTitle(RINGTONE_TITLE_24);
		_details.add(_ringtone_24);
		
		RingtoneDetails _ringtone_25 = new RingtoneDetails();
		_ringtone_25.setRingtoneid(R.raw.ranat_33);
		_ringtone_25.setTitle(RINGTONE_TITLE_25);
		_details.add(_ringtone_25);
		
		RingtoneDetails _ringtone_26 = new RingtoneDetails();
		_ringtone_26.setRingtoneid(R.raw.ranat_34);
		_ringtone_26.setTitle(RINGTONE_TITLE_26);
		_details.add(_ringtone_26);
		
		// The caller gets a fresh ArrayList, so changing it does not affect later calls.
		return  _details; 
	}
}
