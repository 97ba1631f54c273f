/*
 * Item click handler for the search type popup. It shows the chosen type name, sets the current
 * tab from the row, refreshes the list and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.KeywordSearchActivity;

public final class SearchTypeClickListener implements AdapterView.OnItemClickListener
{
    final KeywordSearchActivity activity;


    public SearchTypeClickListener(KeywordSearchActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The label is set before the switch, so row i must match typeNames[i].
        KeywordSearchActivity.getTypeView(this.activity)
                .setText(KeywordSearchActivity.getTypeNames(this.activity)[position]);
        // Rows 0, 1 and 2 map to tabs 1, 2 and 3. Any other row keeps the current tab but still
        // refreshes and dismisses.
        switch (position)
        {
            case 0:
                KeywordSearchActivity.setCurrentTab(this.activity, 1);
                break;
            case 1:
                KeywordSearchActivity.setCurrentTab(this.activity, 2);
                break;
            case 2:
                KeywordSearchActivity.setCurrentTab(this.activity, 3);
                break;
            default:
                break;
        }

        KeywordSearchActivity.refreshAdapter(SearchTypeClickListener.this.activity);
        // The popup is dismissed only when one exists.
        if (null != KeywordSearchActivity.getTypePopup(this.activity)) KeywordSearchActivity.getTypePopup(this.activity)
                .dismiss();
    }

}
