/*
 * Read-only holder of an app's title, description and int resource, all fixed by the constructor
 * because no setters exist.
 */
package com.solvivo.app.entity;

/**
 * 推荐应用：名称、简介和图标资源
 */
public class RecommandApp {
	private String title;
	private String description;
	private int resource;

	public RecommandApp(String title, String description, int resource) {
		this.title = title;
		this.description = description;
		this.resource = resource;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getResource() {
		return resource;
	}
}
