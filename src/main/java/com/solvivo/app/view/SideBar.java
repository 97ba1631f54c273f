/*
 * Draws 28 index characters, one per row of letterHeight, and maps a touch's y to one row. Callers
 * must set the public letterHeight, sectionIndexer and listView fields, because none of them is
 * set here.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 城市列表侧边索引：触摸某个索引字符时，列表跳到该字符对应的分组
 */
public class SideBar extends View {
	/** 索引字符：当前定位城市(*)、热门城市(#)和A-Z */
	private static final char[] letters = "*#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	public ListView listView;
	public SectionIndexer sectionIndexer;
	public int letterHeight;
	public int barHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Until letterHeight and the indexer are set, touches are swallowed; this also avoids
		// dividing by zero.
		if (letterHeight <= 0 || sectionIndexer == null) {
			return true;
		}
		// With letterHeight 20, a y of 45 gives slot 2, which is A.
		int slot = (int) event.getY() / letterHeight;
		if (slot >= 0 && slot < letters.length) {
			// The char is widened to its character code, so for A the indexer is asked for section
			// 65, not slot 2.
			int pos = sectionIndexer.getPositionForSection(letters[slot]);
			if (pos != -1) {
				listView.setSelection(pos);
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letterHeight <= 0) {
			return;
		}
		paint.setTextSize(letterHeight * 0.8f);
		for (int i = 0; i < letters.length; i++) {
			// Each baseline sits at the bottom of its row, and the text is 80% of the row height.
			canvas.drawText(String.valueOf(letters[i]), getWidth() / 2f, letterHeight * (i + 1), paint);
		}
	}
}
