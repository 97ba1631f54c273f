/*
 * Click handler shared by the company info and company land rows of the land details screen. It
 * packs the held Company into an intent, then uses the clicked view's id to route that intent to
 * the matching company screen through the activity's static start helpers.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvivo.app.entity.Company;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.CompanyInfoActivity;
import com.solvivo.app.tudi.activity.CompanyLandActivity;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

/** <p>Title: CompanyClickListener.java</p> 
* <p>Description: CompanyClickListener</p> 
 */
public final class CompanyClickListener implements View.OnClickListener
{
    final LandDetailsNewActivity activity;
    final Company company;


    public CompanyClickListener(LandDetailsNewActivity activity,
            Company company)
    {
        super();
        this.activity = activity;
        this.company = company;
    }


    @Override
    public final void onClick(View sender)
    {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // The Company goes in as a Serializable under the key "Company", so both target screens
        // must read it back with that key.
        bundle.putSerializable("Company", this.company);
        intent.putExtras(bundle);
        // The intent and bundle are built before the id is checked, so both branches share the
        // same extras.
        switch (sender.getId())
        {
            case R.id.rlCompanyInfo:
                intent.setClass(this.activity, CompanyInfoActivity.class);
                LandDetailsNewActivity.startCompanyInfoActivity(this.activity, intent);
                break;
            case R.id.rlCompanyLand:
                intent.setClass(this.activity, CompanyLandActivity.class);
                LandDetailsNewActivity.startCompanyLandActivity(this.activity, intent);
                break;
            // Any other view id builds the intent but starts nothing.
            default:
                break;
        }
    }

}
