/*
 * Shows a list of options read from a string array and turns the tapped position into an action on
 * the audio file whose path was given. The actions are: registering the file in MediaStore and
 * making it the default ringtone, alarm or notification; opening a contact picker; or sharing it.
 * The constructor stores the path and builds the dialog, showDialog fills and shows it, and
 * onItemClick dismisses it after any choice. The path is a static field, so each new instance
 * replaces it and it outlives the dialog. The contact picker's result goes to the activity's
 * onActivityResult under CONTACT_CHOOSER_ACTIVITY_CODE.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.rengtonapp.hawadrengton.R;

import java.io.File;

/**
 * Dialog listing what to do with a saved ringtone file.
 */
public class SettingDialog implements AdapterView.OnItemClickListener {

	private Dialog dialog;
	private Activity act;
	private String[] optionArray;
	public static String filePath;
	/**
	 * Request code that the activity's onActivityResult receives with the contact picker result.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
	
	public SettingDialog(Activity activity,String path) {
		act = activity;
		filePath=path;
		dialog = new Dialog(activity);
		dialog.setTitle("\u062a\u0639\u064a\u064a\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0646 \u0627\u0644\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0631\u0646\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0629");
	}

	/**
	 * call this function to show dialog.
	 */
	public void showDialog() {
		dialog.setContentView(R.layout.layout_listview);
		ListView listView = dialog.findViewById(R.id.main_grid_view);
		// The order of this array must match the positions handled in onItemClick, because the
		// switch goes by index alone.
		optionArray = act.getResources().getStringArray(R.array.setting_dialog);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(act,
				android.R.layout.simple_list_item_1, optionArray);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setBackgroundColor(Color.parseColor("#fbc353"));
		dialog.show();
	}

	/**
	 * Called when an option is chosen:
	 * option 0.Ringtone
	 * option 1.Alarm
	 * option 2.Notification
	 * option 3.Contact ringtone
	 * option 4.Share
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// useToneAs takes ring, notification and alarm in that order, so position 1 sets the third
		// flag and position 2 sets the second.
		switch (position) {
		case 0:
			useToneAs(true,false,false);
			break;
		case 1:
			useToneAs(false,false,true);
			break;

		case 2:
			useToneAs(false,true,false);
			break;

		case 3:
			contactRingtone();
			break;
		case 4:
			shareRingtone();
			break;
		default:
			break;
		}
		// Runs for every position, including the default case.
		dialog.dismiss();
	}

	public void shareRingtone()
	{
		File file = new File(filePath);
	  	Uri audioUri = Uri.fromFile(file);
	  	Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM, audioUri);
		// The chooser lets the user pick any app that accepts an audio stream.
		act.startActivity(Intent.createChooser(share, "Share Via"));
	}
	
	public void contactRingtone()
	{
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
		contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		// Nothing in this class handles the result; it is delivered to act with the request code
		// above.
		act.startActivityForResult(contactPickerIntent, CONTACT_CHOOSER_ACTIVITY_CODE);
	}
	
	
	/**
	 * Only the first true flag is applied, in the order ring, notification, alarm; with all three
	 * false the file is still inserted and "Set" is shown.
	 */
	public void useToneAs(boolean ring,boolean notification,boolean alaram)
	{
	File file = new File(filePath);
	
  if(file.exists())
  {

  ContentValues values = new ContentValues();
  values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
  values.put(MediaStore.MediaColumns.TITLE, "ring");
  values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
  values.put(MediaStore.MediaColumns.SIZE, file.length());

  values.put(MediaStore.Audio.Media.ARTIST,"tone"+SystemClock.elapsedRealtime());
  // The row is flagged as ringtone, notification and alarm whichever flag was passed; only the
  // default that is set below differs.
  values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
  values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
  values.put(MediaStore.Audio.Media.IS_ALARM, true);
  values.put(MediaStore.Audio.Media.IS_MUSIC, false);

  // Picks the internal or the external audio table to match the storage volume the path lies on.
  Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
  // insert may return null. That, like any failed set, ends in the Throwable catch below, which
  // shows the error instead of "Set".
  Uri newUri = act.getContentResolver().insert(uri, values);
  try
  {
  if(newUri==null) throw new IllegalStateException("Not added to MediaStore");
  if(ring){
  RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);
  Log.i("ring_path", ""+file.getAbsolutePath());
  }
  else if(notification){
  RingtoneManager.setActualDefaultRingtoneUri(
		  act, RingtoneManager.TYPE_NOTIFICATION, newUri);
  Log.i("notification_path", ""+file.getAbsolutePath());
  }
  else if(alaram){
	  RingtoneManager.setActualDefaultRingtoneUri(
			  act, RingtoneManager.TYPE_ALARM, newUri);
	  Log.i("alarm_path", ""+file.getAbsolutePath());
	  }
  Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
  }
  catch(Throwable t)
  {
	  t.printStackTrace();
	  Toast.makeText(act, "Error : " + t, Toast.LENGTH_SHORT).show();
  }
  }
  else{
 
  // A missing file only logs its path and shows a toast; nothing is inserted.
  Log.i("file path", ""+file.getAbsolutePath());
  
  Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
  }
	}
}
