/*
 * Shows the ringtone list. onCreate binds an adapter that starts empty, then starts
 * LoadRingtonThread with this activity as its listener, and each entry that reaches onResultLoad
 * is appended to the adapter. A row's play and save buttons share one ListviewBtnClickListner
 * built for that row's entry. onActivityResult then writes the file at SettingDialog.filePath as
 * the picked contact's custom ringtone.
 */
package com.rengtonapp.hawadrengton;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miritro.javafile.ListviewBtnClickListner;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.SettingDialog;
import com.miritro.javathread.LoadRingtonThread;

import java.io.File;

/**
 * The start: lists the ringtones as LoadRingtonThread hands them in, each row with a play and a
 * save button. Receives the contact that SettingDialog's picker returns and sets its ringtone.
 */
public class MainActivity extends Activity implements ResultLoadListner {

	private ArrayAdapter<RingtoneDetails> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);
		adapter = new ArrayAdapter<RingtoneDetails>(this, R.layout.ringtone_row) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused when the ListView offers one, so only new rows are
				// inflated.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.ringtone_row, parent, false);
				RingtoneDetails details = getItem(position);
				((TextView) row.findViewById(R.id.title)).setText(details.getTitle());
				// A new listener is made on every bind, so a recycled row's buttons always carry
				// the id and position of the entry it now shows.
				ListviewBtnClickListner listner = new ListviewBtnClickListner(details.getRingtoneid(), position, MainActivity.this);
				row.findViewById(R.id.btn_play1).setOnClickListener(listner);
				row.findViewById(R.id.btn_setting1).setOnClickListener(listner);
				return row;
			}
		};
		((ListView) findViewById(R.id.main_grid_view)).setAdapter(adapter);
		// The loader starts only after the adapter is assigned, because onResultLoad adds to it.
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails... details) {
		// addAll notifies the ListView, so new rows appear as each batch arrives; an empty call
		// adds nothing.
		adapter.addAll(details);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick changes nothing; only an OK result is used, and its data carries the
		// contact Uri to update.
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK) {
			ContentValues values = new ContentValues();
			// The contact stores a file Uri built from the static SettingDialog.filePath, the copy
			// written by the last save.
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(SettingDialog.filePath)).toString());
			getContentResolver().update(data.getData(), values, null, null);
			Toast.makeText(this, "Set", Toast.LENGTH_SHORT).show();
		}
	}
}
