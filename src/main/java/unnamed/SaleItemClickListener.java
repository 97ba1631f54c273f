/*
 * Opens the detail screen for a tapped land sale row, passing that item's URL as the "url" extra
 * through the activity's openFromList.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.LandSaleActivity;
import com.solvivo.app.tudi.activity.LandSaleDetailActivity;

public final class SaleItemClickListener implements AdapterView.OnItemClickListener {
    final LandSaleActivity activity;

    public SaleItemClickListener(final LandSaleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Intent intent = new Intent();
        intent.setClass(this.activity, LandSaleDetailActivity.class);
        // Row 0 is the pull header, so row n shows item n - 1.
        intent.putExtra("url", this.activity.landSaleList.get(n - 1).getUrl());
        LandSaleActivity.openFromList(this.activity, intent);
    }
}
