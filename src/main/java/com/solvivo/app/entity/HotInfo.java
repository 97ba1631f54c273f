/*
 * Hotspot record that round-trips through JSON under seven keys spelled like its fields. The
 * JSONObject constructor needs every key and throws JSONException otherwise, while the no-argument
 * constructor leaves all fields null for direct assignment.
 */
package com.solvivo.app.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**地图上面的热点信息*/
public class HotInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String iID;// 编号
	public String sTitle; // 标题

	public String iObjType;// 类型，1宗地，2收储项目
	public String iBuildArea; // 建筑面积
	public String iFinancingPrice; // 挂牌价
	public String iItemTypeLandUse;// 土地用途
	public String sImg; // 代表图片

	public HotInfo(JSONObject jb) throws JSONException {
		iID = jb.getString("iID");
		sTitle = jb.getString("sTitle");
		iObjType = jb.getString("iObjType");
		iBuildArea = jb.getString("iBuildArea");
		iFinancingPrice = jb.getString("iFinancingPrice");
		iItemTypeLandUse = jb.getString("iItemTypeLandUse");
		sImg = jb.getString("sImg");
	}

	public HotInfo() {
		super();
	}

	/**
	 * put removes the key when given a null value, so toJSON on a partly filled object yields JSON
	 * that the other constructor rejects.
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("iID", iID);
		jo.put("sTitle", sTitle);
		jo.put("iObjType", iObjType);
		jo.put("iBuildArea", iBuildArea);
		jo.put("iFinancingPrice", iFinancingPrice);
		jo.put("iItemTypeLandUse", iItemTypeLandUse);
		jo.put("sImg", sImg);
		return jo;
	}
}
