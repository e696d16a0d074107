/*
 * Dispatches a list-row button click by view id: the play button starts playback of the row's raw
 * resource, and the setting button copies that resource to storage, which then opens the ringtone
 * options; any other id does nothing.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.rengtonapp.hawadrengton.R;

public class ListviewBtnClickListner implements View.OnClickListener  {

	int position;
	Activity activity;
	int ringtoneid;
private RingtonePlayer player;
	public ListviewBtnClickListner(int ringtoneid,int position,Activity activity) {
		
		this.position=position;
		this.activity=activity;
		this.ringtoneid=ringtoneid;
		
	}
	@Override
	public void onClick(View v) {
	
		switch(v.getId())
        {

            case R.id.btn_play1:

                
                // A new player is made on each click, and the field keeps only the latest one.
                player=new RingtonePlayer(this.ringtoneid,activity);
                player.startPlaying();
                break;
                
            case R.id.btn_setting1:

            	 // The raw resource id is passed straight to the copier.
            	 new FileDownloader(activity,ringtoneid).startDownload();
           
                break;

        }
	}

}
