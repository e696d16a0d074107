package com.miritro.javafile;

/**
 * Receives the ringtone entries as LoadRingtonThread publishes them.
 */
public interface ResultLoadListner {

	/**
	 * Entries arrive in list order, and MainActivity appends each batch to what it already shows.
	 */
	void onResultLoad(RingtoneDetails... details);
}
