/*
 * Shows the detail page for one land listing in one of three forms, chosen by the "type" intent
 * extra: 1 for an auction listing, 2 for a land transfer and 3 for a project transfer. onCreate
 * looks up only the views of the chosen form, reads the stored account and starts a loader task.
 * The static accessors let tasks, handlers and listeners read and set this activity's state;
 * fillDetails and fillViews run bindDetails. bindDetails turns the loaded entity into label/value
 * rows and fills the header, the image pager, the map and the contact bar, and it starts the
 * background loads. Share, favourite, the login round trip and refresh all branch on detailType or
 * pageType, and a reload must pass through clearDetails first so rows are not added twice.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.entity.Company;
import com.solvivo.app.entity.GuessYouLike;
import com.solvivo.app.entity.LandDetails;
import com.solvivo.app.entity.LandDetailsNew;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.ScrollViewFixed;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.AppPrefs;
import unnamed.CallPhoneClickListener;
import unnamed.CommonUtils;
import unnamed.CompanyClickListener;
import unnamed.CompanyQueryHandler;
import unnamed.DatabaseHelper;
import unnamed.DbVipClickListener;
import unnamed.DensityUtils;
import unnamed.DescriptionLayoutListener;
import unnamed.DetailLoadTask;
import unnamed.DialogDismissListener;
import unnamed.FavoriteAddTask;
import unnamed.FavoriteCancelTask;
import unnamed.GuessItemClickListener;
import unnamed.GuessLikeClickListener;
import unnamed.GuessLikeLoadRunnable;
import unnamed.HeaderLayout;
import unnamed.ImageItemClickListener;
import unnamed.ImageLoadTask;
import unnamed.ImagePagerAdapter;
import unnamed.ImageUrlUtils;
import unnamed.ItemExpandClickListener;
import unnamed.LandDetailsHandler;
import unnamed.LandDetailsImageGetter;
import unnamed.LandDetailsPageListener;
import unnamed.LandDetailsTask;
import unnamed.LandImageClickListener;
import unnamed.LandMapClickListener2;
import unnamed.LayoutHeightListener;
import unnamed.LoginDialogClickListener;
import unnamed.MarketTransactionRunnable;
import unnamed.NoteExpandClickListener;
import unnamed.PhoneCallClickListener;
import unnamed.ProjectProgressClickListener;
import unnamed.ScreenUtils;
import unnamed.ServiceCallClickListener;
import unnamed.StringUtils;

/**
 * 土地详情（招拍挂、土地转让、项目转让）
 */
public class LandDetailsNewActivity extends BaseActivity {

	/**
	 * Shared by onCreate, addDetailRows, addTransferItems and bindGuessLikes to inflate rows; it
	 * is taken from the system service in onCreate, so it is null before that.
	 */
	private LayoutInflater inflater;
	/**
	 * Image pager container, found only for types 2 and 3; setupImagePager or bindDetails hide it
	 * when there are no images or the image mode is "imageSetNoImage".
	 */
	private FrameLayout viewPagerContainer;
	/**
	 * Set at the end of bindDetails; it stays empty for type 1, whose entity carries no contact
	 * person.
	 */
	private String contactName;
	/**
	 * Phone shown in the contact bar and returned by getPhoneNumber; after the bar text is set,
	 * its hyphens may be turned into commas, so the value read later can differ from the one
	 * shown.
	 */
	private String contactPhone;
	/**
	 * Filled by loadUserInfo from AppPrefs.getPhoneNumber() and read by tasks through getUserId.
	 */
	private String userId;
	/**
	 * Filled by loadUserInfo from AppPrefs.getUserId() and read through getUserName.
	 */
	private String userName;
	/**
	 * String flag read from the "userInfoData" preferences, "false" when absent; it is read again
	 * after a login returns.
	 */
	private String isVip;
	private int screenWidth;
	/**
	 * Both sv and rootLayout become visible only in bindDetails, so the page content stays hidden
	 * until data has been bound.
	 */
	private ScrollViewFixed sv;
	private TextView tvLandName, tvLandArea, tvLandDepart, tvLandPic;//土地名称、所在地区、土地编号、土地图
	/**
	 * Package-visible fields reused as scratch references: each pass of bindGuessLikes or
	 * addTransferItems points them at the row being built, so afterwards they refer to the last
	 * row.
	 */
	TextView tvName, tvAddress, tvChooseArea, tvPurpose, tvChooseTime;//猜你喜欢项的名称、地址、面积、用途、时间
	TextView tvDistance, tvRemiseWays;//距离、出让形式
	private TextView tvTransferName, tvTransferTime;//转让名称，时间
	/**
	 * Auction sections, found only for type 1; they stay null for types 2 and 3, so code touching
	 * them must check detailType or pageType first.
	 */
	private LinearLayout llLandInfo, llLandBaseInfo, llLandSaleInfo, llLandLikeInfo;
	/**
	 * Transfer sections, found only for types 2 and 3 and null for type 1.
	 */
	private LinearLayout llTransferInfo, llTransferBaseInfo,llTransferDetailInfo, llTransferLikeInfo, llTransferDescDetail;
	/**
	 * Inflated once in onCreate and attached to llTransferDescDetail by showSectionViews;
	 * clearDetails detaches it with removeAllViews so a reload can attach the same instance again.
	 */
	private LinearLayout transferDescView;//转让信息的描述视图
	/**
	 * Bottom contact bar, inflated in onCreate and pinned to the bottom of rootLayout over the
	 * scroll content.
	 */
	private View contactView;
	private RelativeLayout rootLayout;
	/**
	 * llLandIsOpen and llZhpCall exist only for type 1; llCall is the call button inside
	 * contactView, hidden until bindDetails shows it for types 2 and 3.
	 */
	private LinearLayout llLandIsOpen, llZhpCall, llCall;
	private LinearLayout llFoldText;//项目描述更多按钮(展开/折叠)
	private TextView tvContact, tvTransferMethod, tvFullAddressLabel, tvFullAddressValue, tvTransferMethodDesc, tvFoldText, tvUsedYears, tvLimitedHeight, tvBuildUp, tvBuildBelow;
	private ImageView ivFoldText;
	/**
	 * Intent extra "land"; given to tasks through getLandId and used as the browse-history key.
	 */
	private String landId;
	private String mapUrl;
	/**
	 * Intent extra "from"; bindDetails writes no browse history when it equals "borwseHistory" or
	 * "collectionRecord".
	 */
	private String fromSource;
	private ViewPager viewPager;
	private String shareField;
	private ImagePagerAdapter imagePagerAdapter;
	private ArrayList<ImageView> imageViews;
	private TextView tvPageIndicator;
	/**
	 * Filled only by setupImagePager, which runs only for types 2 and 3, so for type 1 it stays
	 * null and sharing falls back to the map snapshot or the logo.
	 */
	private String[] imageUrls;
	private int detailType; // 1:土地招拍挂，2:土地转让, 3:项目转让
	/**
	 * Copy of detailType made in bindDetails; it is 0 until the first bind, and clearDetails and
	 * bindGuessLikes branch on it.
	 */
	private int pageType;
	/**
	 * Region text built as "a > b > c" by fillTitleViews for type 1 or as "province > city" by
	 * bindDetails for transfers; getImei returns it.
	 */
	private String regionText="";//地区
	/**
	 * Set by setupMap; mapPoint is "0|lat,lng" for type 1 and copied as is from SMapPoint for
	 * types 2 and 3.
	 */
	private String mapLongitude,mapLatitude, mapPoint, mapTitle;
	/**
	 * imageCount is the number of pager images, shown in the indicator as "1/imageCount" when the
	 * pager is built.
	 */
	private int imageIndex, imageCount; // 图片的选中的索引，和图片的总个数
	/**
	 * bindDetails reads landDetails for type 1 and landDetailsNew for types 2 and 3; the share
	 * action returns early only while both are null.
	 */
	private LandDetailsNew landDetailsNew; //(土地转让、项目转让)
	private LandDetails landDetails; //土地招拍挂
	private ImageView ivMap;
	/**
	 * Map image kept for tasks and listeners through getMapBitmap and setMapBitmap.
	 */
	private Bitmap mapBitmap;
	/**
	 * Found only for type 1 and made visible by bindCompanies; getProgressView also returns it.
	 */
	private RelativeLayout companyLayout; //拿地公司(招拍挂)
	/**
	 * Path set through setShareMap and used by the share action when coordinates exist but no
	 * pager image can be used.
	 */
	private String shareImagePath;
	/**
	 * Found in bindDetails just before setupImagePager, which hides it together with the container
	 * when there are no images.
	 */
	View viewPagerView;
	/**
	 * Resolves the <img> tags that fillTitleViews puts into titles, whose src is a drawable
	 * resource id.
	 */
	Html.ImageGetter imageGetter = new LandDetailsImageGetter(this);
	/**
	 * Set to true in onResume for types 2 and 3.
	 */
	private boolean isLoggedIn = false;
	/**
	 * Gate for favourite requests: onCollectionChanged sends add or cancel only while it is true;
	 * it starts false, updateFavorite or setFavoriteChecked raise it, and a returning login lowers
	 * it.
	 */
	private boolean favoriteChanged = false;
	/**
	 * Holds the toggle state the user asked for when a guest tapped favourite and was sent to
	 * login.
	 */
	private boolean pendingFavorite = false;
	/** 是否通过登录按钮 */
	private boolean returnedFromLogin = false;
	/**
	 * Handler built from this activity and handed to tasks and runnables through getHandler.
	 */
	private Handler handler = new LandDetailsHandler(this);

	/**
	 * Parallel label and value lists: each pair is added together so index i of one matches index
	 * i of the other; only the lists for the current type are created.
	 */
	private ArrayList<String> baseNames, baseValues, saleNames, saleValues,transferNames, transferValues;
	/**
	 * Set at the end of setupMap, even when the map ends up hidden, and read through isMapReady.
	 */
	private boolean mapReady = false;
	/**
	 * Stored by tasks through setReadCount and read back through getVisitCount.
	 */
	private String readCount;
	/**
	 * Line count stored by the description layout listener through setLineCount and read through
	 * getCollapsedLines.
	 */
	private int noteLineCount;
	/** 描述是否处于折叠状态 */
	private boolean noteFolded = true;

	// 供任务、处理器与监听器访问的静态方法
	public static String getLandId(LandDetailsNewActivity a) { return a.landId; }
	/**
	 * Static accessors give helper classes access to private state; several names map to the same
	 * field, and each one only reads, writes or forwards without extra logic.
	 */
	public static int getDetailType(LandDetailsNewActivity a) { return a.detailType; }
	public static String getUserName(LandDetailsNewActivity a) { return a.userName; }
	public static String getUserId(LandDetailsNewActivity a) { return a.userId; }
	public static String getIsVip(LandDetailsNewActivity a) { return a.isVip; }
	public static String getImei(LandDetailsNewActivity a) { return a.regionText; }
	public static LandDetails getDetails(LandDetailsNewActivity a) { return a.landDetails; }
	public static LandDetails getLandDetail(LandDetailsNewActivity a) { return a.landDetails; }
	public static void bindDetails(LandDetailsNewActivity a, LandDetails details) { a.landDetails = details; }
	public static LandDetailsNew getItemDetail(LandDetailsNewActivity a) { return a.landDetailsNew; }
	public static void setLandDetail(LandDetailsNewActivity a, LandDetailsNew details) { a.landDetailsNew = details; }
	/**
	 * fillDetails and fillViews both run bindDetails, which appends rows, so each should run once
	 * per load after the entity has been stored.
	 */
	public static void fillDetails(LandDetailsNewActivity a) { a.bindDetails(); }
	public static void fillViews(LandDetailsNewActivity a) { a.bindDetails(); }
	/**
	 * Looks only at landDetails, the type 1 entity.
	 */
	public static boolean isDataEmpty(LandDetailsNewActivity a) { return a.landDetails == null; }
	public static void setReadCount(LandDetailsNewActivity a, String count) { a.readCount = count; }
	public static String getVisitCount(LandDetailsNewActivity a) { return a.readCount; }
	public static String[] getPicUrls(LandDetailsNewActivity a) { return a.imageUrls; }
	public static int getImageCount(LandDetailsNewActivity a) { return a.imageCount; }
	public static TextView getPageIndicator(LandDetailsNewActivity a) { return a.tvPageIndicator; }
	public static String getPhoneNumber(LandDetailsNewActivity a) { return a.contactPhone; }
	public static LayoutInflater getInflater(LandDetailsNewActivity a) { return a.inflater; }
	public static MyApplication getLoginInfo(LandDetailsNewActivity a) { return a.app; }
	public static MyApplication getAccountInfo(LandDetailsNewActivity a) { return a.app; }
	public static MyApplication getDetailAccountInfo(LandDetailsNewActivity a) { return a.app; }
	public static MyApplication getItemAccountInfo(LandDetailsNewActivity a) { return a.app; }
	public static HeaderLayout getFavoriteView(LandDetailsNewActivity a) { return a.pageLayout; }
	/**
	 * Raises favoriteChanged so the next toggle change sends an add or cancel request.
	 */
	public static void updateFavorite(LandDetailsNewActivity a) { a.favoriteChanged = true; }
	/**
	 * These four set the toggle through setFavoriteChecked, so the change sends no new request;
	 * each OnTimeout variant does the same as its plain counterpart.
	 */
	public static void resetFavoriteState(LandDetailsNewActivity a) { a.setFavoriteChecked(false); }
	public static void resetFavoriteStateOnTimeout(LandDetailsNewActivity a) { a.setFavoriteChecked(false); }
	public static void restoreFavoriteState(LandDetailsNewActivity a) { a.setFavoriteChecked(true); }
	public static void restoreFavoriteStateOnTimeout(LandDetailsNewActivity a) { a.setFavoriteChecked(true); }
	public static void showFavoriteAddedToast(LandDetailsNewActivity a, String msg) { a.showToast(msg); }
	public static void showFavoriteCancelledToast(LandDetailsNewActivity a, String msg) { a.showToast(msg); }
	public static void showGuessItemToast(LandDetailsNewActivity a, String msg) { a.showToast(msg); }
	public static void showGuessLikeToast(LandDetailsNewActivity a, String msg) { a.showToast(msg); }
	public static void showEmptyResultToast(LandDetailsNewActivity a, String msg) { a.showToast(msg); }
	public static void showEmptyResult(LandDetailsNewActivity a, String msg) { a.showToast(msg); }
	/**
	 * Loading and empty-state calls map to BaseActivity methods: showLoading to showList,
	 * dismissLoading and hideProgress to fadeOutOverlay, showNoData and showDataUnavailable to
	 * fadeInContent.
	 */
	public static void showLoading(LandDetailsNewActivity a) { a.showList(); }
	public static void dismissLoading(LandDetailsNewActivity a) { a.fadeOutOverlay(); }
	public static void hideProgress(LandDetailsNewActivity a) { a.fadeOutOverlay(); }
	public static void showNoData(LandDetailsNewActivity a) { a.fadeInContent(); }
	public static void showDataUnavailable(LandDetailsNewActivity a) { a.fadeInContent(); }
	public static Handler getHandler(LandDetailsNewActivity a) { return a.handler; }
	public static void setDetailList(LandDetailsNewActivity a, List<GuessYouLike> list) { a.bindGuessLikes(list); }
	public static void setCompanyInfo(LandDetailsNewActivity a, QueryResult<Company> result) { a.bindCompanies(result); }
	/**
	 * Returns companyLayout, which is null unless detailType is 1.
	 */
	public static View getProgressView(LandDetailsNewActivity a) { return a.companyLayout; }
	public static Bitmap getMapBitmap(LandDetailsNewActivity a) { return a.mapBitmap; }
	public static void setMapBitmap(LandDetailsNewActivity a, Bitmap bitmap) { a.mapBitmap = bitmap; }
	public static void setShareMap(LandDetailsNewActivity a, String path) { a.shareImagePath = path; }
	public static ImageView getMapImageView(LandDetailsNewActivity a) { return a.ivMap; }
	public static String getMapUrl(LandDetailsNewActivity a) { return a.mapUrl; }
	public static String getMapPoint(LandDetailsNewActivity a) { return a.mapPoint; }
	public static String getMapTitle(LandDetailsNewActivity a) { return a.mapTitle; }
	public static boolean isMapReady(LandDetailsNewActivity a) { return a.mapReady; }
	public static void loadMapView(LandDetailsNewActivity a) { a.setupMap(); }
	/**
	 * Returns llLandIsOpen, which is found only for type 1.
	 */
	public static LinearLayout getImagesLayout(LandDetailsNewActivity a) { return a.llLandIsOpen; }
	public static TextView getDescriptionView(LandDetailsNewActivity a) { return a.tvTransferMethodDesc; }
	public static TextView getNoteTextView(LandDetailsNewActivity a) { return a.tvTransferMethodDesc; }
	public static void setLineCount(LandDetailsNewActivity a, int count) { a.noteLineCount = count; }
	public static int getCollapsedLines(LandDetailsNewActivity a) { return a.noteLineCount; }
	/**
	 * isExpanded returns and setExpanded sets noteFolded, so true here means the description is
	 * folded.
	 */
	public static boolean isExpanded(LandDetailsNewActivity a) { return a.noteFolded; }
	public static void setExpanded(LandDetailsNewActivity a, boolean folded) { a.noteFolded = folded; }
	public static TextView getFoldText(LandDetailsNewActivity a) { return a.tvFoldText; }
	public static TextView getExpandLabel(LandDetailsNewActivity a) { return a.tvFoldText; }
	public static ImageView getFoldIcon(LandDetailsNewActivity a) { return a.ivFoldText; }
	public static ImageView getExpandArrow(LandDetailsNewActivity a) { return a.ivFoldText; }
	/**
	 * Returns llFoldText, the expand/fold control of the description, not the contact bar's
	 * llCall.
	 */
	public static LinearLayout getLlCall(LandDetailsNewActivity a) { return a.llFoldText; }
	public static String wrapNoteHtml(LandDetailsNewActivity a, String content) { return a.wrapGrayFont(content); }
	public static void showCommentHint(LandDetailsNewActivity a) { a.showLoginDialog(); }
	public static Context getContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getSimContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getSimNumber(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getSimNumberForHotline(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getVipContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getMapContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getZpgContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getItemZpgContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getDetailContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getItemDetailContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getNameTextContext(LandDetailsNewActivity a) { return a.activityContext; }
	public static Context getInfoTextContext(LandDetailsNewActivity a) { return a.activityContext; }
	/** 无SIM卡时调用方已提示 */
	public static void showNoSimWarning(LandDetailsNewActivity a) { }
	/**
	 * showNoSimMessage and showHotlineNoSimWarning are empty as well.
	 */
	public static void showNoSimMessage(LandDetailsNewActivity a) { }
	public static void showHotlineNoSimWarning(LandDetailsNewActivity a) { }
	/**
	 * Each start helper opens its intent through startActivitySlide, with no request code.
	 */
	public static void startActivityFor(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startVipActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startItemVipActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startDbVipActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startMapActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startDetailActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startItemDetailActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startZpgActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startItemZpgActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startCompanyInfoActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startCompanyLandActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }
	public static void startProjectProgressActivity(LandDetailsNewActivity a, Intent intent) { a.startActivitySlide(intent); }

	/** 由代码改变收藏开关，不作为用户操作发送请求 */
	private void setFavoriteChecked(boolean checked) {
		// Lowers favoriteChanged around setChecked so that, if the toggle reports the change back
		// through onCollectionChanged during the call, neither FavoriteAddTask nor
		// FavoriteCancelTask runs; the flag is left true afterwards, so later taps do send
		// requests.
		favoriteChanged = false;
		pageLayout.collectionToggle.setChecked(checked);
		favoriteChanged = true;
	}
	
	/**
	 * Builds the views for the chosen type, adds the contact bar, reads the account and intent
	 * extras, creates the row lists and starts the loader; the page stays hidden until bindDetails
	 * runs.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setupLayout(R.layout.land_transfer_auction, 3);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A missing extra means type 1; any value other than 1, 2 or 3 finds no type views and
		// starts no task.
		detailType = getIntent().getIntExtra("type", 1);
		
		//土地名称  、面积 ，土地编号、土地图
		if(1 == detailType){
			// Auction header views; the transfer header views stay null on this path.
			llLandInfo = (LinearLayout)findViewById(R.id.ll_land_info);
			llLandInfo.setVisibility(View.VISIBLE);
			tvLandName = (TextView)findViewById(R.id.tv_land_name);
			tvLandArea = (TextView)findViewById(R.id.tv_land_area);
			tvLandDepart = (TextView)findViewById(R.id.tv_land_depart);
			tvLandPic = (TextView)findViewById(R.id.tv_land_pic);
			tvLandPic.setOnClickListener(new LandImageClickListener(this));
			llLandIsOpen = (LinearLayout)findViewById(R.id.ll_land_is_open);
			llZhpCall = (LinearLayout)findViewById(R.id.ll_zhpdetail_call);
			llZhpCall.setOnClickListener(new ServiceCallClickListener(this));
			
		}else if (2 == detailType || 3 == detailType) {
			// Transfer header views; the auction header views stay null on this path.
			llTransferInfo = (LinearLayout)findViewById(R.id.ll_transfer_info);
			llTransferInfo.setVisibility(View.VISIBLE);
			tvTransferName = (TextView)findViewById(R.id.tv_transfer_name);
			tvTransferTime = (TextView)findViewById(R.id.tv_transfer_time);
		}
		
		this.rootLayout = (RelativeLayout) findViewById(R.id.fl_root);
		this.sv = (ScrollViewFixed) this.findViewById(R.id.sv_land_auction);
		this.ivMap = (ImageView) this.findViewById(R.id.iv_map);
		
		// Inflated without a parent so RelativeLayout.LayoutParams can be supplied when it is
		// added to rootLayout below.
		this.contactView = LayoutInflater.from(this).inflate(R.layout.land_contact, null);
		this.llCall = (LinearLayout) this.contactView.findViewById(R.id.ll_call);
		// Hidden until bindDetails decides: shown for types 2 and 3, hidden again for type 1.
		this.llCall.setVisibility(View.GONE);
		this.tvContact = (TextView) this.contactView.findViewById(R.id.tv_contact);
		RelativeLayout.LayoutParams rl = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pinned to the bottom edge, so addTransferItems pads the guess list by llCall's height to
		// keep the last item clear of it.
		rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(this.contactView, rl);
		
		if(1 == detailType){
			llLandBaseInfo = (LinearLayout)findViewById(R.id.ll_land_base_info);
			llLandSaleInfo = (LinearLayout)findViewById(R.id.ll_land_sale_info);
			llLandLikeInfo = (LinearLayout)findViewById(R.id.ll_land_like_info);
			//招拍挂中的公司信息
			companyLayout=(RelativeLayout)findViewById(R.id.rl_land_Company);
		}else if(2 == detailType || 3 == detailType){
			llTransferBaseInfo = (LinearLayout)findViewById(R.id.ll_transfer_base_info);
			llTransferDetailInfo = (LinearLayout)findViewById(R.id.ll_transfer_detail_info);
			viewPagerContainer= (FrameLayout) findViewById(R.id.ll_transfer_viewpager_info);
			llTransferLikeInfo = (LinearLayout)findViewById(R.id.ll_transfer_like_info);
			llTransferDescDetail = (LinearLayout)findViewById(R.id.ll_transfer_desc_detail);
			this.viewPager = (ViewPager) findViewById(R.id.vp_transfer_pic);
			this.tvPageIndicator = (TextView) this.findViewById(R.id.tv_detailsnew_page_indicator);
			
			// Inflated without attaching; bindDetails fills its child views and showSectionViews
			// adds it to llTransferDescDetail.
			transferDescView = (LinearLayout) inflater.inflate(R.layout.land_transfer_desc, null, false);
			tvUsedYears = (TextView)transferDescView.findViewById(R.id.tv_used_years);
			tvLimitedHeight = (TextView)transferDescView.findViewById(R.id.tv_limited_height);
			tvBuildUp = (TextView)transferDescView.findViewById(R.id.tv_build_up);
			tvBuildBelow = (TextView)transferDescView.findViewById(R.id.tv_build_below);
			tvFullAddressLabel = (TextView)transferDescView.findViewById(R.id.tv_transfer_full_address);
			tvFullAddressValue = (TextView)transferDescView.findViewById(R.id.tv_transfer_full_address_value);
			tvTransferMethod = (TextView)transferDescView.findViewById(R.id.tv_transfer_method);
			tvTransferMethodDesc = (TextView)transferDescView.findViewById(R.id.tv_transfer_method_desc);
			llFoldText = (LinearLayout)transferDescView.findViewById(R.id.ll_fold_text);
			tvFoldText = (TextView)transferDescView.findViewById(R.id.tv_fold_text);
			ivFoldText = (ImageView)transferDescView.findViewById(R.id.iv_fold_text);
		}
		
		// Reads the stored account before any task starts, because tasks read userId, userName and
		// isVip through the accessors.
		loadUserInfo();
		this.landId = this.getIntent().getStringExtra("land");
		this.fromSource = this.getIntent().getStringExtra("from");
		// Only the lists for the current type are created; the others stay null, which is why
		// clearDetails branches on pageType.
		if(1 == detailType){
			baseNames = new ArrayList<String>();
			baseValues = new ArrayList<String>();
			saleNames = new ArrayList<String>();
			saleValues = new ArrayList<String>();
		}else if(2 == detailType || 3 == detailType){
			transferNames = new ArrayList<String>();
			transferValues = new ArrayList<String>();
		}
		
		// Sets back, title, share and favourite labels in the header, then starts LandDetailsTask
		// for type 1 or DetailLoadTask for types 2 and 3.
		if(1 == detailType) {
			showMessageWithAction("返回", "土地招拍挂详情", "分享", "收藏");
			new LandDetailsTask(this).execute();
		}else{
			if(2 == detailType){
				showMessageWithAction("返回", "土地转让详情", "分享", "收藏");
				new DetailLoadTask(this).execute();
			}else if(3 == detailType){
				showMessageWithAction("返回", "项目转让详情", "分享", "收藏");
				new DetailLoadTask(this).execute();
			}
		}
		
	}

	/**
	 * Reacts to the favourite toggle after BaseActivity's own handling; action 2 is the only case
	 * handled here.
	 */
	@Override
	protected final void onCollectionChanged(int action, boolean isCurrentToggleOn) {
		super.onCollectionChanged(action, isCurrentToggleOn);
		if (action == 2) {
			// Without a network the toggle is set to the opposite of the new state, so a tap that
			// turned it on turns it off again.
			if (!CommonUtils.isNetworkConnected(this)) {
				CommonUtils.showToastLong("网络连接失败，请检查您的网络");
				pageLayout.collectionToggle.setChecked((isCurrentToggleOn == true ? false : true));
			} else if (!app.isLogin) {
				// A guest is sent to login with request code 5, handled in onActivityResult; the
				// requested state is kept in pendingFavorite and the toggle is cleared.
				Intent intent = new Intent(this.activityContext, UserLoginActivity.class);
				intent.putExtra("from", "LandDetailsNewActivity");
				this.startActivityForResultSlide(intent, 5);
				pendingFavorite = isCurrentToggleOn;
				pageLayout.collectionToggle.setChecked(false);
			} else if (isCurrentToggleOn == true && favoriteChanged == true) {
				// Add and cancel requests go out only while favoriteChanged is true, which keeps
				// toggles set through setFavoriteChecked from sending requests.
				new FavoriteAddTask(this).execute();
			} else if (isCurrentToggleOn == false && favoriteChanged == true) {
				new FavoriteCancelTask(this).execute();
			}
		}
	}
	
	/**
	 * 加载用户登录后的数据
	 */
	private void loadUserInfo() {
		// Reads the account fields from AppPrefs; called in onCreate and again after a login
		// returns with RESULT_OK.
		AppPrefs appPrefs = app.getAppPrefs();
		userId = appPrefs.getPhoneNumber();
		userName = appPrefs.getUserId();
		isVip = appPrefs.getPreferenceWithDefault("userInfoData", "isVip", "false");
	}
	
	/**
	 * 后台加载数据
	 */
	private void loadDataInBackground() {
		// The runnable runs on a plain thread, so its results must reach bindGuessLikes, through
		// setDetailList, on the UI thread before views are touched.
		new Thread(new GuessLikeLoadRunnable(this)).start();
	}

	/**
	 * 用灰色字体包裹文本
	 */
	private String wrapGrayFont(String content) {
		// Builds a font tag from the gray_item color: toHexString of an opaque color gives eight
		// digits with alpha first, and substring(2,8) keeps the RGB part, so 0xFF888888 gives
		// "ff888888" and the tag color "#888888".
		String colorText;
		colorText = "<font color=\""
				+ "#" + Integer.toHexString(getResources().getColor(R.color.gray_item)).substring(2,8)
				+"\">" + content + "</font>";
		return colorText;
	}
	
	/**
	 * 显示分组名称以及分组
	 */
	private void showSectionViews() {
		// Must run after bindDetails has filled the label/value lists, which it turns into rows;
		// running it again without clearDetails would add a second copy.
		if(1 == detailType){
			//显示分组名称
			llLandBaseInfo.setVisibility(View.VISIBLE);
			llLandSaleInfo.setVisibility(View.VISIBLE);
			llLandLikeInfo.setVisibility(View.VISIBLE);
			//显示每组的数据
			addDetailRows(baseNames, baseValues, llLandBaseInfo);
			addDetailRows(saleNames, saleValues, llLandSaleInfo);
		}else if(2 == detailType || 3 == detailType){

			// Shows the transfer sections; setupImagePager, which runs after this in bindDetails,
			// may hide the pager container again.
			llTransferBaseInfo.setVisibility(View.VISIBLE);
			llTransferDetailInfo.setVisibility(View.VISIBLE);
			viewPagerContainer.setVisibility(View.VISIBLE);
			llTransferLikeInfo.setVisibility(View.VISIBLE);
			//显示每组的数据
			addDetailRows(transferNames, transferValues, llTransferBaseInfo);
			// Adding transferDescView while it still has a parent would throw, so a reload has to
			// empty llTransferDescDetail first, as clearDetails does.
			llTransferDescDetail.addView(transferDescView);
		}
	}
	
	/**
	 * 重新加载前清除已显示的各组数据，避免重复添加
	 */
	private void clearDetails() {
		// Branches on pageType, which is 0 until the first bindDetails, so before any data has
		// been bound nothing is cleared; the type 1 branch also empties the company list that
		// bindCompanies fills.
		if (pageType == 1) {
			baseNames.clear(); baseValues.clear(); saleNames.clear(); saleValues.clear();
			llLandBaseInfo.removeAllViews(); llLandSaleInfo.removeAllViews(); llLandLikeInfo.removeAllViews();
			((LinearLayout) findViewById(R.id.ll_land_Company_list)).removeAllViews();
		} else if (pageType == 2 || pageType == 3) {
			transferNames.clear(); transferValues.clear();
			llTransferBaseInfo.removeAllViews(); llTransferDescDetail.removeAllViews(); llTransferLikeInfo.removeAllViews();
		}
	}

	/**
	 * 填充招拍挂、土地转让、项目转让的名称跟时间
	 */
	private void fillTitleViews() {
		// Fills the header name, number and region for type 1, or the name and publish line for
		// types 2 and 3, from the loaded entity.
		String name = new String();
		String item = null;
		if(1 == detailType){
			StringBuilder sbArea = new StringBuilder();
			// Appends an <img> tag whose src is a drawable resource id, resolved by imageGetter
			// when Html.fromHtml builds the title; statuses other than the three listed show the
			// plain name.
			if ("未成交".equals(landDetails.sdealstatus)) {
				name = landDetails.sParcelName + "<img src=\"" + R.drawable.default_image + "\" />";
			} else if ("已成交".equals(landDetails.sdealstatus)) {
				name = landDetails.sParcelName + "<img src=\"" + R.drawable.ic_land_transfer_end + "\" />";
			} else if ("流拍".equals(landDetails.sdealstatus)) {
				name = landDetails.sParcelName + "<img src=\"" + R.drawable.ic_land_transfer_going + "\" />";
			}else {
				name = landDetails.sParcelName;
			}
			
			if (!StringUtils.isEmpty(landDetails.sParcelSN)) {
				item = landDetails.sParcelSN;
			}
			// Region text joined with " > ", so province A, city B and district C give "A > B >
			// C".
			if (!StringUtils.isEmpty(landDetails.sParcelArea)) {
				sbArea.append(landDetails.sParcelArea);
			}
			if (!StringUtils.isEmpty(landDetails.sParcelAreaCity)) {
				if (!StringUtils.isEmpty(sbArea.toString())) {
					sbArea.append(" > " + landDetails.sParcelAreaCity);
				} else {
					sbArea.append(landDetails.sParcelAreaCity);
				}
			}
			if (!StringUtils.isEmpty(landDetails.sParcelAreaDis)) {
				if(!StringUtils.isEmpty(landDetails.sParcelAreaCity)){
					sbArea.append(" > " + landDetails.sParcelAreaDis);
				}else {
					sbArea.append(landDetails.sParcelAreaDis);
				}
			}
			this.tvLandName.setText(Html.fromHtml(name, imageGetter, null));
			this.tvLandDepart.setText(item);
			this.tvLandArea.setText(sbArea.toString());
			
			// Kept for the region accessor; for types 2 and 3 bindDetails sets regionText instead.
			regionText = sbArea.toString();
		}else if(2 == detailType || 3 == detailType){
			name = landDetailsNew.sItemName;
			// Publish time followed by one of two status icons, chosen by whether the audit state
			// equals "审核通过".
			if ("审核通过".equals(landDetailsNew.sAuditState)) {
				item = landDetailsNew.dPublishTime + "<img src=\"" + R.drawable.ic_land_transfer_ok + "\" />";
			} else{
				item = landDetailsNew.dPublishTime + "<img src=\"" + R.drawable.ic_land_transfer_going1 + "\" />";
			}
			this.tvTransferName.setText(Html.fromHtml(name, imageGetter, null));
			this.tvTransferTime.setText(Html.fromHtml(item, imageGetter, null));
		}
	}

	/**
	 * 加入要显示的详细数据
	 * 
	 * @param params
	 * @param values
	 * @param view
	 */
	private void addDetailRows(List<String> params, List<String> values, LinearLayout view) {
		// Adds one table row per value, with labels and values matched by index, so both lists
		// need the same length; both are parsed as HTML, which keeps font tags such as the red
		// financing price.
		for (int index = 0; index < values.size(); index++) {
			TableLayout table = (TableLayout)inflater.inflate(R.layout.land_detail_item_info, null, false);
			TextView tvName = (TextView)table.findViewById(R.id.tv_land_detail_item_name);
			TextView tvValue = (TextView)table.findViewById(R.id.tv_land_detail_item_info);
			if (params != null) {
				tvName.setText(Html.fromHtml(params.get(index)));
			} else {
				tvName.setText("");
			}
			tvValue.setText(Html.fromHtml(values.get(index)));
			tvName.setTextAppearance(activityContext, R.style.size_small_black);
			tvValue.setTextAppearance(activityContext, R.style.size_small_gray);
			view.addView(table);
			// Rows stop at the deadline label: a "more" item is appended and the remaining rows
			// are left to ItemExpandClickListener, which gets the container, the current index and
			// both lists. With ten sale rows and the deadline at index 4, rows 0 to 4 are shown at
			// first.
			if (params.get(index).equals("截止日期: ")) {
				LinearLayout more = (LinearLayout) inflater.inflate(R.layout.land_detail_more_info, null, false);
				view.addView(more);
				more.setOnClickListener(new ItemExpandClickListener(this, view, index, values, params));
				break;
			}
		}
	}
	
	/**
	 * 填充转让类的猜你喜欢列表
	 * 
	 * @param view
	 * @param list
	 */
	private void addTransferItems(LinearLayout view, List<GuessYouLike> list) {
		// Builds one transfer row per guess item, fills it from the item's fields and appends it
		// to the given container.
		for (GuessYouLike guessYouLike : list) {
			RelativeLayout transferItem = (RelativeLayout) this.inflater.inflate(R.layout.land_item_change, null);
			// Negative horizontal padding (-14dp left, -10dp right) widens the row content past
			// the item edges; bindGuessLikes uses the same values for auction rows.
			transferItem.setPadding(DensityUtils.dp2px(this, -14), 0, DensityUtils.dp2px(this, -10), 0);
			transferItem.setBackgroundColor(getResources().getColor(R.color.window_bg));
			this.tvName = (TextView) transferItem.findViewById(R.id.tv_name);
			TextView tvBuildArea = (TextView) transferItem.findViewById(R.id.test_area);
			TextView tvSitemName = (TextView) transferItem.findViewById(R.id.test_address);
			TextView tvItemTypeLandUse = (TextView) transferItem.findViewById(R.id.test_using);
			TextView tvFinancingPrice = (TextView) transferItem.findViewById(R.id.test_price);
			TextView tvDate = (TextView) transferItem.findViewById(R.id.test_date);
			if (guessYouLike != null) {
				// When isHaveImg is "1", "[图]" is appended and colored light blue; the span starts
				// at the name's length and covers the marker's three characters, so a
				// five-character name gives the span 5 to 8.
				if (guessYouLike.isHaveImg != null && guessYouLike.isHaveImg.equals("1")) {
					this.tvName.setText(guessYouLike.SItemName + "[图]");
					SpannableStringBuilder style = new SpannableStringBuilder(this.tvName.getText().toString());
					style.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.light_blue)),
							guessYouLike.SItemName.length(), guessYouLike.SItemName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					this.tvName.setText(style);
				} else {
					this.tvName.setText(guessYouLike.SItemName);
				}
				
				// The province alone, or "province>city" when a city is present.
				String strAddress = "";
				if (!StringUtils.isEmpty(guessYouLike.sProvince)) {
					strAddress = guessYouLike.sProvince;
				}
				if (!StringUtils.isEmpty(guessYouLike.sCity)) {
					strAddress = guessYouLike.sProvince + ">" + guessYouLike.sCity;
				}
				tvSitemName.setText(strAddress);
				if(StringUtils.isEmpty(guessYouLike.iBuildArea)){
					tvBuildArea.setText("");
				}else{
					// Shortens "平方米" to "m²" in the area text.
					tvBuildArea.setText(guessYouLike.iBuildArea.replace("平方米", "m²"));
				}
				if(StringUtils.isEmpty(guessYouLike.iItemTypeLandUse)){
					tvItemTypeLandUse.setText("");
				}else{
					tvItemTypeLandUse.setText(guessYouLike.iItemTypeLandUse);
				}
				if(StringUtils.isEmpty(guessYouLike.iFinancingPrice)){
					tvFinancingPrice.setText("");
				}else{
					tvFinancingPrice.setText(guessYouLike.iFinancingPrice);
				}
				if(StringUtils.isEmpty(guessYouLike.dPublishTime)){
					tvDate.setText("");
				}else{
					// Keeps only the text before the first space, such as the day part of a
					// date-time value.
					tvDate.setText(guessYouLike.dPublishTime.split(" ")[0]);
				}
			}
			view.addView(transferItem);
			// The listener receives the item as it stands, null included.
			transferItem.setOnClickListener(new GuessItemClickListener(this, guessYouLike));
		}
		// Bottom padding equals llCall's current height so the last row can scroll clear of the
		// contact bar; getHeight is 0 if the bar has not been laid out yet.
		view.setPadding(0, 0, 0, this.llCall.getHeight());
	}
	
	/**
	 * Handles the results of started activities; request codes 4 and 5 are the only ones acted on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// Code 4 passes a positive result on to this activity's own caller.
		case 4:
			if (resultCode == RESULT_OK) {
				this.setResult(RESULT_OK);
			}
			break;
		case 5:
			if (resultCode == RESULT_OK) {
				// After a successful login (code 5), the account is read again, favoriteChanged is
				// cleared so the reload sends no favourite request, returnedFromLogin stops
				// bindDetails from writing history again, and the rows are cleared before the task
				// for pageType runs again.
				loadUserInfo();
				favoriteChanged = false;
				returnedFromLogin = true;
				clearDetails();
				if(pageType == 1){
					new LandDetailsTask(this).execute();
				}else {
					new DetailLoadTask(this).execute();
				}
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * 为Pager进行设置
	 */
	private void setupImagePager() {
		// The thumbnail box is the screen width minus 20dp by 200dp.
		int dp_10 = DensityUtils.dp2px(activityContext, 20);
		int width = ScreenUtils.getScreenWidth(activityContext) - dp_10;

		int big_dp_10 = DensityUtils.dp2px(activityContext, 200);
		int height = big_dp_10;
		if (!StringUtils.isEmpty(landDetailsNew.sFinancingImages)) {
			// The image list is comma-separated, with each entry cut at its first "|". For
			// "a.jpg|x,b.jpg|y|", the last entry loses its trailing character to "b.jpg|y", then
			// the split leaves "a.jpg" and "b.jpg", and imageCount is 2.
			imageUrls = landDetailsNew.sFinancingImages.split(",");
			if(imageUrls[imageUrls.length - 1].contains("|")){
				imageUrls[imageUrls.length - 1] = imageUrls[imageUrls.length - 1].substring(0, imageUrls[imageUrls.length - 1].length() -1);
			}
			imageViews = new ArrayList<ImageView>();
			imageCount = imageUrls.length;
			for (int i = 0; i < imageUrls.length; i++) {
				imageUrls[i] = imageUrls[i].split("\\|")[0];
				ImageUrlUtils.buildThumbnailUrl(imageUrls[i], false, width, height);
				ImageView imageView = new ImageView(activityContext);
				imageViews.add(imageView);
				// Each ImageView gets a listener with its own index i.
				imageView.setOnClickListener(new ImageItemClickListener(this, i));
			}
			// The adapter gets the URLs, the pager and the image views, matched by index.
			imagePagerAdapter = new ImagePagerAdapter(imageUrls, viewPager, imageViews);
			viewPager.setAdapter(imagePagerAdapter);
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(new LandDetailsPageListener(this));
			// The indicator starts at "1/imageCount", e.g. "1/2"; LandDetailsPageListener can
			// change it later through getPageIndicator.
			tvPageIndicator.setText("1/"+imageCount);
		}else {
			// With no image list, both the container and viewPagerView are hidden.
			this.viewPagerContainer.setVisibility(View.GONE);
			this.viewPagerView.setVisibility(View.GONE);
		}
	}

	/**
	 * For the transfer types, a global-layout listener is added to the description view on every
	 * resume, before super.onResume; the description accessors expose the view, line count and
	 * folded flag to it.
	 */
	@Override
	protected void onResume() {
		if(2 == detailType || 3 == detailType){
			tvTransferMethodDesc.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionLayoutListener(this));
			isLoggedIn = true;
		}
		super.onResume();
	}
	
	/**
	 * 地图
	 */
	private void setupMap() {
		// Fills the map fields from the entity for the current type, loads the map image when
		// coordinates exist and sets the map's click listener.
		TextView tvLandLabel = (TextView)findViewById(R.id.tv_land_label);
		if(1 == detailType){
			mapLongitude = landDetails.fcoordinateax;
			mapLatitude = landDetails.fcoordinateay;
			// Built as "0|" + latitude + "," + longitude, the same layout that SMapPoint has for
			// transfers.
			mapPoint = "0|" + mapLatitude + "," + mapLongitude;
			mapTitle = landDetails.sParcelName;
			tvLandLabel.setVisibility(View.VISIBLE);
			this.mapUrl = landDetails.mapurl;
		}else if(2 == detailType || 3 == detailType){
			// SMapPoint is read after a two-character prefix; its first ";"-separated point is
			// split on "," with latitude first, so "0|30.5,114.3;…" gives latitude 30.5 and
			// longitude 114.3. An empty SMapPoint leaves the map fields unset.
			if (!StringUtils.isEmpty(landDetailsNew.SMapPoint)) {//赋值地图
				int length = landDetailsNew.SMapPoint.length();
				String longAndlan = landDetailsNew.SMapPoint.substring(2, length);
				mapLongitude = longAndlan.split(";")[0].split(",")[1];
				mapLatitude = longAndlan.split(";")[0].split(",")[0];
				mapPoint = landDetailsNew.SMapPoint;
				mapTitle = landDetailsNew.sItemName;
				mapUrl = landDetailsNew.mapurl;
			}
		}
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// Loads the map image only when both coordinates are present; otherwise the map view and
		// its label are hidden.
		if (!StringUtils.isEmpty(mapLongitude) && !StringUtils.isEmpty(mapLatitude)) {
			ImageLoadTask imgeLoadTask = new ImageLoadTask(this);
			imgeLoadTask.execute();
		}else {
			ivMap.setVisibility(View.GONE);
			tvLandLabel.setVisibility(View.GONE);
		}
		// 地图查看点击事件
		ivMap.setOnClickListener(new LandMapClickListener2(this));
		// Marked ready even when the map was hidden.
		mapReady = true;
	}

	/**
	 * headerAction 1 opens the OnekeyShare dialog; nothing happens until one of the two entities
	 * has been loaded.
	 */
	@Override
	protected final void onHeaderAction(int headerAction) {
		super.onHeaderAction(headerAction);
		if (headerAction == 1) {
			if (landDetails == null && landDetailsNew == null) {
				return;
			}
			OnekeyShare oks = new OnekeyShare();
			oks.setDialogMode();
			// The three cases differ only in the entity used and the page path in the text and
			// links. The image is the first pager image when online, else the map snapshot when
			// coordinates exist, else the app logo saved through AppPrefs.saveShareMap.
			switch (detailType) {
			case 1:
				oks.setText("更多土地信息，尽在好地网土地。http://m.landinfo.example/tudi/zpg/"+landDetails.sParcelID+".html");
				oks.setTitle(landDetails.sParcelName);
				// imageUrls is filled only for types 2 and 3, so for type 1 this test fails and
				// one of the other two sources is used.
				if (imageUrls != null && imageUrls.length != 0 && CommonUtils.isNetworkConnected(this)) {
					oks.setImageUrl(imageUrls[0]);
				} else if (!StringUtils.isEmpty(mapLongitude) && !StringUtils.isEmpty(mapLatitude)) {
					oks.setImagePath(shareImagePath);
				}else {
					oks.setImagePath(AppPrefs.saveShareMap(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo)));
				}
				oks.setUrl("http://m.landinfo.example/tudi/zpgdetail/"+landDetails.sParcelID+".html");
				oks.setTitleUrl("http://m.landinfo.example/tudi/zpgdetail/"+landDetails.sParcelID+".html");
				break;
			case 2:
				oks.setText("更多土地信息，尽在好地网土地。http://m.landinfo.example/tudi/tdzrdetail/"+landDetailsNew.iID+".html");
				oks.setTitle(landDetailsNew.sItemName);
				if (imageUrls != null && imageUrls.length != 0 && CommonUtils.isNetworkConnected(this)) {
					oks.setImageUrl(imageUrls[0]);
				} else if (!StringUtils.isEmpty(mapLongitude) && !StringUtils.isEmpty(mapLatitude)) {
					oks.setImagePath(shareImagePath);
				}else {
					oks.setImagePath(AppPrefs.saveShareMap(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo)));
				}
				oks.setUrl("http://m.landinfo.example/tudi/tdzrdetail/"+landDetailsNew.iID+".html");
				oks.setTitleUrl("http://m.landinfo.example/tudi/tdzrdetail/"+landDetailsNew.iID+".html");
				break;
			case 3:
				oks.setText("更多土地信息，尽在好地网土地。http://m.landinfo.example/tudi/xmzrdetail/"+landDetailsNew.iID+".html");
				oks.setTitle(landDetailsNew.sItemName);
				if (imageUrls != null && imageUrls.length != 0 && CommonUtils.isNetworkConnected(this)) {
					oks.setImageUrl(imageUrls[0]);
				} else if (!StringUtils.isEmpty(mapLongitude) && !StringUtils.isEmpty(mapLatitude)) {
					oks.setImagePath(shareImagePath);
				}else {
					oks.setImagePath(AppPrefs.saveShareMap(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo)));
				}
				oks.setUrl("http://m.landinfo.example/tudi/xmzrdetail/"+landDetailsNew.iID+".html");
				oks.setTitleUrl("http://m.landinfo.example/tudi/xmzrdetail/"+landDetailsNew.iID+".html");
				break;
			default:
				break;
			}
			oks.show(this);
		}
	}

	/**
	 * Called once per load after the entity has been stored. It writes browse history, shows the
	 * page, appends label/value pairs for the current type, fills the header, sections, pager and
	 * map, starts background loads, and finally sets up the contact bar. Because it appends to the
	 * lists, a reload must call clearDetails first.
	 */
	private void bindDetails() {
		// 添加记录浏览历史
		BrowseHistory history = new BrowseHistory(landId);
		// History is written only when the page was not opened from history or favourites and this
		// is not the reload after a login.
		if ((!this.fromSource.equals("borwseHistory")&& !this.fromSource.equals("collectionRecord")) && returnedFromLogin != true) {
			if (this.detailType == 1) {
				history.type = "1";
				history.name = landDetails.sParcelName;
				history.sProvince = landDetails.sParcelArea;
				history.sCity = landDetails.sParcelAreaCity;
				history.sArea = landDetails.sParcelAreaDis;
			} else {
				history.type = detailType+"";
				history.name = landDetailsNew.sItemName;
				history.sRegion = landDetailsNew.SRegion;
				history.sProvince = landDetailsNew.SProvince;
				history.sCity = landDetailsNew.SCity;
			}
			// The row is keyed by the escaped history id; setResult(RESULT_OK) is returned to the
			// caller when this activity finishes.
			DatabaseHelper.getInstance(LandDetailsNewActivity.this.activityContext).update(history, "BrowseHistory",
							"id=" + DatabaseUtils.sqlEscapeString(String.valueOf(history.id)));
			setResult(RESULT_OK);
		}

		//让内容可见
		rootLayout.setVisibility(View.VISIBLE);
		sv.setVisibility(View.VISIBLE);
		// pageType is set here, so clearDetails and bindGuessLikes act on the type that was
		// actually bound.
		pageType = detailType;
		if(1 == detailType){
			List<String> params = baseNames;
			List<String> values = baseValues;
			
			// For a logged-in user, read counts of 300 or more are stored through
			// saveBrowseZpgTimes.
			if (app.isLogin && !StringUtils.isEmpty(landDetails.readcount) && Integer.parseInt(landDetails.readcount) >= 300) {
				app.getAppPrefs().saveBrowseZpgTimes(Integer.parseInt(landDetails.readcount));
			}

			// Each non-empty field adds one label and one value in the same order, keeping both
			// lists the same length for addDetailRows.
			if (!StringUtils.isNullOrEmpty(landDetails.fparcelarea)) {
				params.add("总面积: ");
				values.add(landDetails.fparcelarea);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.fcollectingarea)) {
				params.add("代征面积: ");
				values.add(landDetails.fcollectingarea);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.fplanningarea)) {
				params.add("规划建筑面积: ");
				values.add(landDetails.fplanningarea);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.fbuildarea)) {
				params.add("建设用地面积: ");
				values.add(landDetails.fbuildarea);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sPlotratio)) {
				params.add("容积率: ");
				values.add(landDetails.sPlotratio);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sGreeningRate)) {
				params.add("绿化率: ");
				values.add(landDetails.sGreeningRate);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.Land_sCommerceRate)) {
				params.add("商业比例: ");
				values.add(landDetails.Land_sCommerceRate);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.Land_sBuildingDensity)) {
				params.add("建筑密度: ");
				values.add(landDetails.Land_sBuildingDensity);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.Land_sLimitedHeight)) {
				params.add("限制高度: ");
				values.add(landDetails.Land_sLimitedHeight);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sremiseway)) {
				params.add("出让形式: ");
				values.add(landDetails.sremiseway);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sservicelife)) {
				params.add("出让年限: ");
				values.add(landDetails.sservicelife);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sparcelplace)) {
				params.add("地块位置: ");
				values.add(landDetails.sparcelplace);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sparcelextremes)) {
				params.add("四至位置: ");
				values.add(landDetails.sparcelextremes);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sConforming)) {
				params.add("规划用途: ");
				values.add(landDetails.sConforming);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.Land_bIsSecurityHousing)) {
				params.add("配建保障房建设: ");
				values.add(landDetails.Land_bIsSecurityHousing);
			}
			
			// 招拍挂交易信息
			List<String> paramstwo = saleNames;
			// Sale-info pairs; the "截止日期: " label is where addDetailRows stops and shows its
			// expand item.
			List<String> valuestwo = saleValues;
			if (!StringUtils.isNullOrEmpty(landDetails.sdealstatus)) {
				paramstwo.add("交易状况: ");
				valuestwo.add(landDetails.sdealstatus);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sbidincrements)) {
				paramstwo.add("最小加价幅度: ");
				valuestwo.add(landDetails.sbidincrements);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.dAnnouncementDate)) {
				paramstwo.add("公告日期: ");
				valuestwo.add(landDetails.dAnnouncementDate);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.istartdate)) {
				paramstwo.add("起始日期: ");
				valuestwo.add(landDetails.istartdate);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.ienddate)) {
				paramstwo.add("截止日期: ");
				valuestwo.add(landDetails.ienddate);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.Land_sTransferee)) {
				paramstwo.add("竞得方: ");
				valuestwo.add(landDetails.Land_sTransferee);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sAnnouncementNo)) {
				paramstwo.add("公告编号: ");
				valuestwo.add(landDetails.sAnnouncementNo);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.icompletiondate)) {
				paramstwo.add("成交日期: ");
				if(landDetails.icompletiondate.equals("1900-01-01")){
					valuestwo.add("暂无");
				}else{
					valuestwo.add(landDetails.icompletiondate);
				}
			}
			if (!StringUtils.isNullOrEmpty(landDetails.Land_fInitialUnitPrice)) {
				paramstwo.add("土地单价: ");
				valuestwo.add(landDetails.Land_fInitialUnitPrice);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.finitialprice)) {
				paramstwo.add("起始价: ");
				valuestwo.add(landDetails.finitialprice);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.fclosingcost)) {
				paramstwo.add("成交价: ");
				valuestwo.add(landDetails.fclosingcost);
			}
			if (!StringUtils.isEmpty(landDetails.Land_fAvgPremiumRate)) {
				paramstwo.add("溢价率: ");
				valuestwo.add(landDetails.Land_fAvgPremiumRate);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sperformancebond)) {
				paramstwo.add("保证金: ");
				valuestwo.add(landDetails.sperformancebond);
			}
			
			if (!StringUtils.isNullOrEmpty(landDetails.fInitialFloorPrice)) {
				paramstwo.add("推出楼面价: ");
				valuestwo.add(landDetails.fInitialFloorPrice);
			}
			
			if (!StringUtils.isNullOrEmpty(landDetails.fprice)) {
				paramstwo.add("成交楼面价: ");
				valuestwo.add(landDetails.fprice);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.stransactionsites)) {
				paramstwo.add("交易地点: ");
				valuestwo.add(landDetails.stransactionsites);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.sconsulttelephone)) {
				paramstwo.add("咨询电话: ");
				valuestwo.add(landDetails.sconsulttelephone);
			}
			if (!StringUtils.isNullOrEmpty(landDetails.Land_sParcelMemo)) {
				paramstwo.add("备注: ");
				valuestwo.add(landDetails.Land_sParcelMemo);
			}
			
			// Header and sections are filled only after both lists are complete.
			fillTitleViews();
			showSectionViews();
			//获取市场交易数据
			new Thread(new MarketTransactionRunnable(this)).start();
			// Market data and guess-you-like load on their own threads; setupMap follows, and the
			// call button stays hidden for this type.
			loadDataInBackground();
			setupMap();
			llCall.setVisibility(View.GONE);
		}else if(2 == detailType || 3 == detailType){
			// Transfer listings show the call button in the bottom bar.
			llCall.setVisibility(View.VISIBLE);
		    List<String> params = transferNames;
			List<String> values = transferValues;
			// The financing price is wrapped in an item_red_txt font tag, built the same way
			// wrapGrayFont builds its gray tag.
			if (!StringUtils.isNullOrEmpty(landDetailsNew.iFinancingPrice)) {
				params.add("融资金额: ");
				values.add("<font color=\"#"
						+ Integer.toHexString(getResources().getColor(R.color.item_red_txt)).substring(2,8)
						+"\">" + landDetailsNew.iFinancingPrice + "</font>");
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.iItemTypeLandUse)) {
				// Type 2 labels this row as planned use, type 3 as property type.
				params.add((2 == detailType)?"规划用途:":"物业类型: ");
				values.add(landDetailsNew.iItemTypeLandUse);
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.ILandUseYear)) {
				params.add("使用年限: ");
				values.add(landDetailsNew.ILandUseYear+"年");
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.iTransferFormFinancingForm)) {
				params.add("合作方式: ");
				values.add(landDetailsNew.iTransferFormFinancingForm);
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.ILandArea)) {
				params.add("占地面积: ");
				values.add(landDetailsNew.ILandArea);
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.IBuildUseArea)) {
				params.add("建设用地面积: ");
				values.add(landDetailsNew.IBuildUseArea);
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.IBuildArea)) {
				params.add("规划建筑面积: ");
				values.add(landDetailsNew.IBuildArea);
			}
			// When a province is present the region becomes "province > city"; otherwise the row
			// shows regionText as it stood.
			if (!StringUtils.isNullOrEmpty(landDetailsNew.SCity)) {
				params.add("所在地区: ");
				if (!StringUtils.isEmpty(landDetailsNew.SProvince)) {
					regionText = landDetailsNew.SProvince + " > " + landDetailsNew.SCity;
				}
				values.add(regionText);
			}
			if(!StringUtils.isNullOrEmpty(landDetailsNew.SOrgName)){
				params.add("企业名称: ");
				values.add(landDetailsNew.SOrgName);
			}
			if(!StringUtils.isNullOrEmpty(landDetailsNew.SOrgContactName)){
				params.add("联系人: ");
				values.add(landDetailsNew.SOrgContactName);
			}
			
			// The four optional description lines are hidden when their field is empty; each adds
			// its unit: years, metres or square metres.
			if (!StringUtils.isNullOrEmpty(landDetailsNew.ICurrentLandUseYear)) {
				tvUsedYears.setText(Html.fromHtml("已用年限: "+wrapGrayFont(landDetailsNew.ICurrentLandUseYear+"年")));
			}else {
				tvUsedYears.setVisibility(View.GONE);
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.ILimitedHeight)) {
				tvLimitedHeight.setText(Html.fromHtml("限制高度: "+wrapGrayFont(landDetailsNew.ILimitedHeight+"米")));
			}else {
				tvLimitedHeight.setVisibility(View.GONE);
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.IOverGroundBuildArea)) {
				tvBuildUp.setText(Html.fromHtml("地上面积: "+wrapGrayFont(landDetailsNew.IOverGroundBuildArea+"平米")));
			}else {
				tvBuildUp.setVisibility(View.GONE);
			}
			if (!StringUtils.isNullOrEmpty(landDetailsNew.IUnderGroundBuildArea)) {
				tvBuildBelow.setText(Html.fromHtml("地下面积: "+wrapGrayFont(landDetailsNew.IUnderGroundBuildArea+"平米")));
			}else {
				tvBuildBelow.setVisibility(View.GONE);
			}
			//详细地址
			if (!StringUtils.isNullOrEmpty(landDetailsNew.SLocated)) {
				tvFullAddressValue.setText(Html.fromHtml(wrapGrayFont(landDetailsNew.SLocated)));
			}else {
				tvFullAddressLabel.setVisibility(View.GONE);
				tvFullAddressValue.setVisibility(View.GONE);
			}
			//转让方式
			if (!StringUtils.isNullOrEmpty(landDetailsNew.SNote)) {
				// With an empty note there is no else branch, so the description keeps whatever
				// text it had.
				tvTransferMethodDesc.setText(Html.fromHtml(wrapGrayFont(landDetailsNew.SNote)));
			}
			llFoldText.setOnClickListener(new NoteExpandClickListener(this));
			
			fillTitleViews();
			showSectionViews();
			
			// Found here, before setupImagePager, because both that method and the branch below
			// may hide it.
			viewPagerView = findViewById(R.id.view_pager);
			// Image mode "imageSetNoImage" hides the pager without building it.
			if (!app.getAppPrefs().getImageMode().equals("imageSetNoImage")) {
				setupImagePager();
			}else {
				this.viewPagerContainer.setVisibility(View.GONE);
				this.viewPagerView.setVisibility(View.GONE);
			}
			loadDataInBackground();
			setupMap();
		}
		
		//区别使用哪个 电话/联系人
		if(1 == detailType){
			// An empty phone is set to "" on the entity before the contact text is built.
			if (StringUtils.isEmpty(landDetails.sconsulttelephone)) {
				landDetails.sconsulttelephone = "";
			}
			contactName = "";
			contactPhone = landDetails.sconsulttelephone;
		}else if(2 == detailType || 3 == detailType){
			if (StringUtils.isEmpty(landDetailsNew.SPhone)) {
				landDetailsNew.SPhone = "";
			}
			if(StringUtils.isEmpty(landDetailsNew.SOrgContactName)){
				landDetailsNew.SOrgContactName = "";
			}
			contactName = landDetailsNew.SOrgContactName;
			contactPhone = landDetailsNew.SPhone;
		}    
		// The bar shows "phone(name)" when a contact name exists, otherwise the phone alone.
		if(!StringUtils.isEmpty(contactName)){
			tvContact.setText(contactPhone + "(" + contactName + ")");
		}else{
			tvContact.setText(contactPhone);
		}
		//获得手机号，判断拼接
		if (contactPhone.contains("-") && contactPhone.split("-")[1].length() == 4) {
			// When the text after the first hyphen, up to any next one, has four characters, every
			// hyphen becomes a comma, e.g. "12345678-1234" becomes "12345678,1234"; tvContact
			// already shows the hyphenated form.
			contactPhone = contactPhone.replace("-", ",");
		}
		// Attached after contactPhone has its final value.
		llCall.setOnClickListener(new PhoneCallClickListener(this));
		
	}
	
	//招拍挂，拿地公司信息
	public void bindCompanies(QueryResult<Company> result) {
		// Shows the type 1 company block: one item per company, a sentence naming them, a
		// project-progress count and a cover panel whose content depends on result.usertype.
		this.companyLayout.setVisibility(View.VISIBLE);
		LinearLayout cover = (LinearLayout) findViewById(R.id.ll_land_Company);
		LinearLayout layoutCompany = (LinearLayout) findViewById(R.id.ll_land_Company_list);
		LinearLayout coverCompany = (LinearLayout) findViewById(R.id.ll_cover);
		// LayoutHeightListener gets the company block and the cover panel once layout has run.
		cover.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this, cover, coverCompany));
		// Names are joined with a trailing ","; the last comma is removed when the sentence is
		// built.
		StringBuffer companyName = new StringBuffer();
		for (Company company : result.getList()) {
			companyName.append(company.sCompanyName).append(",");
			// 添加拿地公司布局
			LinearLayout companyItem = (LinearLayout) inflater.inflate(R.layout.item_company, null);
			// One listener serves both the company-info row and the company-land row of an item.
			CompanyClickListener listener = new CompanyClickListener(this, company);
			companyItem.findViewById(R.id.rlCompanyInfo).setOnClickListener(listener);
			companyItem.findViewById(R.id.rlCompanyLand).setOnClickListener(listener);
			TextView tvCompanyName = (TextView) companyItem.findViewById(R.id.tvCompany);
			if (!StringUtils.isEmpty(company.sCompanyName)) {
				tvCompanyName.setText(company.sCompanyName);
			}
			TextView tvLandValue = (TextView) companyItem.findViewById(R.id.tvCompanyLand);
			if (!StringUtils.isEmpty(company.sCity)) {
				tvLandValue.setText(company.sCompanyName + company.sCity + "地区拿地状况");
			}
			TextView tvValue = (TextView) companyItem.findViewById(R.id.tvValue);
			if (!StringUtils.isEmpty(company.landCount)) {
				tvValue.setText(company.landCount + "宗");
			}
			layoutCompany.addView(companyItem);
		}
		TextView tvLandCompanyDetail = (TextView) findViewById(R.id.tvLandCompanyDetail);
		// More than one company gives "联合开发", so companies A and B produce "该地块由A,B联合开发"; a single
		// company gives "开发".
		String str = result.getList().size() > 1 ? "联合开发" : "开发";

		tvLandCompanyDetail.setText("该地块由"
				+ companyName.deleteCharAt(companyName.length() - 1).toString()
				+ str);

		TextView tvProgress = (TextView) findViewById(R.id.tvProgress);
		// 获取rl控件
		View rlProgress = findViewById(R.id.rlProgress);
		// A non-empty item count shows as "N个"; otherwise the progress row is hidden, though its
		// listener is still set.
		if (!StringUtils.isEmpty(result.itemcount)) {
			tvProgress.setText(result.itemcount + "个");
		} else {
			rlProgress.setVisibility(View.GONE);
		}
		rlProgress.setOnClickListener(new ProjectProgressClickListener(this, result));
		TextView tvMessage = (TextView) findViewById(R.id.tv_message);
		Button tvMoreInfo = (Button) findViewById(R.id.btn_more_info);
		// For one particular user type the cover panel is shown only when there is a message, and
		// its button then gets the phone_number text and a CallPhoneClickListener.
		if (!StringUtils.isEmpty(result.usertype) && "creis".equals(result.usertype)) {
			if (StringUtils.isEmpty(result.message)) {
				coverCompany.setVisibility(View.GONE);
			} else {
				coverCompany.setVisibility(View.VISIBLE);
				tvMessage.setText(result.message);
				tvMoreInfo.setText(getResources().getString(R.string.phone_number));
				tvMoreInfo.setOnClickListener(new CallPhoneClickListener(this));
			}
		} else {
			coverCompany.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(result.message)) {
				tvMessage.setText(result.message);
			}
			// For other user types the cover panel is always shown, and its button gets a
			// DbVipClickListener.
			tvMoreInfo.setOnClickListener(new DbVipClickListener(this));
		}

	}
	

	/**
	 * Public handler built from this activity, kept apart from the handler field returned by
	 * getHandler.
	 */
	public final Handler uiHandler = new CompanyQueryHandler(LandDetailsNewActivity.this);
	
	/**
	 * 填充猜你喜欢列表，招拍挂使用单独的列表项
	 * 
	 * @param list
	 */
	public void bindGuessLikes(List<GuessYouLike> list) {
		// Branches on pageType: type 1 builds auction rows here, while types 2 and 3 go through
		// addTransferItems.
		if (pageType == 1) {
			LinearLayout view = llLandLikeInfo;
			for (GuessYouLike guessYouLike : list) {
				RelativeLayout likeItem = (RelativeLayout) inflater.inflate(R.layout.land_zpg_item, null, false);
				// Same negative padding and background as the transfer rows in addTransferItems.
				likeItem.setPadding(DensityUtils.dp2px(this, -14), 0, DensityUtils.dp2px(this, -10), 0);
				likeItem.setBackgroundColor(getResources().getColor(R.color.window_bg));
				view.addView(likeItem);
				tvName = (TextView) likeItem.findViewById(R.id.tv_name);
				tvAddress = (TextView) likeItem.findViewById(R.id.tv_address);
				tvChooseArea = (TextView) likeItem.findViewById(R.id.tv_choose_area);
				tvPurpose = (TextView) likeItem.findViewById(R.id.tv_purpose);
				tvChooseTime = (TextView) likeItem.findViewById(R.id.tv_choose_time);
				tvDistance = (TextView) likeItem.findViewById(R.id.tv_distance);
				tvRemiseWays = (TextView) likeItem.findViewById(R.id.tv_remiseways);
				ImageView ivState = (ImageView) likeItem.findViewById(R.id.iv_state);
				ImageView ivLandPic = (ImageView) likeItem.findViewById(R.id.iv_land_pic);
				if (guessYouLike != null) {
					tvName.setText(guessYouLike.sParcelName);
					if (!StringUtils.isEmpty(guessYouLike.ishavepic)) {
						ivLandPic.setImageResource(R.drawable.land_pic_mark);
					} else {
						ivLandPic.setImageDrawable(null);
					}
					// Each present level replaces the earlier text: an area gives
					// "province>city>area", a city without an area gives "province>city".
					String strAddress = "";
					if (!StringUtils.isEmpty(guessYouLike.sProvince)) {
						strAddress = guessYouLike.sProvince;
					}
					if (!StringUtils.isEmpty(guessYouLike.sCity)) {
						strAddress = guessYouLike.sProvince + ">" + guessYouLike.sCity;
					}
					if (!StringUtils.isEmpty(guessYouLike.sArea)) {
						strAddress = guessYouLike.sProvince + ">" + guessYouLike.sCity + ">" + guessYouLike.sArea;
					}
					tvAddress.setText(strAddress);
					if (StringUtils.isEmpty(guessYouLike.fPlanningArea)) {
						tvChooseArea.setText("暂无");
					} else {
						tvChooseArea.setText(guessYouLike.fPlanningArea + " m²");
					}
					tvPurpose.setText(guessYouLike.sParcelConforming);
					if (StringUtils.isEmpty(guessYouLike.dStartDate)) {
						tvChooseTime.setText("暂无");
					} else {
						tvChooseTime.setText(guessYouLike.dStartDate);
					}
					// 交易状态图标
					if (!StringUtils.isEmpty(guessYouLike.sDealStatus)) {
						// Icons by status: a "已成交" prefix shows bargain, "未成交" no-bargain, "流拍" or
						// "取消" reserve; otherwise only the exact values "延迟", "延迟交易", "中止" and
						// "中止交易" show reserve, and any other status leaves the icon as inflated.
						if (guessYouLike.sDealStatus.startsWith("已成交")) {
							ivState.setImageResource(R.drawable.state_bargain);
						} else if (guessYouLike.sDealStatus.startsWith("未成交")) {
							ivState.setImageResource(R.drawable.state_no_bargain2);
						} else if (!guessYouLike.sDealStatus.startsWith("流拍")
								&& !guessYouLike.sDealStatus.startsWith("取消")) {
							if ("延迟".equals(guessYouLike.sDealStatus) || "延迟交易".equals(guessYouLike.sDealStatus)) {
								ivState.setImageResource(R.drawable.state_reserve);
							} else if ("中止".equals(guessYouLike.sDealStatus) || "中止交易".equals(guessYouLike.sDealStatus)) {
								ivState.setImageResource(R.drawable.state_reserve);
							}
						} else {
							ivState.setImageResource(R.drawable.state_reserve);
						}
					}
					if (!StringUtils.isEmpty(guessYouLike.sRemiseWay)) {
						tvRemiseWays.setText(guessYouLike.sRemiseWay);
					}
				}
				// The listener receives the item as it stands, null included.
				likeItem.setOnClickListener(new GuessLikeClickListener(this, guessYouLike));
			}
		} else {
			addTransferItems(llTransferLikeInfo, list);
		}
	}
	
	/**
	 * Reached through showCommentHint; the positive button, labelled 取消, dismisses, and the
	 * negative one, labelled 登录, goes to LoginDialogClickListener.
	 */
	private void showLoginDialog() {
		AlertDialogBuilder dialog = new AlertDialogBuilder(activityContext);
		dialog.title = "提示";
		dialog.message = "立即登录，查看更多招拍挂信息";
		dialog.setPositiveButton("取消", new DialogDismissListener(this))
				.setNegativeButton("登录", new LoginDialogClickListener(this))
				.create()
				.show();
	}

	@Override
	protected final void refresh() {
		// Reload clears the shown data, then starts the same task for each type as onCreate;
		// bindDetails then runs again on the emptied lists.
		super.refresh();
		// clearDetails branches on pageType from the last bind, so a refresh before any data has
		// been bound clears nothing.
		clearDetails();
		if (1 == detailType) {
			new LandDetailsTask(this).execute();
		} else if (2 == detailType) {
			new DetailLoadTask(this).execute();
		} else if (3 == detailType) {
			new DetailLoadTask(this).execute();
		}
	}
	
}
