/*
 * Fetches similar listings for the current land id on whatever thread runs it, and posts the list
 * to the activity's handler. Type 1 uses the market request and types 2 and 3 use the land
 * request. Any other type, or a null list, sends nothing.
 */
package unnamed;

import android.os.Message;

import com.solvivo.app.entity.GuessYouLike;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;

import java.util.List;

/**
 * 找相似
 */

public final class GuessLikeLoadRunnable implements Runnable {

    final LandDetailsNewActivity activity;

    public GuessLikeLoadRunnable(LandDetailsNewActivity landDetailsNewActivity){
        activity = landDetailsNewActivity;
    }

    public GuessLikeLoadRunnable(LandDetailsNewActivity landDetailsNewActivity, byte flag) {
        this(landDetailsNewActivity);
    }

    @Override
    public final void run() {
        List<GuessYouLike> guess = null;
        if (1 == LandDetailsNewActivity.getDetailType(activity)) {
            guess = ApiRequests.getGuessYouLikeMarket(LandDetailsNewActivity.getLandId(activity));
        } else if (2 == LandDetailsNewActivity.getDetailType(activity) || 3 == LandDetailsNewActivity.getDetailType(activity)) { // 土地转让 项目转让
            guess = ApiRequests.getGuessYouLikeLand(LandDetailsNewActivity.getLandId(activity));
        }
        if (guess != null) {
            // obtainMessage with no arguments leaves what at 0, so only obj carries the list to
            // the handler.
            Message localMessage = LandDetailsNewActivity.getHandler(activity).obtainMessage();
            localMessage.obj = guess;
            localMessage.sendToTarget();
        }
    }
}
