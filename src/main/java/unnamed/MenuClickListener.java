/*
 * Routes taps on the index screen's menu to other screens, and switches the land list between its
 * two columns. Auction, land transfer and project transfer open the same list screen with
 * currentFlag 1, 2 or 3. The two featured entries share another screen, with currentFlag 2 or 3.
 * Several entries also record an analytics event through StatService. Column switching changes
 * shared activity state (page index, page number, tab images) and starts a fresh
 * LandListLoadTask2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.ChoiceNessLandActivity;
import com.solvivo.app.tudi.activity.IndexActivity;
import com.solvivo.app.tudi.activity.LandDataActivity;
import com.solvivo.app.tudi.activity.LandRankActivity;
import com.solvivo.app.tudi.activity.LandSaleActivity;
import com.solvivo.app.tudi.activity.LandZpgActivity;

/**
 * 首页菜单点击事件处理
 *
 */
public final class MenuClickListener implements View.OnClickListener {
	final IndexActivity activity;
    
	public MenuClickListener(IndexActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Both intents are built before the switch so each case only adds its flag; cases that
		// open another screen build their own intent.
		Intent intent = new Intent(activity.context, LandZpgActivity.class);
		intent.putExtra("from", "IndexActivity");
		Intent intentChoiceness = new Intent(activity.context, ChoiceNessLandActivity.class);
		intent.putExtra("from", "IndexActivity");
		switch (v.getId()) {
		case R.id.ll_menu_land_auction:// 土地招拍挂
			intent.putExtra("currentFlag", 1);
			activity.startActivitySlide(intent);
			StatService.onEvent(activity, "homepage_zpgclick", "首页土地招拍挂点击量");
			break;
		case R.id.ll_menu_land_transfer:// 土地转让
			intent.putExtra("currentFlag", 2);
			activity.startActivitySlide(intent);
			StatService.onEvent(activity, "homepage_landclick", "首页土地转让点击量");
			break;
		case R.id.ll_menu_project_transfer:// 项目转让
			intent.putExtra("currentFlag", 3);
			activity.startActivitySlide(intent);
			StatService.onEvent(activity, "homepage_itemclick", "首页项目转让点击量");
			break;
		case R.id.ll_menu_land_choiceness:// 精选土地
			intentChoiceness.putExtra("currentFlag", 2);
			activity.startActivitySlide(intentChoiceness);
			break;
		case R.id.ll_menu_project_choiceness:// 精选项目
			intentChoiceness.putExtra("currentFlag", 3);
			activity.startActivitySlide(intentChoiceness);
			break;
		case R.id.ll_menu_land_ranking: {// 土地排行榜
			intent.putExtra("currentFlag", 7);
			Intent intent1=new Intent(activity, LandRankActivity.class);
			activity.startActivitySlide(intent1);
			break;
		}
		case R.id.ll_menu_land_auction_express:// 拍卖快车道
			Intent intentSale=new Intent(activity.context, LandSaleActivity.class);
			intentSale.putExtra("currentFlag", 8);
			activity.startActivitySlide(intentSale);
			break;
		case R.id.ll_menu_land_data: {// 土地数据
			StatService.onEvent(activity, "landdata_click", "土地数据点击量");
			Intent intent1=new Intent(activity, LandDataActivity.class);
			activity.startActivitySlide(intent1);
			break;
		}
		case R.id.iv_pushland:// 今日推地
			// Tapping the column already shown does nothing, so no duplicate load starts.
			if (activity.getPageIndex() != 0) {
				activity.setLoadingVisibility(View.VISIBLE);
				// The column is set and the page number reset before the task is created, because
				// the task reads both when it builds its request.
				activity.setPageIndex(0);
				activity.resetPageNumber();
				activity.getPushLandImage().setImageResource(R.drawable.btn_todayland_pre);
				activity.getLandNoticeImage().setImageResource(R.drawable.btn_latestnotice);
				activity.landTask = new LandListLoadTask2(activity, (byte) 0);
				// The new task replaces the previous reference held in landTask.
				activity.landTask.execute(new String[0]);
			}
			break;
		case R.id.iv_landnotice:// 最新公告
			// Same as the case above, but for column 1, which the load task requests as
			// "LandNotice".
			if (activity.getPageIndex() != 1) {
				activity.setLoadingVisibility(View.VISIBLE);
				activity.setPageIndex(1);
				activity.resetPageNumber();
				activity.getPushLandImage().setImageResource(R.drawable.btn_todayland);
				activity.getLandNoticeImage().setImageResource(R.drawable.btn_latestnotice_pre);
				activity.landTask = new LandListLoadTask2(activity, (byte) 0);
				activity.landTask.execute(new String[0]);
			}
			break;
		default:
			break;
		}
	}

}
