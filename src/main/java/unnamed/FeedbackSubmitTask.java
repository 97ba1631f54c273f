/*
 * Sends the user's feedback text in the background. It toasts either a timeout message or the
 * server's reply message; on a reply it also closes the feedback screen.
 */
package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.tudi.activity.FeedbackActivity;

public final class FeedbackSubmitTask extends AsyncTask {
    final FeedbackActivity activity;

    /**
     * Only the byte overload is public, so callers construct the task through it.
     */
    private FeedbackSubmitTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    public FeedbackSubmitTask(FeedbackActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return ApiRequests.sendFeedback(FeedbackActivity.getUserId(activity),
                FeedbackActivity.getFeedbackText(activity));
    }

    @Override
    protected final void onPostExecute(Object o) {
        CheckResult result = (CheckResult) o;
        super.onPostExecute(result);

        // A cancelled task shows no toast and leaves the screen open.
        if (isCancelled()) {
            return;
        }

        // Any non-null result counts as delivered: its message is shown and the activity finishes,
        // whatever that message says.
        if (result == null) {
            FeedbackActivity.getActivityContext(activity);
            CommonUtils.showToastShort("网络连接超时，请稍后再试！");
        } else {
            FeedbackActivity.getHostContext(activity);
            CommonUtils.showToastShort(result.message);
            activity.finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
