/*
 * Handles picks in the ranking type list, where positions 0, 1 and 2 choose the land, city and
 * district types. A pick that differs from the current type stores it, marks the city as changed,
 * sets the title text and switches to the ranking fragment. Picking the current type changes
 * nothing. The type popup is dismissed after any pick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.LandRankActivity;

public final class RankTabItemClickListener implements AdapterView.OnItemClickListener {
    final LandRankActivity activity;

    public RankTabItemClickListener(final LandRankActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        switch (n) {
            case 0: {
                if (LandRankActivity.getRankType(this.activity) != LandRankActivity.getTypeLand(this.activity)) {
                    LandRankActivity.setRankType(this.activity, LandRankActivity.getTypeLand(this.activity));
                    LandRankActivity.markCityChanged(this.activity);
                    LandRankActivity.getTitleBar(this.activity).titleView.setText("地块排行榜");
                    // The same getRankFragment result is passed for every type; only the rank type
                    // stored above differs between cases.
                    this.activity.switchFragment(LandRankActivity.getRankFragment(this.activity));
                    break;
                }
                break;
            }
            case 1: {
                if (LandRankActivity.getRankType(this.activity) != LandRankActivity.getTypeCity(this.activity)) {
                    LandRankActivity.setRankType(this.activity, LandRankActivity.getTypeCity(this.activity));
                    LandRankActivity.markCityChanged(this.activity);
                    LandRankActivity.getTitleBarHolder(this.activity).titleView.setText("城市排行榜");
                    this.activity.switchFragment(LandRankActivity.getRankFragment(this.activity));
                    break;
                }
                break;
            }
            case 2: {
                if (LandRankActivity.getRankType(this.activity) != LandRankActivity.getTypeDistrict(this.activity)) {
                    LandRankActivity.setRankType(this.activity, LandRankActivity.getTypeDistrict(this.activity));
                    LandRankActivity.markCityChanged(this.activity);
                    LandRankActivity.getTitleBarRef(this.activity).titleView.setText("区县排行榜");
                    this.activity.switchFragment(LandRankActivity.getRankFragment(this.activity));
                    break;
                }
                break;
            }
        }
        // Positions above 2 match no case and reach this point directly; the null check covers a
        // popup that was never created.
        if (LandRankActivity.getTypePopup(this.activity) != null) {
            LandRankActivity.getTypePopup(this.activity).dismiss();
        }
    }
}
