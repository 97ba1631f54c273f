/*
 * A ListView with a pull-down header for refresh and a footer for load-more; both are hidden by a
 * negative top padding equal to their measured height. onTouchEvent moves the header through the
 * idle, pull, release and refreshing states using a third of the drag distance, calls the refresh
 * listener on release, and disables pulling until onRefreshComplete. onScroll and
 * onScrollStateChanged track the bottom of the list, show the footer and ask for more when a
 * scroll settles there, and animate an optional back-to-top view. Callers must call
 * onRefreshComplete and onLoadComplete when their work ends.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvivo.app.tudi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.LoadMoreListener;
import unnamed.LoadMoreListener2;
import unnamed.Logger;
import unnamed.PullToRefreshHideListener;
import unnamed.PullToRefreshShowListener;

public class PullToRefreshListView extends ListView implements OnScrollListener {
	// 实现过程：ImageView图标旋转实现下拉或上拉动画

	// 旋转动画
	private RotateAnimation rotateDownAnimation;
	private RotateAnimation rotateUpAnimation;
	
	// 下拉刷新状态定义
	private static final int TAP_TO_REFRESH = 3;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int REFRESHING = 2;
	
	// 下拉刷新布局
	private LinearLayout headerLayout;
	public LinearLayout footerLayout;
	public View headerView;
	/**
	 * Total row count set by callers; onScroll compares it with the adapter count plus the header
	 * and footer rows.
	 */
	public int totalCount;
	
	// 普通文本
	private TextView headerTipsText; // 提示
	private TextView headerLastUpdatedText; // 上次更新时间
	TextView footerText;

	private ImageView headerArrowImage;
	//动画播放过程中，控制显示什么的标志位
	private boolean flipFlag;

	// 普通动画
	private ProgressBar headerProgressBar;
	//返回顶部按钮的显示/隐藏动画
	private Animation popAnimation;
	public View backToTopView;

	// 刷新状态
	private int refreshState;
	private int headerWidth;
	/**
	 * Measured once in initView; the hidden header's top padding is its negative, and a drag of
	 * three times this height is needed to reach the release state.
	 */
	private int headerHeight;
	private int footerHeight;
	
	//上一次最后的可显示位置
	private int lastScrollPosition = 0;
	
	public int lastTotalItemCount;
	public int firstVisibleItem;
	
	/**
	 * Set once a gesture is seen while the first visible row is 0; touchStartY only has meaning
	 * while this is true.
	 */
	private boolean touchDown;
	/**
	 * Recomputed on every onScroll call.
	 */
	private boolean atBottom = false;
	//是否正在加载更多
	private boolean loadingMore = false;
	//是否预期在加载更多
	private boolean pendingLoadMore = false;
	
	private LoadMoreListener2 refreshListener;
	public LoadMoreListener loadMoreListener;
	
	/**
	 * Pull handling in onTouchEvent runs only after setOnRefreshListener has set this.
	 */
	private boolean hasRefreshListener;
	
	//刷新次数
	private int refreshCount;
	private LayoutInflater layoutInflater;
	private Date lastUpdateTime;
	private Context context;
	// 上次更新的时间
	private String lastUpdateText = "刚刚";

	/**
	 * Cleared when a refresh starts, so onTouchEvent leaves everything to ListView until
	 * onRefreshComplete.
	 */
	private boolean pullEnabled = true;

	//取一次返回顶部的组件
	public static View getBackToTopView(PullToRefreshListView listView) {
		return listView.backToTopView;
	}

	/**
	 * 构造函数
	 * @param context
	 */
	public PullToRefreshListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * 初始化View
	 * @param context
	 */
	private void initView(Context context) {
		layoutInflater = LayoutInflater.from(context);
		//获取头部
		headerLayout = (LinearLayout) layoutInflater.inflate(R.layout.pull_to_refresh_header, null);
		// The list's own header row until a screen sets another (item clicks compare against it).
		headerView = headerLayout;
		footerLayout = (LinearLayout) layoutInflater.inflate(R.layout.footer_listview, null);
		footerText = (TextView) footerLayout.findViewById(R.id.tv_listview);

		//初始化头部头部组件
		headerArrowImage = (ImageView) headerLayout.findViewById(R.id.head_arrowImageView);
		headerArrowImage.setMinimumWidth(70);
		headerArrowImage.setMinimumHeight(50);
		headerProgressBar = (ProgressBar) headerLayout.findViewById(R.id.head_progressBar);
		
		headerTipsText = (TextView) headerLayout.findViewById(R.id.head_tipsTextView);
		headerLastUpdatedText = (TextView) headerLayout.findViewById(R.id.head_lastUpdatedTextView);
		
		//设置高度等信息
		measureView(headerLayout);
		// Measured before it is attached, through measureView, so its height is known in time to
		// hide it.
		headerHeight = headerLayout.getMeasuredHeight();
		headerWidth = headerLayout.getMeasuredWidth();
		//通过负的上边距隐藏头部
		headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
		headerLayout.invalidate();
		// Added as a header that cannot be selected and has no data.
		this.addHeaderView(headerLayout, null, false);
		
		measureView(footerLayout);
		footerHeight = footerLayout.getMeasuredHeight();
		// The footer is hidden the same way and is shown by setting its padding to 0 in
		// onScrollStateChanged.
		footerLayout.setPadding(0, -1 * footerHeight, 0, 0);
		footerLayout.invalidate();
		this.addFooterView(footerLayout);
		// The list listens to its own scroll events.
		this.setOnScrollListener(this);
		
		//填充一下动画效果
		// 初始化旋转箭头
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 
				0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		// fillAfter keeps the arrow at its final angle once the flip ends; the up flip goes from 0
		// to -180 in 250 ms and the down flip returns in 200 ms.
		rotateUpAnimation.setFillAfter(true);

		// 初始化旋转箭头
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 
				0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		
		//初始化一下刷新状态
		refreshState = TAP_TO_REFRESH;
		// 默认是没有刷新监听的
		hasRefreshListener = false;
	}

	/**
	 * 监听listView滚动位置
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 监听listView是刷到底部还是其他
		if ((firstVisibleItem + visibleItemCount) == totalItemCount && firstVisibleItem != 0) {//后一个判断是因为有时页面没有数
			// Reached when the last row is visible and the list is not at its top, for example
			// first 15, visible 7 and total 22.
			atBottom = true;
			// Once the rows (plus header and footer) reach the server's total, e.g. 20 to 22, the
			// footer is reset and no further load-more starts; callers set totalCount.
			if (totalCount + 2 <= totalItemCount) {
				// onLoadComplete then sees pendingLoadMore, hides the footer and leaves
				// loadingMore true, which stops onScrollStateChanged from showing the footer
				// again.
				pendingLoadMore = true;
				// 载入扩展的view
				onLoadComplete();
			}
		} else {
			atBottom = false;
		}
		//当前第一个可见的位置
		this.firstVisibleItem = firstVisibleItem;
		
		// Fires only when the last visible position is exactly 20, and can fire on several scroll
		// callbacks while it stays there.
		if (loadMoreListener != null && this.getLastVisiblePosition() == 20) {
			loadMoreListener.onLoadMoreRequested();

		}
	}

	/**
	 * 滚动状态变化时处理加载更多和返回顶部按钮
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//开始拉动为1，滚动结束为0，快速滚动（即松开）为2
		
		//进入该方法先取一下当前最后拉到的位置,这里应该是拉到一半的时候记录一次。
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// Recorded at the start of a drag so the settled position can be compared with it to
			// tell a downward scroll from an upward one.
			lastScrollPosition = this.getLastVisiblePosition();
		}
		
		//快速滑动和滑动结束时处理
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			
			// Shows the footer and calls onLoadMore once per arrival at the bottom; loadingMore
			// stays true until onLoadComplete.
			if (atBottom && !loadingMore) {
				footerText.setText("正在加载...");
				loadingMore = true;
				// 显示扩展页面的view
				footerLayout.setPadding(0, 0, 0, 0);
				// Selecting at the count scrolls to the end so the newly shown footer is in view.
				this.setSelection(this.getCount());
				if (refreshListener != null) {
					refreshListener.onLoadMore();
				}
			}
			
			//有返回顶部按钮时，控制它的显示和隐藏
			if (backToTopView != null) {
				//1、当滑下去时隐藏
				if (this.getLastVisiblePosition() > lastScrollPosition) {
					if (backToTopView.getVisibility() == View.VISIBLE) {
						popAnimation = AnimationUtils.loadAnimation(context, R.anim.pophidden_anim);
						//播放隐藏效果并使可见性修改
						popAnimation.setAnimationListener(new PullToRefreshHideListener(this));
						backToTopView.startAnimation(popAnimation);
					}
				//2、当滑到首部时显示
				} else {
					if (this.getFirstVisiblePosition() == 0
							&& backToTopView.getVisibility() == View.GONE) {
						popAnimation = AnimationUtils.loadAnimation(context, R.anim.popshow_anim);
						popAnimation.setAnimationListener(new PullToRefreshShowListener(this));
						backToTopView.startAnimation(popAnimation);
					}
				}
			}
		}
	
	}
	

	/**
	 * 下拉刷新实现
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// While a refresh runs, pulling is off and the list scrolls normally.
		if (!pullEnabled) {
			return super.onTouchEvent(event);
		}
		// 添加下拉刷新
		if (hasRefreshListener == true) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 按下
				// The start point is taken only when the first row is at the top; any other drag
				// is normal scrolling.
				if (firstVisibleItem == 0 && !touchDown) {
					touchDown = true;
					touchStartY = (int) event.getY();
					Logger.debug("listview", "在down时候记录当前位置");
				}
				break;
			case MotionEvent.ACTION_UP: // 松开
				// The checks run in order, so a partial pull goes back to idle and a full pull
				// starts a refresh; only one of them applies per up.
				if ((refreshState != REFRESHING) && (refreshState != 4)) {
					// 这三个状态的转换是严格通过判断顺序来的
					if (refreshState == PULL_TO_REFRESH) {
						refreshState = TAP_TO_REFRESH;
						updateHeaderState();
						Logger.debug("listview", "由下拉刷新状态，到done状态");
					}

					if (refreshState == RELEASE_TO_REFRESH) {
						refreshState = REFRESHING;
						updateHeaderState();
						// 刷新过程中暂停下拉功能
						pullEnabled = false;

						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
						Logger.debug("listview", "由松开刷新状态，到done状态");
					}
				}

				// Every up ends the gesture, so the next one must record a new start point.
				touchDown = false;
				flipFlag = false;
				break;

			case MotionEvent.ACTION_MOVE:
				// 当前触摸位置
				int moveY = (int) event.getY();
				// A move can also start tracking, which covers drags that began lower in the list
				// and then reached row 0.
				if (!touchDown && firstVisibleItem == 0) {
					Logger.debug("listview", "在move时候记录下位置");
					touchDown = true;
					touchStartY = moveY;
				}
				// 非刷新状态
				if (refreshState == REFRESHING) {
					break;
				}
				if (touchDown && (refreshState != REFRESHING) && (refreshState != 4)) {
					if (refreshState == RELEASE_TO_REFRESH) {
						//自定义推拉到顶部状态下的各种距离判断
						setSelection(0);
						// The distance is divided by 3, so a 60 px header needs a 180 px drag; a
						// 150 px drag gives 50 and the state goes back to pulling.
						if ((moveY - touchStartY) / 3 < headerHeight && (moveY - touchStartY) > 0) {
							refreshState = PULL_TO_REFRESH;
							updateHeaderState();
							Logger.debug("listview", "由松开刷新状态转变到下拉刷新状态");
						} else if (moveY - touchStartY <= 0) {
							refreshState = TAP_TO_REFRESH;
							updateHeaderState();
							Logger.debug("listview", "由松开刷新状态转变到done状态");
						}
					} 
					
					if (refreshState == PULL_TO_REFRESH) {
						setSelection(0);
						// 下拉距离按三分之一计算
						if ((moveY - touchStartY) / 3 >= headerHeight) {
							// With a 60 px header a 180 px drag gives 60, which meets the
							// threshold, so the state becomes release.
							refreshState = RELEASE_TO_REFRESH;
			
							// Records that the arrow is flipped, so a later fall back to pulling
							// plays the reverse rotation.
							flipFlag = true;
							updateHeaderState();
							Logger.debug("listview", "由done或者下拉刷新状态转变到松开刷新");
						// 刚刚处于顶部，显然也没有下拉
						} else if (moveY - touchStartY <= 0) {
							refreshState = TAP_TO_REFRESH;
							updateHeaderState();
							Logger.debug("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// Idle becomes pulling on any downward move from the start point, and the
					// padding below then follows the drag.
					if (refreshState == TAP_TO_REFRESH) {
						if (moveY - touchStartY > 0) {
							refreshState = PULL_TO_REFRESH;
							updateHeaderState();
						}
					}

					// 滑动显示效果，由于上面已经处理完了状态，所以这里能处置只能是一次。
					if (refreshState == PULL_TO_REFRESH) {
						// The header slides in by a third of the drag; a 60 px header with a 90 px
						// drag gives a padding of -30.
						headerLayout.setPadding(0, -1 * headerHeight + (moveY - touchStartY) / 3, 0, 0);

					}

					if (refreshState == RELEASE_TO_REFRESH) {
						// Past the threshold the padding turns positive; a 240 px drag gives 20,
						// which opens a gap above the header content.
						headerLayout.setPadding(0, (moveY - touchStartY) / 3 - headerHeight, 0, 0);

					}
				}
				break;
			}
		}

		// The list always handles the event as well, so it keeps scrolling alongside the pull.
		return super.onTouchEvent(event);
	}

	/*********************************************************
	 * 根据刷新状态更新头部的显示和动画
	 */
	private void updateHeaderState() {
		switch (refreshState) {
		// 松开刷新
		case RELEASE_TO_REFRESH: //0
			headerArrowImage.setVisibility(View.VISIBLE);
			headerProgressBar.setVisibility(View.GONE);
			headerTipsText.setVisibility(View.VISIBLE);
			headerLastUpdatedText.setVisibility(View.VISIBLE);

			headerArrowImage.clearAnimation();
			// Clearing first lets the up flip start from 0 even if the down flip was still
			// running.
			headerArrowImage.startAnimation(rotateUpAnimation);
			
			headerTipsText.setText("松开刷新");
			Logger.debug("listview", "当前状态，松开刷新");
			
			break;
		// 下拉刷新
		case PULL_TO_REFRESH: //1
			headerProgressBar.setVisibility(View.GONE);
			headerTipsText.setVisibility(View.VISIBLE);
			headerLastUpdatedText.setVisibility(View.VISIBLE);
			headerArrowImage.clearAnimation();
			headerArrowImage.setVisibility(View.VISIBLE);
			if (flipFlag) {
				flipFlag = false;
				headerArrowImage.clearAnimation();
				headerArrowImage.startAnimation(rotateDownAnimation);
			}
			headerTipsText.setText("下拉刷新");
			//更新一下时间的显示
			updateLastUpdateText();
			Logger.debug("listview", "当前状态，下拉刷新");

			break;
		// 正在刷新...
		case REFRESHING: //2
			// A padding of 0 keeps the whole header showing while the refresh runs.
			headerLayout.setPadding(0, 0, 0, 0);

			headerProgressBar.setVisibility(View.VISIBLE);
			headerArrowImage.clearAnimation();
			headerArrowImage.setVisibility(View.GONE);
			headerTipsText.setText("正在刷新...");
			headerLastUpdatedText.setVisibility(View.VISIBLE);
			Logger.debug("listview", "当前状态,正在刷新...");

			break;
		// 完成
		case TAP_TO_REFRESH: //3
			// Hides the header again and puts back the plain down arrow image.
			headerLayout.setPadding(0, -1 * headerHeight, 0, 0);

			headerProgressBar.setVisibility(View.GONE);
			headerArrowImage.clearAnimation();
			headerArrowImage.setImageResource(R.drawable.arrow_down);
			headerTipsText.setText("下拉刷新");
			headerLastUpdatedText.setVisibility(View.VISIBLE);
			Logger.debug("listview", "当前状态，done");
			
			break;
		}
	}

	// 设置刷新监听器
	public final void setOnRefreshListener(LoadMoreListener2 onRefreshListener) {
		refreshListener = onRefreshListener;
		hasRefreshListener = true;
	}

	/**
	 * 拿到头部的时间显示
	 */
	private void updateLastUpdateText() {
		// Until a time is recorded, the text keeps its current value, which starts as the default
		// field value.
		if (lastUpdateTime != null) {
			String tempTime = null;
			Date getTimeStamp = lastUpdateTime;

			Calendar nowC = Calendar.getInstance();
			SimpleDateFormat tempSdf = new SimpleDateFormat("yyyy-MM-dd");
			// Date.getYear counts from 1900, hence the +1900; months are 0-based in both Date and
			// Calendar, so they compare directly, and a different year, an earlier month or more
			// than 6 days shows the full date.
			if ((nowC.get(Calendar.YEAR) - (getTimeStamp.getYear() + 1900) > 0)
					|| nowC.get(Calendar.MONTH) - getTimeStamp.getMonth() > 0
					|| nowC.get(Calendar.DATE) - getTimeStamp.getDate() > 6) {

				tempTime = tempSdf.format(getTimeStamp);
			} else if (nowC.get(Calendar.DATE) - getTimeStamp.getDate() > 0
					&& nowC.get(Calendar.DATE) - getTimeStamp.getDate() < 6) {

				tempTime = (nowC.get(Calendar.DATE) - getTimeStamp
						.getDate())
						+ "天前";
			} else if (nowC.get(Calendar.HOUR_OF_DAY) - getTimeStamp.getHours() > 0) {

				tempTime = (nowC.get(Calendar.HOUR_OF_DAY) - getTimeStamp
						.getHours())
						+ "小时前";
			} else if (nowC.get(Calendar.MINUTE) - getTimeStamp.getMinutes() > 0) {

				tempTime = (nowC.get(Calendar.MINUTE) - getTimeStamp
						.getMinutes())
						+ "分钟前";

			} else if (nowC.get(Calendar.SECOND) - getTimeStamp.getSeconds() > 0) {
				tempTime = (nowC.get(Calendar.SECOND) - getTimeStamp.getSeconds())
						+ "秒前";
			} else if ((nowC.get(Calendar.SECOND) - getTimeStamp.getSeconds()) == 0) {
				tempTime = "刚刚";
			} else {
				// The remaining cases, such as a stored time a few seconds later than now, show
				// the full date.
				tempTime = tempSdf.format(getTimeStamp);
			}
			lastUpdateText = tempTime;
		}
		
		//每次也只是更新一下区域及时间的内容
		headerLastUpdatedText.setText("最近更新:" + lastUpdateText);
	}

	// 正在刷新状态完成实际状态的改变
	public final void onRefreshComplete() {
		refreshState = TAP_TO_REFRESH;
		updateHeaderState();
		pullEnabled = true;
		// The first completion leaves lastUpdateTime null, so the header keeps its default text
		// until the second refresh ends.
		if (refreshCount > 0) {
			lastUpdateTime = new Date();
		}
		refreshCount++;
	}


	// 测量头部高度，宽度, 估计布局参数
	private static void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is unspecified mode, so the width comes from the params and not from
		// any parent size.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);

		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; MATCH_PARENT and WRAP_CONTENT are negative
		// constants and get an unspecified spec, so the natural height comes back.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	//设置适配器并更新时间显示
	public final void setAdapterWithUpdateTime(BaseAdapter adapter) {
		// Refreshes the relative time text before the adapter is attached.
		updateLastUpdateText();
		//重写一次更新时间
		headerLastUpdatedText.setText("最近更新:" + lastUpdateText);
		super.setAdapter(adapter);
	}

	public final void onLoadComplete() {
		footerLayout.setPadding(0, -1 * footerHeight, 0, 0);
		
		// When called from onScroll after the total is reached, loadingMore stays true so no
		// further footer loads start; any other call allows loading again.
		if (pendingLoadMore) {
			loadingMore = true;
			pendingLoadMore = false;
		} else {
			loadingMore = false;
		}
	}

	/**
	 * The gesture's starting Y in pixels; the pull distance is the current Y minus this value.
	 */
	private int touchStartY;
}
