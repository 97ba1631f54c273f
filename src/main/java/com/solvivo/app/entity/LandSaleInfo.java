/*
 * Holds one sale entry of five text fields and converts it to and from a JSON object. Both
 * directions use the same five keys, so toJSON produces the shape the JSON constructor reads. The
 * fixed serialVersionUID keeps Java serialization stable.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LandSaleInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String Id;
	private String Img ;
	private String Title;
	private String Url ;
	private String Summary;
	
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getImg() {
		return Img;
	}
	public void setImg(String img) {
		Img = img;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	/**
	 * Every one of the five keys must be present. Otherwise getString throws JSONException and no
	 * object is built.
	 */
	public LandSaleInfo(JSONObject json) throws JSONException{
		this.Id = json.getString("Id");
		this.Img = json.getString("Img");
		this.Title = json.getString("Title");
		this.Url = json.getString("Url");
		this.Summary = json.getString("Summary");
	}
	
	/**
	 * A field that is still null is left out of the result, because put with a null value removes
	 * the key.
	 */
	public JSONObject toJSON() throws JSONException{
		JSONObject json = new JSONObject();
		json.put("Id", Id);
		json.put("Img", Img);
		json.put("Title", Title);
		json.put("Url", Url);
		json.put("Summary", Summary);
		
		return json;
	}
	
}
