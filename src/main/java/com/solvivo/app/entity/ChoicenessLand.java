/*
 * Land record read from and written to a JSONObject under the same seven keys: Id, Img, Title,
 * LandArea, Price, Zone and Type. The constructor uses getString, which throws JSONException for
 * an absent key, so all seven keys must be present. The accessors then read and replace fields one
 * at a time.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选地块
 */
public class ChoicenessLand implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Id;
	private String Img;
	private String Title;
	private String Zone; // 地块区域
	private String LandArea; // 总面积
	private String Price; // 售价
	private String Type; // 地块类型

	public ChoicenessLand(JSONObject jb) throws JSONException {
		Id = jb.getString("Id");
		Img = jb.getString("Img");
		Title = jb.getString("Title");
		LandArea = jb.getString("LandArea");
		Price = jb.getString("Price");
		Zone = jb.getString("Zone");
		Type = jb.getString("Type");
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	public String getLandArea() {
		return LandArea;
	}

	public void setLandArea(String landArea) {
		LandArea = landArea;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getZone() {
		return Zone;
	}

	public void setZone(String zone) {
		Zone = zone;
	}

	/**
	 * put with a null value removes the key, so any field left null is missing from the output,
	 * and passing that output back to the constructor throws.
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("Id", Id);
		jo.put("Img", Img);
		jo.put("Title", Title);
		jo.put("LandArea", LandArea);
		jo.put("Zone", Zone);
		jo.put("Type", Type);
		jo.put("Price", Price);
		return jo;
	}

}
