package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvivo.app.tudi.activity.LandSaleActivity;
import com.solvivo.app.tudi.activity.LandSaleDetailActivity;

/**
 * Opens the sale detail page for the tapped row, passing that item's URL.
 */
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
        // The position is used directly as an index into items.
        intent.putExtra("url", this.activity.items.get(n).getUrl());
        LandSaleActivity.startDetailActivity(this.activity, intent);
    }
}
