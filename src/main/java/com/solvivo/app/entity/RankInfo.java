/*
 * Holds ranking data as five separate lists of RankDataNormal rows, Table through Table4. Each
 * list starts as an empty ArrayList, so a getter returns null only after a setter stores null.
 * Getters return the stored list itself, so changes made through it change this object. Setters
 * replace the list reference rather than copying its contents.
 */
package com.solvivo.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜信息
 * 
 * 
 */
public class RankInfo implements Serializable {
	private List<RankDataNormal> Table = new ArrayList<RankDataNormal>();
	private List<RankDataNormal> Table1 = new ArrayList<RankDataNormal>();
	private List<RankDataNormal> Table2 = new ArrayList<RankDataNormal>();
	private List<RankDataNormal> Table3 = new ArrayList<RankDataNormal>();
	private List<RankDataNormal> Table4 = new ArrayList<RankDataNormal>();

	public List<RankDataNormal> getTable() {
		return Table;
	}

	public void setTable(List<RankDataNormal> table) {
		Table = table;
	}

	public List<RankDataNormal> getTable1() {
		return Table1;
	}

	public void setTable1(List<RankDataNormal> table1) {
		Table1 = table1;
	}

	public List<RankDataNormal> getTable2() {
		return Table2;
	}

	public void setTable2(List<RankDataNormal> table2) {
		Table2 = table2;
	}

	public List<RankDataNormal> getTable3() {
		return Table3;
	}

	public void setTable3(List<RankDataNormal> table3) {
		Table3 = table3;
	}

	public List<RankDataNormal> getTable4() {
		return Table4;
	}

	public void setTable4(List<RankDataNormal> table4) {
		Table4 = table4;
	}
}
