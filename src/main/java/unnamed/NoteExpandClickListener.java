/*
 * Toggles the note area of an item detail between two states kept in the activity's expanded flag.
 * When the flag is set, it clears it, rewrites the note text from SNote through wrapNoteHtml and
 * applies getCollapsedLines. When the flag is clear, it sets it and allows 10 lines, leaving the
 * text as it is.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** 备注信息区域的展开按钮点击 */
public final class NoteExpandClickListener implements View.OnClickListener {

	final LandDetailsNewActivity activity;

	public NoteExpandClickListener(LandDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		if (LandDetailsNewActivity.isExpanded(activity)) {
			LandDetailsNewActivity.setExpanded(activity, false);
			LandDetailsNewActivity.getNoteTextView(activity).setText(
					Html.fromHtml(LandDetailsNewActivity
							.wrapNoteHtml(activity, LandDetailsNewActivity.getItemDetail(activity).SNote)));
			LandDetailsNewActivity.getNoteTextView(activity).setLines(LandDetailsNewActivity.getCollapsedLines(activity));
			LandDetailsNewActivity.getExpandLabel(activity).setText("收起");
			LandDetailsNewActivity.getExpandArrow(activity).setImageResource(R.drawable.more_arrow_up);
		} else {
			LandDetailsNewActivity.setExpanded(activity, true);
			// Only the line count changes here; the note text set earlier stays in place.
			LandDetailsNewActivity.getNoteTextView(activity).setLines(10);
			LandDetailsNewActivity.getExpandLabel(activity).setText("展开");
			LandDetailsNewActivity.getExpandArrow(activity).setImageResource(R.drawable.more_arrow_down);
		}
	}
}
