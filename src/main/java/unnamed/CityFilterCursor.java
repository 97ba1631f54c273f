package unnamed;

import android.database.AbstractCursor;

import com.solvivo.app.tudi.activity.MainSwitchCityActivity;

import java.util.List;

/**
 * 城市过滤游标
 * 用于过滤城市列表
 */
public final class CityFilterCursor extends AbstractCursor {

    final MainSwitchCityActivity activity;

    private String columnNames[] = {
            "_id", "cn_city"
    };

    private List<String> items;

    private String currentItem;

    public CityFilterCursor(MainSwitchCityActivity s, List list) {
        super();
        items = null;
        currentItem = null;
        activity = s;
        items = list;
    }

    /**
     * Caches the row string on each move so getString can return it without a lookup.
     */
    @Override
    public final boolean onMove(int i, int j) {
        if (j == 0)
            j = 0;
        if (j >= 0 && j < items.size())
            currentItem = items.get(j);
        return super.onMove(i, j);
    }

    @Override
    public final String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final double getDouble(int i) {
        return 0.0D;
    }

    @Override
    public final float getFloat(int i) {
        return 0.0F;
    }

    @Override
    public final int getInt(int i) {
        return 0;
    }

    @Override
    public final long getLong(int i) {
        return 0L;
    }

    @Override
    public final short getShort(int i) {
        return 0;
    }

    @Override
    public final String getString(int i) {
        // Every column returns the current row's name, including "_id"; numeric getters always
        // return 0.
        return i < 0 || i > items.size() ? null : currentItem;
    }

    @Override
    public final boolean isNull(int i) {
        return false;
    }
}
