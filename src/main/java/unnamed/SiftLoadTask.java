/*
 * Queries data for one saved filter and reacts to the answer. onPreExecute shows a loading dialog.
 * doInBackground looks up the filter at the given list position and queries by its type.
 * onPostExecute then shows the server message, or shows a no-data or timeout note that closes
 * after a second, or opens the push-settings screen. The error, sift and siftType fields carry
 * state from the worker thread into onPostExecute.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.PushInfoActivity;
import com.solvivo.app.tudi.activity.SubscriptionsActivity;

/**根据选好的条件，联网取出相应的地块数据，提示用户是否设置推送信息*/
public final class SiftLoadTask extends AsyncTask<Integer, Void, Object> {
  //联网过程中产生的错误
  private Exception error;
  //当前选中的筛选条件
  private Sift sift;
  //筛选条件的类型
  private int siftType;
  //显示联网提示信息的浮层
  Dialog loadingDialog;
  //延时关闭浮层所用的线程
  Thread retryThread = new Thread(new RetryRunnable(this));
  //关闭浮层提示所用的消息处理者
  Handler handler = new DismissHandler(this);
  //访问外部类的对象
  final SubscriptionsActivity activity;

	private SiftLoadTask(SubscriptionsActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; it only makes this constructor public while the one-argument
   * constructor stays private.
   */
  public SiftLoadTask(SubscriptionsActivity activity, byte unused) {
    this(activity);
  }

  //在后台联网请求数据
  @Override
  protected final Object doInBackground(Integer... params) {
    return queryInBackground((Integer[])params);
  }

  //在后台联网请求数据
  private Object queryInBackground(Integer... position) {
    QueryResult resultList = null;
    // Only the first parameter is read, as an index into the activity's filter list. sift.type
    // must parse as an integer, and that parse runs before the try block.
    sift = SubscriptionsActivity.getSiftList(activity).get(position[0]);
    siftType = Integer.parseInt(sift.type);

    try {
      // Type 1 uses searchSubscribe, and types 2 and 3 use searchSubscribeMessage. Any other type
      // leaves the result null, which onPostExecute handles like a failure.
      if(siftType == 1) {
        resultList = (QueryResult) ApiRequests.searchSubscribe(
            sift.sid, sift.type, SubscriptionsActivity.getUserId(activity), "1", "1");
      } else if(siftType == 2 || siftType == 3) {
        resultList = (QueryResult) ApiRequests.searchSubscribeMessage(
            sift.sid, sift.type, SubscriptionsActivity.getUserId(activity), "1", "1");
      }

    } catch (Exception e) {
      e.printStackTrace();
      // A stored exception sends onPostExecute to the timeout branch.
      error = e;
    }

    return resultList;
  }

	@Override
	protected final void onPreExecute() {
	  loadingDialog = CommonUtils.showProcessDialog(SubscriptionsActivity
	      .getCurrentContext(activity));
	}

	//请求完毕后，修改UI以便提示用户请求结果
	@Override
  protected final void onPostExecute(Object result) {

    if (error == null && result != null) {
      // Type 1 results carry their count in allResultNum; other types use resultnum.
      String getNum = siftType == 1 ?
          ((QueryResult) result).allResultNum : ((QueryResult) result).resultnum;

      if (!TextUtils.isEmpty(((QueryResult) result).message)) {
         //如果有错误信息，直接显示
        loadingDialog.dismiss();

        SubscriptionsActivity.showHint(activity, ((QueryResult) result).message);

      } else if (StringUtils.isNullOrEmpty(getNum)) {
         //如果没有检索到数据，就显示“暂无新地块”
        loadingDialog.findViewById(R.id.piv_loading_process).setVisibility(View.GONE);
        // The spinner is hidden and the text gets 16 pixels of top padding before the no-data note
        // is shown.
        TextView tvProcess = (TextView) loadingDialog.findViewById(R.id.tv_process);
        tvProcess.setPadding(0, 16, 0, 0);
        tvProcess.setText("还没有最新地块，稍后再来看看吧~");
        // The dialog stays open here; RetryRunnable sleeps one second and then messages the
        // handler, which dismisses it.
        retryThread.start();

      } else {
         //否则打开设置推送信息的页面
        loadingDialog.dismiss();

        Intent intent = new Intent(activity, PushInfoActivity.class);
        intent.putExtra("sift", sift);
        // currentFlag carries the filter type already parsed to an int, alongside the whole
        // filter.
        intent.putExtra("currentFlag", Integer.parseInt(sift.type));
        SubscriptionsActivity.startSetForResult(activity, intent);
      }

    } else {
       //如果联网出现异常，就通知用户一会再试
      loadingDialog.findViewById(R.id.piv_loading_process).setVisibility(View.GONE);
      TextView tvProcess = (TextView) loadingDialog.findViewById(R.id.tv_process);
      tvProcess.setPadding(0, 16, 0, 0);
      tvProcess.setText("网络连接超时，请稍后再试！");
      // Same delayed close as the no-data case, after the timeout text is shown.
      retryThread.start();
    }

  }

}
