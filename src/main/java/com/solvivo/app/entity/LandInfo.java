/*
 * Record of four private strings mapped to the JSON keys sID, sCity, sTitle and sTime. toJSON
 * writes under the same keys that the class's single constructor reads.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最说法规记录实体
 */
public class LandInfo implements Serializable {
	private String Id;
	private String City;
	private String Title;
	private String Time;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public JSONObject toJSON() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("sID", Id);
		jo.put("sCity", City);
		jo.put("sTitle", Title);
		jo.put("sTime", Time);
		return jo;
	}

	/**
	 * Each getString throws JSONException if its key is absent, and toJSON omits null fields, so
	 * setting a field to null stops the output from parsing back.
	 */
	public LandInfo(JSONObject jb) throws JSONException {
		Id = jb.getString("sID");
		City = jb.getString("sCity");
		Title = jb.getString("sTitle");
		Time = jb.getString("sTime");
	}

}
