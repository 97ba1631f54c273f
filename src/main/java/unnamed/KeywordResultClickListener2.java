/*
 * Item click handler for the keyword search history list. It takes the sift for the tapped row
 * from the current tab's list and opens LandZpgActivity with that sift, its keyword and the tab
 * number.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.KeywordSearchActivity;
import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class KeywordResultClickListener2 implements AdapterView.OnItemClickListener
{
    final KeywordSearchActivity activity;


    public KeywordResultClickListener2(KeywordSearchActivity activity)
    {
        super();
        this.activity = activity;
    }


    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String keyword = "";
        Sift sift = null;
        // The tab decides which of the three sift lists the row is read from.
        switch (KeywordSearchActivity.getCurrentTab(this.activity))
        {
            case 1:
                // The position is shifted by one, so list row 1 maps to sift index 0. A tap at
                // position 0 would ask for index -1.
                keyword = ((Sift) KeywordSearchActivity.getTab1Sifts(this.activity).get(position - 1)).keyword;
                sift = (Sift) KeywordSearchActivity.getTab1Sifts(this.activity)
                        .get(position - 1);
                break;
            case 2:
                keyword = ((Sift) KeywordSearchActivity.getTab2Sifts(this.activity).get(position - 1)).keyword;
                sift = (Sift) KeywordSearchActivity.getTab2Sifts(this.activity)
                        .get(position - 1);
                break;
            case 3:
                keyword = ((Sift) KeywordSearchActivity.getTab3Sifts(this.activity).get(position - 1)).keyword;
                sift = (Sift) KeywordSearchActivity.getTab3Sifts(this.activity)
                        .get(position - 1);
                break;
            // Any other tab value leaves keyword empty and sift null, and the screen is still
            // opened with those values.
            default:
                break;
        }

        final Intent intent = new Intent(KeywordSearchActivity.getActivityContext(this.activity),
                LandZpgActivity.class); // Start LandZpgActivity
        intent.putExtra("currentFlag", KeywordSearchActivity.getCurrentTab(this.activity));
        // "from" records that the launch came from keyword search, and currentFlag carries the
        // current tab number.
        intent.putExtra("from", "keywordSearchActivity");
        intent.putExtra("sift", sift);
        intent.putExtra("keyword", keyword);
        KeywordSearchActivity.startIntentActivity(this.activity, intent);
    }

}
