/*
 * Toggles the area checkbox in whichever list row is tapped, so a tap anywhere on the row flips
 * its check state. The row view must be a RelativeLayout holding cb_item_area_select, or the cast
 * or the checkbox call fails.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.AreaSelectorActivity;

public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
   final AreaSelectorActivity activity;

   public AreaItemClickListener(AreaSelectorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      RelativeLayout relativeView = (RelativeLayout)view;
      CheckBox cbAreaItem = (CheckBox)relativeView.findViewById(R.id.cb_item_area_select);
      cbAreaItem.setChecked(!cbAreaItem.isChecked());
   }
}
