/*
 * Text watcher on the keyword field that shows the search button only while the text has
 * non-whitespace content.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solvivo.app.tudi.activity.KeywordSearchActivity;

public final class KeywordTextWatcher implements TextWatcher
{
    final KeywordSearchActivity activity;


    public KeywordTextWatcher(KeywordSearchActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void afterTextChanged(Editable editable)
    {
    }


    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }


    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Null, empty or whitespace-only text, such as three spaces, hides the button with GONE so
        // it takes no layout space. Any other text shows it.
        if (null == text || text.toString().trim().length() == 0)
        {
            KeywordSearchActivity.getSearchButton(this.activity).setVisibility(View.GONE);
        } else
        {
            KeywordSearchActivity.getSearchButton(this.activity).setVisibility(View.VISIBLE);
        }
    }

}
