/*
 * Holds one list row in either of two shapes: a parcel record, or an item record keyed by iID.
 * Both shapes also carry province and city. The JSON constructor picks the shape by whether the
 * object has an "iID" key, and toJSON picks it by whether sParcelId is set. The Parcelable pair
 * writes and reads the fields of both shapes together, so either shape survives a trip through a
 * Parcel.
 */
package com.solvivo.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

/**
 * 土地列表信息类
 */
public class ListInfo implements Parcelable{
	/**
	 * Parcel-shape fields, filled only when the source JSON has no "iID" key.
	 */
	public String sParcelId;//地块编号
	public String sParceName;//地块名称
	public String sDealStatus;//宗地出让状态
	public String sParcelConforming;//宗地规划相符
	public String fPlanningArea;//规划用地面积(平方米)
	public String fParcelArea;//实际用地面积（平方米）
	public String dStartDate;//开始时间
	public String sRemiseWay;//出让方式

	public String fCoordinateBX;//坐标
	public String fCoordinateBY; //坐标

	public String ishavepic;//是否有标注图
	public String distance;//与所在地的距离

	/**
	 * Item-shape fields, filled only when the source JSON has an "iID" key.
	 */
	public String iID;//小区id
	public String sItemName;//小区名称
	public String iItemTypeLandUse;//楼栋属性/物业类型
	public String iFinancingPrice;//融资价格(元/㎡)
	public String iBuildArea;//建筑面积
	public String dPublishTime;//备案时间
	public String sRegion;//行政区
	public String sArea;//板块(商圈)/建设单位
	public String imgUrl;//图片地址
	public String isHaveImg;//是否有图

	/**
	 * Filled by both JSON branches and written by both branches of toJSON.
	 */
	public String sProvince;
	public String sCity;

	/**
	 * Neither the JSON constructor, toJSON nor the Parcel path sets or carries this field or
	 * isnew. They change only by direct assignment.
	 */
	public String message;

	public String isnew;

	/**
	 * Leaves every field null, for callers that assign fields one by one.
	 */
	public ListInfo(){}

	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only the presence of "iID" decides the branch. In the chosen branch every key is read with
	 * getString, so one missing key throws JSONException and fails the whole row. The other
	 * shape's fields stay null; for example, {"iID":"7",...} leaves sParcelId null.
	 */
	public ListInfo(JSONObject json) throws JSONException{
		if(json.has("iID")){
			this.iID = json.getString("iID");
			this.sItemName = json.getString("sItemName");
			this.iItemTypeLandUse = json.getString("iItemTypeLandUse");
			this.iFinancingPrice = json.getString("iFinancingPrice");

			this.iBuildArea = json.getString("iBuildArea");
			this.dPublishTime = json.getString("dPublishTime");
			this.sRegion = json.getString("sRegion");
			this.sProvince = json.getString("sProvince"); //省份
			this.sCity = json.getString("sCity"); //城市

			this.sArea =json.getString("sArea");
			this.imgUrl = json.getString("imgUrl");
			this.isHaveImg =json.getString("isHaveImg");

		}else{
			this.sParcelId = json.getString("sParcelId");
			this.sParceName = json.getString("sParceName");
			this.sDealStatus = json.getString("sDealStatus");
			this.sParcelConforming = json.getString("sParcelConforming");

			this.fPlanningArea = json.getString("fPlanningArea");
			this.fParcelArea = json.getString("fParcelArea");
			this.dStartDate = json.getString("dStartDate");
			this.sProvince = json.getString("sProvince"); //省份
			this.sCity = json.getString("sCity"); //城市

			this.sRemiseWay = json.getString("sRemiseWay");
			this.fCoordinateBX = json.getString("fCoordinateBX");
			this.fCoordinateBY = json.getString("fCoordinateBY");
			this.ishavepic = json.getString("ishavepic");
			this.distance = json.getString("distance");

		}
	}

	/**
	 * Only one shape's keys are written. Any null field is left out, because put with a null value
	 * removes the key.
	 */
	public JSONObject toJSON() throws JSONException{
		JSONObject json = new JSONObject();

		// The shape is chosen from sParcelId, not iID. A row read from {"iID":"7",...} has a null
		// sParcelId and writes item keys. A row whose sParcelId is "A1" writes parcel keys.
		if(StringUtils.isNullOrEmpty(this.sParcelId)){
			json.put("iID", this.iID);
			json.put("sItemName", this.sItemName);
			json.put("iItemTypeLandUse", this.iItemTypeLandUse);
			json.put("iFinancingPrice", this.iFinancingPrice);

			json.put("iBuildArea", this.iBuildArea);
			json.put("dPublishTime", this.dPublishTime);
			json.put("sRegion", this.sRegion);
			json.put("sProvince", this.sProvince); //省份
			json.put("sCity", this.sCity); //城市

			json.put("sArea", this.sArea);
			json.put("imgUrl", this.imgUrl);
			json.put("isHaveImg", this.isHaveImg);
		}else{
			json.put("sParcelId", this.sParcelId);
			json.put("sParceName", this.sParceName);
			json.put("sDealStatus", this.sDealStatus);
			json.put("sParcelConforming", this.sParcelConforming);

			json.put("fPlanningArea", this.fPlanningArea);
			json.put("fParcelArea", this.fParcelArea);
			json.put("dStartDate", this.dStartDate);
			json.put("sProvince", this.sProvince); //省份
			json.put("sCity", this.sCity); //城市

			json.put("sRemiseWay", this.sRemiseWay);
			json.put("fCoordinateBX", this.fCoordinateBX);
			json.put("fCoordinateBY", this.fCoordinateBY);
			json.put("ishavepic", this.ishavepic);
			json.put("distance", this.distance);
		}
		return json;
	}

	/**
	 * 声明一个实现Parcelable接口的CREATOR 常量,该常量作用是完成对象的反序列化.
	 */
	public static final Parcelable.Creator<ListInfo> CREATOR = new Creator<ListInfo>() {

		/**
		 * 通过Parcel对象创建自定义对象ListInfo并返回.
		 */
		@Override
		public ListInfo createFromParcel(Parcel source) {
			// Delegates to the private Parcel constructor, which reads the fields back in write
			// order.
			return new ListInfo(source);
		}

		/**
		 * 创建自定义对象ListInfo数组，并返回.
		 */
		@Override
		public ListInfo[] newArray(int size) {

			// Returns an array of nulls for the caller to fill.
			return new ListInfo[size];
		}

	};

	/**
	 * 重写Parcelable接口中的writeToParcel方法，该方法将类的数据写入外部提供的Parcel中.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// 将需要进行序列化的对象属性写入外部提供的Parcel中
		dest.writeString(sParcelId);
		// The fields of both shapes are written whatever shape the row has, and unset ones go in
		// as null strings. This order is the contract with ListInfo(Parcel). Adding or moving a
		// write without the matching read shifts every later value.
		dest.writeString(sParceName);
		dest.writeString(sDealStatus);
		dest.writeString(sParcelConforming);

		dest.writeString(fPlanningArea);//规划用地面积(平方米)
		dest.writeString(fParcelArea);//实际用地面积（平方米）
		dest.writeString(dStartDate);//开始时间
		dest.writeString(sRemiseWay);//出让方式
		dest.writeString(fCoordinateBX);//坐标
		dest.writeString(fCoordinateBY); //坐标
		dest.writeString(ishavepic);//是否有标注图
		dest.writeString(distance);//与所在地的距离

		dest.writeString(iID);//小区id
		dest.writeString(sItemName);//小区名称
		dest.writeString(iItemTypeLandUse);//楼栋属性/物业类型
		dest.writeString(iFinancingPrice);//融资价格(元/㎡)
		dest.writeString(iBuildArea);//建筑面积
		dest.writeString(dPublishTime);//备案时间
		dest.writeString(sRegion);//行政区
		dest.writeString(sArea);//板块(商圈)/建设单位
		dest.writeString(imgUrl);//图片地址
		dest.writeString(isHaveImg);//是否有图
		dest.writeString(sProvince);//省份
		dest.writeString(sCity);//城市
	}

	/**
	 * Reads the 24 strings positionally, in exactly the sequence writeToParcel used.
	 */
	private ListInfo(Parcel source) {
		this.sParcelId = source.readString();
		this.sParceName = source.readString();
		this.sDealStatus = source.readString();
		this.sParcelConforming = source.readString();

		this.fPlanningArea = source.readString();
		this.fParcelArea = source.readString();
		this.dStartDate = source.readString();
		this.sRemiseWay = source.readString();

		this.fCoordinateBX = source.readString();
		this.fCoordinateBY = source.readString();
		this.ishavepic = source.readString();
		this.distance = source.readString();

		this.iID = source.readString();
		this.sItemName = source.readString();
		this.iItemTypeLandUse = source.readString();
		this.iFinancingPrice = source.readString();
		this.iBuildArea = source.readString();
		this.dPublishTime = source.readString();
		this.sRegion = source.readString();
		this.sArea = source.readString();
		this.imgUrl = source.readString();
		this.isHaveImg = source.readString();
		this.sProvince = source.readString();
		this.sCity = source.readString();
	}

}
