package com.miritro.javafile;

/**
 * One entry of the ringtone list: its title and its raw resource id.
 */
public class RingtoneDetails {

	/**
	 * Holds an R.raw id as given; nothing here checks that the resource exists.
	 */
	private int ringtoneid;
	private String title;

	public int getRingtoneid() {
		return ringtoneid;
	}

	public void setRingtoneid(int ringtoneid) {
		this.ringtoneid = ringtoneid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
