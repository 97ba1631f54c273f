/*
 * Parcelable record of seven strings. writeToParcel writes them in a fixed order, and the
 * package-private Parcel constructor, reached through AroundInfoCreator, reads them back in the
 * same order. Both lists must change together, or values land in the wrong fields.
 */
package com.solvivo.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AroundInfo implements Parcelable {
	public String itemName;// 收储地块名称
	public String avgPrice;// 均价
	public String avgPriceType;// 均价类型
	public String developer;// 开发商
	public String fCoordinateBX;// 坐标bx
	public String fCoordinateBY;// 坐标by
	public String conforming;// 是否拿地, 未开发 Y

	public AroundInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(itemName);
		out.writeString(avgPrice);
		out.writeString(avgPriceType);
		out.writeString(developer);
		out.writeString(fCoordinateBX);
		out.writeString(fCoordinateBY);
		out.writeString(conforming);
	}

	/**
	 * Android finds the unparcelling factory through this public static field named CREATOR.
	 */
	public static final Parcelable.Creator<AroundInfo> CREATOR = new AroundInfoCreator();

	AroundInfo(Parcel in) {
		itemName = in.readString();
		avgPrice = in.readString();
		avgPriceType = in.readString();
		developer = in.readString();
		fCoordinateBX = in.readString();
		fCoordinateBY = in.readString();
		conforming = in.readString();
	}
}
