/*
 * Copies a raw audio resource into a new file under external storage on a background thread while
 * a non-cancellable progress dialog shows the byte count. startDownload builds the dialog and its
 * views on the calling thread before it starts the worker, because every UI update the worker
 * posts reads pb, cur_val or dialog. The byte counters are plain fields that the worker writes and
 * that runnables on the UI thread read later, so a posted update shows the count at the moment it
 * runs. On success the dialog is dismissed and a SettingDialog opens on the new file; any
 * exception goes to showError.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rengtonapp.hawadrengton.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public 	class FileDownloader { 
	
	int dwnload_file_id;
	
	String downloadedFileName;
	int downloadedSize=0;
	/**
	 * Byte length of the resource, used both as the progress bar's maximum and as the denominator
	 * of the percentage.
	 */
	int totalSize=0;
	TextView cur_val;
	Dialog dialog;
	Activity activity;
	ProgressBar pb;
	String localStoreFilePath;
 
 public FileDownloader(Activity context, int file_id)
 {
	 this.activity=context;
	 this.dwnload_file_id=file_id;
 }
 /**
  * Must be called on the UI thread, since showProgress creates and shows the dialog there before
  * the copy thread exists.
  */
 public void startDownload() {   
     showProgress(dwnload_file_id);
    
     new Thread(new Runnable(){          
         @Override
         public void run() {
             downloadFile();             
         }          
     }).start();
     
 }
	 
    // Copies the raw resource to external storage, then offers the ringtone options.
    void downloadFile(){
        try {
        	File SDCardRoot = Environment.getExternalStorageDirectory();
        	// Names the copy after the milliseconds since boot; for example, an elapsedRealtime of
        	// 523000 gives tone523000.mp3.
        	downloadedFileName="tone"+SystemClock.elapsedRealtime()+".mp3";
        	File file = new File(SDCardRoot,downloadedFileName);
        	localStoreFilePath=file.getAbsolutePath();
            FileOutputStream fileOutput = new FileOutputStream(file);
                      
            InputStream inputStream = activity.getResources().openRawResource(dwnload_file_id);
            // The descriptor is opened only to read the resource length; the bytes themselves come
            // from inputStream.
            AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(dwnload_file_id);
            
            totalSize = (int) sampleFD.getLength();
            
            activity.runOnUiThread(new Runnable() {
             public void run() {
                 pb.setMax(totalSize);
             }
         });
            
            byte[] buffer = new byte[1024];
            int bufferLength = 0;    
            // read returns -1 at the end of the stream, which ends the loop; each chunk is at most
            // 1024 bytes.
            while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                    activity.runOnUiThread(new Runnable() {
                     public void run() {
                     	pb.setProgress(downloadedSize);
                     	// Example: 51200 of 204800 bytes gives 25 percent and the text "Downloaded
                     	// 50KB / 200KB (25%)"; the KB figures use integer division, so they
                     	// truncate.
                     	float per = ((float)downloadedSize/totalSize) * 100;
                     	cur_val.setText("Downloaded " + downloadedSize/1024 + "KB / " + totalSize/1024 + "KB (" + (int)per + "%)" );
                         
                     }
                 });
            }
            fileOutput.close();
            inputStream.close();
            sampleFD.close();
            
            // The progress dialog is dismissed before the options dialog opens, so only one is on
            // screen; localStoreFilePath was set before the copy began.
            activity.runOnUiThread(new Runnable() {
		         public void run() {
		        	 dialog.dismiss();
		        	 new SettingDialog(activity, localStoreFilePath).showDialog();
		        	
		         }
		     });
            
        } catch (Exception e) {
            // Any failure, including storage or resource errors, ends up here as a toast, and the
            // progress dialog is dismissed.
            showError("Error : Please check your internet connection " + e);
        }
        
    }
    
    /**
     * This is called from the worker thread, so both the dismiss and the toast are posted to the
     * UI thread.
     */
    void showError(final String err){
        activity.runOnUiThread(new Runnable() {
         public void run() {
             dialog.dismiss();
             Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
         }
     });
    }
    
    /**
     * file_id is not used. The dialog cannot be cancelled, so it stays up until the copy
     * finishes or fails.
     */
    void showProgress(final int file_id){
        dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.myprogressdialog);
        dialog.setTitle("Download Progress");
        dialog.setCancelable(false);
       TextView text = dialog.findViewById(R.id.tv1);
        text.setText("Downloading... ");
         cur_val = dialog.findViewById(R.id.cur_pg_tv);
        cur_val.setText("Starting download...");
        dialog.show();
        
         pb = dialog.findViewById(R.id.progress_bar);
        pb.setProgress(0);
        pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));
        
    }

	    
}
