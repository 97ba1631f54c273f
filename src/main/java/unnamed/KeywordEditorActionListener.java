/*
 * Handles the search key on the keyword box. Empty input only swaps in a prompt hint and keeps the
 * screen open. A non-empty keyword is returned to the caller, saved to the history for the current
 * search type, and the screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.activity.LandKeySearchActivity;

public final class KeywordEditorActionListener implements TextView.OnEditorActionListener {
    final LandKeySearchActivity activity;

    public KeywordEditorActionListener(final LandKeySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // keyEvent is null for IME actions.
        if (n == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Leading and trailing spaces are trimmed, so input made only of spaces counts as
            // empty.
            final String trim = LandKeySearchActivity.getKeywordInput(this.activity).getText().toString().trim();
            if (StringUtils.isEmpty(trim)) {
                LandKeySearchActivity.setKeywordHint(this.activity, "请输入搜索内容");
                // Returning false leaves the action unhandled, so the screen stays open for a new
                // entry.
                return false;
            }
            final Intent intent = new Intent();
            intent.putExtra("keyword", trim);
            // RESULT_OK hands the keyword back to the caller.
            this.activity.setResult(Activity.RESULT_OK, intent);
            if (!StringUtils.isEmpty(trim)) {
                final Sift sift = new Sift();
                // The search type is stored as text, and the same type value is part of the save
                // condition.
                sift.type = String.valueOf(LandKeySearchActivity.getSearchType(this.activity));
                sift.keyword = trim;
                // quotes are doubled so the keyword stays a single SQL string literal
                LandKeySearchActivity.getSearchManager(this.activity).save(sift, "keyword='" + trim.replace("'", "''") + "'AND type= '" + LandKeySearchActivity.getSearchType(this.activity) + "'");
            }
            // setResult has already run, so the caller receives the keyword once this screen
            // finishes.
            this.activity.finish();
            return true;
        }
        return false;
    }
}
