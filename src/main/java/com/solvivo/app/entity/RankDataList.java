/*
 * Wraps a list of RankDataNormal rows that starts empty. setList replaces it with the caller's own
 * list.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: <p>地块排行榜</p>
 */
public class RankDataList implements Serializable {
	
	private List<RankDataNormal> list = new ArrayList<RankDataNormal>();

	public List<RankDataNormal> getList() {
		return list;
	}

	public void setList(List<RankDataNormal> list) {
		this.list = list;
	}

}
