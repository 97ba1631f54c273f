/*
 * Background load of saved search sifts for the keyword search screen. The list is read from the
 * search manager off the UI thread. On the UI thread it is stored in reverse order and split by
 * sift type into the three tab lists, with at most five per tab. When nothing loads and no current
 * sift exists, a new Sift is created and, on tab 1, loadHistory is called.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.KeywordSearchActivity;

import java.util.Collections;
import java.util.List;

/**
 *
 * KeywordSearchActivity滤镜历史AsyncTask
 *
 */
final public class SiftHistoryTask extends AsyncTask
{
    final KeywordSearchActivity activity;


    private SiftHistoryTask(KeywordSearchActivity activity)
    {
        super();
        this.activity = activity;
    }


    /**
     * The byte argument is not read; this constructor only exposes the private one.
     */
    public SiftHistoryTask(KeywordSearchActivity activity, byte b)
    {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return fetchSifts();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        @SuppressWarnings("unchecked") final List<Sift> sifts = (List<Sift>) result;
        super.onPostExecute(sifts);
        // A null or empty list skips the split entirely and goes to the current-sift check below.
        if (null != sifts && sifts.size() > 0)
        {
            KeywordSearchActivity.setSiftList(this.activity, sifts);
            // The reversal puts the last entries read first, so the five kept per tab are those.
            // For example, seven type 1 sifts read in order keep the last five, last one first.
            Collections.reverse(KeywordSearchActivity.getSiftList(this.activity));
            // sift.type must parse as an int, and types other than 1, 2 or 3 are skipped. The tab
            // lists are only appended to, so entries already there count toward the limit of five.
            for (final Sift sift : (List<Sift>) KeywordSearchActivity.getSiftList(this.activity))
                switch (Integer.parseInt(sift.type))
                {
                    case 1:
                        if (KeywordSearchActivity.getTab1Sifts(this.activity).size() < 5)
                            KeywordSearchActivity.getTab1Sifts(this.activity).add(sift);
                        break;
                    case 2:
                        if (KeywordSearchActivity.getTab2Sifts(this.activity).size() < 5)
                            KeywordSearchActivity.getTab2Sifts(this.activity).add(sift);
                        break;
                    case 3:
                        if (KeywordSearchActivity.getTab3Sifts(this.activity).size() < 5)
                            KeywordSearchActivity.getTab3Sifts(this.activity).add(sift);
                        break;
                    default:
                        break;
                }
            KeywordSearchActivity.refreshAdapter(this.activity);
        }
        // 历史滤镜加载不下来;也为当前滤镜创建对象在后面也要用到
        else if (null == KeywordSearchActivity.getCurrentSift(this.activity))
        {
            KeywordSearchActivity.setCurrentSift(this.activity, new Sift());
            // After the new sift is set, only tab 1 goes on to load history.
            if (1 == KeywordSearchActivity.getCurrentTab(this.activity)) KeywordSearchActivity.loadHistory(this.activity);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    private List<Sift> fetchSifts()
    {
        List<Sift> siftList = null;
        try
        {
            // Any exception from readList is swallowed and leaves null, which onPostExecute
            // handles like an empty list.
            siftList = KeywordSearchActivity.getSearchManager(this.activity).readList(
                    Sift.class, "");
        } catch (final Exception e)
        {
        }
        return siftList;
    }
}
