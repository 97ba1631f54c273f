/*
 * One-shot layout listener that folds the land description once its line count is known. Text
 * longer than 10 lines is cut to 10 lines and the fold row is shown, while shorter text hides that
 * row.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** <p>Title: DescriptionLayoutListener.java</p> 
* <p>Description: DescriptionLayoutListener</p> 
 */
public final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final LandDetailsNewActivity activity;


    public DescriptionLayoutListener(LandDetailsNewActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onGlobalLayout()
    {
        // The listener is removed first so it runs a single time, because setLines below triggers
        // another layout pass.
        LandDetailsNewActivity.getDescriptionView(this.activity)
                .getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (LandDetailsNewActivity.getDescriptionView(this.activity).getLineCount() > 10)
        {
            // The full count is stored on the activity before setLines(10) changes what
            // getLineCount reports. For example, a 14-line description stores 14 and then shows 10
            // lines.
            LandDetailsNewActivity.setLineCount(this.activity, LandDetailsNewActivity.getDescriptionView(this.activity)
                    .getLineCount());
            LandDetailsNewActivity.getLlCall(this.activity).setVisibility(View.VISIBLE);
            LandDetailsNewActivity.getFoldText(this.activity).setText("展开");
            LandDetailsNewActivity.getFoldIcon(this.activity)
                    .setImageResource(R.drawable.more_arrow_down);
            LandDetailsNewActivity.getDescriptionView(this.activity).setLines(10);
        } else
        {
            // Exactly 10 lines or fewer counts as short, so the fold row is hidden.
            LandDetailsNewActivity.getLlCall(this.activity).setVisibility(View.GONE);
        }

    }

}
