/*
 * Parcelable factory that rebuilds AroundInfo through its package-private Parcel constructor and
 * allocates AroundInfo arrays of a given size.
 */
package com.solvivo.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AroundInfoCreator implements Parcelable.Creator<AroundInfo> {
	@Override
	public final AroundInfo createFromParcel(Parcel in) {
		return new AroundInfo(in);
	}

	@Override
	public final AroundInfo[] newArray(int size) {
		return new AroundInfo[size];
	}
}
