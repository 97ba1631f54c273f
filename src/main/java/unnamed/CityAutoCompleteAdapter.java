package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.MainSwitchCityActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市自动补全适配器
 * 支持搜索过滤
 */
public final class CityAutoCompleteAdapter extends SimpleCursorAdapter {

    final MainSwitchCityActivity activity;

    public CityAutoCompleteAdapter(MainSwitchCityActivity s, Context context,
                                   Cursor cursor, String[] strings, int ai[]) {
        super(context, R.layout.auto_complete_textview_item, cursor, strings, ai);
        activity = s;
    }

    @Override
    public final Cursor runQueryOnBackgroundThread(CharSequence charsequence) {

        Cursor cursor;
        // Empty text falls back to the adapter's default query; otherwise names are matched in
        // memory.
        if (charsequence == null || charsequence.length() == 0) {

            cursor = super.runQueryOnBackgroundThread(charsequence);
        } else {

            List list = new ArrayList();
            for (int i = 0; i < activity.switchCityNames.size(); i++) {
                String s = activity.switchCityNames.get(i);
                String pinyin = activity.switchCityCodes.get(i);
                // A city matches when its name contains the trimmed text or its pinyin starts with
                // it; cityNames and cityPinyins must stay the same length and in the same order.
                if (!s.contains(charsequence.toString().trim())
                        && !pinyin.startsWith(charsequence.toString().trim())) {
                    continue;
                }
                list.add(s);
            }

            cursor = new CityFilterCursor(activity, list);
        }

        return cursor;
    }
}
