/*
 * Shows one live broadcast: a header with a video player or cover image, and a two-page pager with
 * the live feed fragment and, unless discussion is closed, a comment list fragment.
 * getBundleExtras reads the SeeLiving item and flags, initViewsAndEvents registers for EventBus,
 * and initData builds the player, fragments, pager, reminder button and paid-user query. Each
 * sticky LivingResponseEvent reaches setHeaderInfo, which picks the error, not-started,
 * header-image, live or playback layout, records playStatus and starts playback. Two handlers
 * share the playback state: progressHandler polls the seek bar with message 2, and mainHandler
 * restarts the stream on message 1 after reconnectPlayer. Pause, resume, full screen and the back
 * key all work on the same player and layout flags.
 */
package com.quatevio.product.newsdetail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.NavigationBarHelper;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.CommentBaseActivity;
import com.quatevio.product.comment.ui.CommentListFragment;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.ReadRecord;
import com.quatevio.product.common.reminder.ReminderBean;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.common.reminder.ReminderManager;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.newsdetail.bean.LivingResponse;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.newsdetail.fragments.DetailLivingFragment;
import com.quatevio.product.newsdetail.model.LivingResponseEvent;
import com.quatevio.product.newsdetail.model.UserBehaviorPoster;
import com.quatevio.product.pay.PayCommentBean;
import com.quatevio.product.pay.presenter.PayUserListPresenter;
import com.quatevio.product.pay.ui.UserListPopWindow;
import com.quatevio.product.pay.view.PayUserListView;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.WindowUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.AppStateUtils;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.TipToast;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
	 ViewPager.OnPageChangeListener, PayUserListView
{

	/**
	 * Set to true in onPause and cleared in onResume, but only once playStatus is past 0 and 1.
	 * mainHandler checks it before restarting a stream, so a reconnect that comes due while paused
	 * is dropped.
	 */
	private boolean isActivityPaused = false;
	/** 最近一次点击的是否为直播页签 */
	private boolean isLivingTabActive = true;
	/** 用户是否手动点击刷新 */
	private boolean isUserRefreshed = false;
	/** 是否关闭直播 */
	private boolean isLiveDisabled = false;
	private DetailLivingFragment detailLivingFragment;
	private CommentListFragment commentListFragment;

	/**
	 * The activity's own extras bundle. setupFragments adds keys to it and hands this same object
	 * to CommentListFragment.
	 */
	private Bundle arguments;
	private SeeLiving seeLiving;

	private Drawable placeholderDrawable;

	private String coverUrl;
	public String columnFullName;
	private String startTimeText;
	private String endTimeText;
	private String joinCountText;
	private String liveDescription;
	/**
	 * A value of 1 leaves out the comment fragment and hides the discussion tab and comment icon.
	 * Any other value, including the default 0, keeps them.
	 */
	private int discussClosed;
	private View loadingView;
	private MaterialProgressBar headerProgressBar;
	/**
	 * The amount filter compiles this pattern again on each keystroke. It accepts only digits and
	 * dots.
	 */
	Pattern amountPattern;
	LivingResponse.MainEntity.LiveStream liveStream;
	@Bind(R.id.v_living_content)
	View vLivingContent;
	@Bind(R.id.see_list_item_detail_fragment_content)
	FrameLayout seeListItemDetailFragmentContent;


	@Bind(R.id.see_list_item_detail_back)
	ImageView seeListItemDetailBack;

	@Bind(R.id.see_list_item_detail_comment)
	ImageView seeListItemDetailComment;
	@Bind(R.id.see_list_item_detail_share)
	ImageView seeListItemDetailShare;

	@Bind(R.id.see_list_item_detail_tv_pay)
	TextView seeListItemDetailTvPay;
	@Bind(R.id.see_list_item_detail_iv_user)
	ImageView seeListItemDetailIvUser;
	@Bind(R.id.see_list_item_detail_lay_user)
	LinearLayout seeListItemDetailLayUser;

	@Bind(R.id.see_list_item_detail_btn_living)
	TextView seeListItemDetailBtnLiving;
	@Bind(R.id.see_list_item_detail_btn_discussing)
	TextView seeListItemDetailBtnDiscussing;
	@Bind(R.id.see_list_item_detail_header)
	RelativeLayout seeListItemDetailHeader;
	/**
	 * viewpager
	 */
	@Bind(R.id.viewpager_detail_fragment_content)
	ViewPager viewpagerDetailFragmentContent;
	@Bind(R.id.img_live_desc_show)
	ImageView img_live_desc_show;
	@Bind(R.id.layout_des)
	LinearLayout layout_des;
	@Bind(R.id.ll_live_order)
	LinearLayout llLiveOrder;
	@Bind(R.id.tv_live_order)
	TextView tvLiveOrder;
	/**
	 * 打开关闭动画
	 */
	AlphaAnimation fadeInAnimation;
	AlphaAnimation fadeOutAnimation;
	//播放控制
	@Bind(R.id.plVideoTextureView)
	PLVideoTextureView plVideoTextureView;

	private String liveUrl;
	private boolean isFullScreen = false;
	private boolean isPortrait = false;
	/**
	 * 是否拖动播放条
	 */
	private boolean isSeeking;

	/**
	 * errorIv and layoutError are bound by numeric ids rather than R names. The error-layout case
	 * in onClick uses the same number as layoutError, so the two must change together.
	 */
	@Bind(2131298411)
	ImageView errorIv;
	@Bind(2131297111)
	public LinearLayout layoutError;
	@Bind(R.id.see_list_item_detail__living_fragment__header_bg)
	ImageView ivLiveHeader;
	@Bind(R.id.see_list_item_detail__living_fragment__header_bg0)
	ImageView ivLiveHeader0;
	@Bind(R.id.img_live_top_icon)
	ImageView ivLiveTopIcon;
	@Bind(R.id.img_refresh_bg)
	ImageView imgRefreshBg;
	@Bind(R.id.layout_live_refresh)
	RelativeLayout layoutLiveRefresh;
	@Bind(R.id.btn_refresh_start)
	TextView btnRefreshStart;
	@Bind(R.id.tv_refresh_alert)
	TextView tvRefreshAlert;
	@Bind(R.id.see_list_item_detail__living_fragment__header_title)
	TextView tvLiveDescription;

	//顶部播放时间信息
	@Bind(R.id.rl_live_top_info)
	RelativeLayout rlLiveTopInfo;
	@Bind(R.id.tv_live_top_app_name)
	TextView tvLiveTopAppName;
	@Bind(R.id.tv_live_top_info_status)
	TypefaceTextView tvLiveTopInfoStatus;


	//未直播预约
	@Bind(R.id.layout_live_notstart)
	RelativeLayout layout_live_notstart;
	@Bind(R.id.layout_live_video)
	FrameLayout layout_live_video;
	@Bind(R.id.iv_header_top)
	ImageView ivHeaderTop;
	@Bind(R.id.iv_header_top0)
	ImageView ivHeaderTop0;
	@Bind(R.id.layout_live_time)
	LinearLayout layout_live_time;
	@Bind(R.id.btn_startAlert)
	TextView btn_startAlert;
	@Bind(R.id.tv_join_count)
	TextView tv_join_count;
	@Bind(R.id.tv_start_time)
	TextView tv_start_time;

	//正在直播时间轴
	@Bind(R.id.tv_live_joinnum)
	TextView tv_live_joinnum;
	@Bind(R.id.tv_live_startTime)
	TextView tv_live_startTime;
	@Bind(R.id.tv_live_totalTime)
	TextView tv_live_totalTime;
	@Bind(R.id.tv_live_title)
	TextView tv_live_title;
	@Bind(R.id.layout_live_title)
	RelativeLayout layout_live_title;
	@Bind(R.id.media_controller)
	RelativeLayout media_controller;
	@Bind(R.id.iv_live_play)
	ImageView iv_live_play;
	@Bind(R.id.mediacontroller_progress)
	SeekBar mediacontroller_progress;
	@Bind(R.id.fl_live_play)
	FrameLayout fl_live_play;
	@Bind(R.id.fl_full_screen)
	FrameLayout fl_full_screen;
	@Bind(R.id.iv_full_screen)
	ImageView iv_full_screen;
	@Bind(R.id.iv_back)
	ImageView iv_back;
	@Bind(R.id.rf_top_living)
	RatioFrameLayout rf_top_living;
	@Bind(R.id.layout_living_content)
	public LinearLayout layoutLivingContent;

	/**
	 * Message 2 refreshes the seek bar and time labels, then posts itself again. Message 1 is
	 * accepted but does nothing. The loop is started by togglePlayback, the playback branch of
	 * setHeaderInfo and onStopTrackingTouch.
	 */
	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					break;

				case 2:
					updateProgressBar();
					// The loop re-posts only while the user isn't dragging and polling is on. A
					// drag breaks the chain, and onStopTrackingTouch restarts it one second after
					// release.
					if (!isSeeking && isProgressPolling) {
						sendMessageDelayed(obtainMessage(2), 200);
					}
					break;
			}
		}
	};

	/**
	 * Built in setupPlayer and applied by onPageSelected. onClick paints tabs through switchTab
	 * first, but when setCurrentItem changes the page, onPageSelected repaints them with these
	 * layers.
	 */
	private LayerDrawable selectedTabBackground;
	private LayerDrawable unselectedTabBackground;
	private int themeColorValue;
	/**
	 * The application context cast to ThemeData. themeGray 1 means grey mode, 0 means the parsed
	 * themeColor string, and any other value means the default theme colour.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * The current feed order, 0 or 1. The order toggle flips it and passes it to
	 * DetailLivingFragment.setOrder.
	 */
	public int isDesc = 0;
	private String faceUrl = "";

	@Override
	public void getArticalPayUserListView(PayCommentBean comment) {

		if (comment != null) {
			if (comment.getList() != null && comment.getList().size() > 0&&comment.isSuccess()) {
				seeListItemDetailLayUser.setVisibility(View.VISIBLE);
				faceUrl = comment.getList().get(0).getFaceUrl();

				Glide.with(context)
						.load(faceUrl)
						.centerCrop()
						.placeholder(R.drawable.me_icon_head)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(seeListItemDetailIvUser);
				if(themeData.themeGray==1){
					GrayFilter.apply(seeListItemDetailIvUser);
				}
			}else{
				seeListItemDetailLayUser.setVisibility(View.GONE);
			}
		}else{
			seeListItemDetailLayUser.setVisibility(View.GONE);
		}


	}
	/**
	 * The presenter's loading and error callbacks do nothing here, so a failed paid-user query
	 * leaves the strip as it was.
	 */
	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String msg) {

	}

	public void showException(String msg) {

	}

	@Override
	public void showNetError() {

	}

	/**
	 * Toggles a start reminder for this live. The reminder is keyed by fileId, which both
	 * ReminderHelper.isReminderSet and this activity's button label use. statusView is the button
	 * whose text shows the new state.
	 */
	public class ReminderClickListener implements View.OnClickListener {
		public Date alarmTime;
		String fileId;
		String linkId;
		String alarmTitle;
		TextView statusView;
		public ReminderClickListener(TextView textView,String str, String fileId, String linkId, String topic) {
			statusView = textView;
			// alarmTime is whatever DateUtils.parse returns for the "yyyy-MM-dd HH:mm" text.
			// onClick treats null as "no start time known" and refuses to set a reminder.
			alarmTime = DateUtils.parse(str,"yyyy-MM-dd HH:mm");
			this.fileId = fileId;
			this.linkId = linkId;
			alarmTitle = topic;
		}

		/**
		 * Lets setHeaderInfo fill in the start time later, since the listener is created in
		 * initData before a LivingResponseEvent may have arrived.
		 */
		public void setAlarmTime(String str) {
			alarmTime = DateUtils.parse(str,"yyyy-MM-dd HH:mm");
		}

		@Override
		public void onClick(View v) {

			ReminderBean reminderBean = new ReminderBean();
			// fileId and linkId must be decimal integer strings; Integer.valueOf throws
			// NumberFormatException on anything else, before any check runs.
			reminderBean.setFileId(Integer.valueOf(fileId));
			reminderBean.setLinkID(Integer.valueOf(linkId));
			reminderBean.setTitle(alarmTitle);

			if (alarmTime == null){
				ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
				return;
			}

			reminderBean.setAlarm(alarmTime.getTime());
			if (!ReminderHelper.isReminderSet(context, Integer.valueOf(fileId))) {
				try {
					// 开播前两分钟提醒
					ReminderHelper.setReminder(context, reminderBean, alarmTime.getTime() - 2*60*1000);
				}catch (Exception ex) {
					ex.printStackTrace();
					return;
				}
				// A failure while scheduling returns above, so nothing is recorded and the label
				// stays as it is.
				ReminderManager.getInstance().add(reminderBean);
				statusView.setText(getResources().getString(R.string.live_started_alert));
				ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));
			} else {
				// When a reminder already exists for this fileId, the tap cancels it. The bean is
				// removed from ReminderManager and the scheduled alarm is cancelled before the
				// label goes back to the "set reminder" text.
				ReminderManager.getInstance().remove(reminderBean);
				ReminderHelper.cancelReminder(context, reminderBean);
				statusView.setText(getResources().getString(R.string.live_start_alert));
				ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));
			}
		}
	}

	/**
	 * Created in initData with startTimeText, which may still be null then. setHeaderInfo sets
	 * alarmTime only while it is still null, so the first parsed start time wins.
	 */
	private ReminderClickListener reminderListener;
	private ArrayList<Fragment> fragments=new ArrayList<>();
	/**
	 * The suggested tip amount. setHeaderInfo replaces it with praiseAmount when paying is
	 * enabled, and the pay dialog's confirm button replaces it with the typed value.
	 */
	private String payAmount = "0.66";
	private int payQueryIndex = 0;
	private PayUserListPresenter payPresenter = null;
	/**
	 * Today and tomorrow are counted in whole calendar days from now; any other day prints as
	 * month/day.
	 */
	public static String compressDataTime(Date dateTime) {
		Date dateNow = DateUtils.parse(DateUtils.currentTime(), "yyyy-MM-dd HH:mm");
		long dayDiff = Math.round((new Date(dateTime.getYear(), dateTime.getMonth(), dateTime.getDate()).getTime() - new Date(dateNow.getYear(), dateNow.getMonth(), dateNow.getDate()).getTime()) / 86400000.0);

		String desTimeStr = "";
		if (dateNow.getDate() == 0 && dateTime.getDate() == 0)
			desTimeStr = "";
		else {
			if (dayDiff == 0) {
				if (dateTime.getMinutes() < 10)
					desTimeStr="今天" + dateTime.getHours() + ":0" + dateTime.getMinutes();
				else
					desTimeStr="今天" + dateTime.getHours() + ":" + dateTime.getMinutes();
			} else if (dayDiff == 1) {
				if (dateTime.getMinutes() < 10)
					desTimeStr="明天" + dateTime.getHours() + ":0" + dateTime.getMinutes();
				else
					desTimeStr="明天" + dateTime.getHours() + ":" + dateTime.getMinutes();

			} else {
				desTimeStr=(dateTime.getMonth() + 1) + "月" + dateTime.getDate() + "日";
			}
		}

		return desTimeStr;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.special_living);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.living_list_item_detail_activity_land;
	}

	@Override
	protected void getBundleExtras(Bundle bundle) {
		arguments = bundle;
		seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
		if (seeLiving == null) {
			seeLiving = new SeeLiving();
		}

		Intent intent = this.getIntent();
		try {
			String magic_window_id = intent.getStringExtra("magic_window_id");
			if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
				seeLiving.linkID = magic_window_id;
				seeLiving.fileId = magic_window_id;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		bundle.getBoolean("isMyComment");
		bundle.getBoolean("isFromGeTui");
		columnFullName = bundle.getString("columnFullName");
		// This initial URL is replaced by rtmpUrl or playbackUrl when setHeaderInfo starts
		// playback.
		liveUrl = bundle.getString("liveVidoUrl");
		discussClosed = bundle.getInt("discussClosed", 0);
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	@Override
	protected boolean isApplyStatusBarColor() {


		return false;
	}

	public void autoHideMediaController(int delay) {
		Runnable hideRunnable = new Runnable() {
			@Override
			public void run() {
			}
		};

		mainHandler.postDelayed(hideRunnable, delay);
	}
	/**
	 * 自动隐藏控制栏的倒计时
	 */
	private Subscription countdownSubscription;
	/**
	 * Cancels any running countdown first, so at most one timer is active. With isShow true it
	 * counts down second..0, one value per second starting at once. take(second + 1) makes
	 * second=5 emit 5,4,3,2,1,0 and complete about five seconds later. With isShow false it only
	 * cancels.
	 */
	public void isAutoHidePushMenu(boolean isShow,final int second)	{
		if(countdownSubscription!=null){
			countdownSubscription.unsubscribe();
		}
		if(isShow) {

			countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.map(new Func1<Long, Integer>() {
						@Override
						public Integer call(Long increaseTime) {
							return second - increaseTime.intValue();
						}
					})
					.take(second+1)
					.subscribe(new rx.Subscriber<Integer>() {
						@Override
						public void onNext(Integer leftTime) {

						}

						@Override
						public void onCompleted() {
							// The controls are hidden only if the video is still playing, so a
							// paused video keeps its controls. isControllerHidden becomes true
							// either way, so the next touch counts as a "show" tap.
							if(plVideoTextureView.isPlaying()) {
								media_controller.setVisibility(View.GONE);
								layout_live_title.setVisibility(View.GONE);
							}
							isControllerHidden = true;
						}

						@Override
						public void onError(Throwable e) {

						}
					});



		}
	}
	private boolean isControllerHidden = false;
	private boolean isPlayerStarted = false;
	@Override
	protected void initData() {
		//直播动画渐变
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(500);
		fadeOutAnimation = new AlphaAnimation(1f, 0.0f);
		fadeOutAnimation.setDuration(500);
		// The fade-out ends by hiding the description and unselecting its toggle. Callers starting
		// a fade-in must set the view visible themselves.
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				img_live_desc_show.setSelected(false);

				tvLiveDescription.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		/**
		 * 播放控制
		 */
		setupPlayer();

		seeListItemDetailBtnLiving.setSelected(true);

		setupFragments();

		// With two pages, a limit of 1 keeps both fragments alive while the user switches tabs.
		viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
		viewpagerDetailFragmentContent.addOnPageChangeListener(this);

		pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
		viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
		//积分用户行为
		commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
		//浏览历史记录
		saveLiveRecord();
		UserBehaviorPoster.getInstance().postBehavior(seeLiving.fileId + "", "0", "0", "0");
		//统计页面浏览
		commitDataShowAnalysis(columnFullName, seeLiving.fileId);
		//预约提醒
		reminderListener = new ReminderClickListener(btn_startAlert,startTimeText, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
		btn_startAlert.setOnClickListener(reminderListener);
		if (!ReminderHelper.isReminderSet(context, Integer.valueOf(seeLiving.fileId))) {
			btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
		} else {
			btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
		}

		payPresenter = new PayUserListPresenter(this);
		payPresenter.loadPayUserList(seeLiving.fileId, payQueryIndex + "");
	}

	private void saveLiveRecord() {
		// A record is saved only when ReadRecord.hasRecord returns true.
		if (ReadRecord.hasRecord(context)) {
			ReadRecord.saveRecord(context, Integer.valueOf(seeLiving.fileId));
		}
	}

	/**
	 * Page 0 is always the live fragment and page 1, when present, the comment fragment; onClick
	 * and onPageSelected rely on that order. The live fragment gets a fresh bundle with only
	 * seeLiving and aid. The comment fragment gets the activity's extras bundle with the keys
	 * below added. Integer.valueOf requires a numeric linkID.
	 */
	private void setupFragments() {
		detailLivingFragment = new DetailLivingFragment();
		Bundle bundle;

		bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		bundle.putString("aid", seeLiving.fileId);

		arguments.putInt("newsid", Integer.valueOf(seeLiving.linkID));
		arguments.putInt("sourceType", 1);
		arguments.putInt("articleType", 6);
		arguments.putString("topic", seeLiving.title);
		detailLivingFragment.setArguments(bundle);

		fragments.add(detailLivingFragment);

		if (discussClosed != 1) {
			commentListFragment = new CommentListFragment();

			arguments.putBoolean("showSubmitFrame", true);
			arguments.putBoolean("isLivingPage", true);
			arguments.putBoolean("canReply",false);
			arguments.putInt("newsid", Integer.valueOf(seeLiving.linkID));
			arguments.putString("livingaid", seeLiving.fileId);
			arguments.putInt("sourceType", 1);
			arguments.putInt("articleType", 6);
			arguments.putString("topic", seeLiving.title);
			arguments.putString("columnFullName", columnFullName);
			commentListFragment.setArguments(arguments);

			fragments.add(commentListFragment);
		}

	}

	/**
	 * Builds the player options, wires every player callback and computes themeColorValue. It also
	 * creates the tab and reminder backgrounds, which depend on that colour. The "liveStreaming"
	 * extra is read but its value is not used.
	 */
	private void setupPlayer() {
		AVOptions option = new AVOptions();

		try {
			getIntent().getIntExtra("liveStreaming", 1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The timeout is 90000 ms. The decoder choice comes from the "mediaCodec" extra. Java
		// evaluates getPhoneMediaDecode as the default argument even when the extra is present.
		option.setInteger("timeout", 1000 * 90);
		try {
			// 支持硬解时默认硬解(1)，否则软解(0)
			option.setInteger("mediacodec", getIntent().getIntExtra("mediaCodec", (getPhoneMediaDecode() ? 1 : 0)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}


		plVideoTextureView.setAVOptions(option);
		// 设置视频的显示拉伸或裁剪模式
		plVideoTextureView.setDisplayAspectRatio(3);
		// 设置视频分辨率改变回调
		plVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
		// 注册事件回调
		plVideoTextureView.setOnInfoListener(mOnInfoListener);
		plVideoTextureView.setOnCompletionListener(mOnCompletionListener);
		plVideoTextureView.setOnErrorListener(mOnErrorListener);
		plVideoTextureView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
		plVideoTextureView.setOnSeekCompleteListener(mOnSeekCompleteListener);
		plVideoTextureView.setScreenOnWhilePlaying(true);
		plVideoTextureView.setKeepScreenOn(true);


		// The same three-way theme choice appears in initViewsAndEvents, so both methods give the
		// same themeColorValue. Grey mode also loads the app icon into the top bar and desaturates
		// it.
		if (themeData.themeGray == 1) {
			themeColorValue = getResources().getColor(R.color.one_key_grey);
			Glide.with(context)
					.load(Integer.valueOf(R.drawable.icon))
					.centerCrop()
					.into(ivLiveTopIcon);
			GrayFilter.apply(ivLiveTopIcon);
		} else if (themeData.themeGray == 0) {
			themeColorValue = Color.parseColor(themeData.themeColor);
		} else {
			themeColorValue = getResources().getColor(R.color.theme_color);
		}

		tvLiveTopAppName.setTextColor(themeColorValue);
		seeListItemDetailBtnLiving.setTextColor(themeColorValue);
		seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
		tvLiveOrder.setTextColor(
				BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), themeColorValue, themeColorValue, themeColorValue));

		ShapeDrawable selectedDrawable = new ShapeDrawable();
		selectedDrawable.getPaint().setStyle(Paint.Style.FILL);
		selectedDrawable.getPaint().setColor(themeColorValue);

		ShapeDrawable unselectedDrawable = new ShapeDrawable();
		unselectedDrawable.getPaint().setStyle(Paint.Style.FILL);
		unselectedDrawable.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

		ShapeDrawable unselectedDrawable2=new ShapeDrawable();
		unselectedDrawable2.getPaint().setStyle(Paint.Style.FILL);
		unselectedDrawable2.getPaint().setColor(getResources().getColor(R.color.white));
		Drawable[] selectedDrawables = new Drawable[] {selectedDrawable, unselectedDrawable2};
		Drawable[] unselectedDrawables = new Drawable[] {unselectedDrawable, unselectedDrawable2};

		// 底部留 2px 作为页签下划线
		selectedTabBackground = new LayerDrawable(selectedDrawables);
		selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
		selectedTabBackground.setLayerInset(1, 0, 0, 0, 2);
		unselectedTabBackground = new LayerDrawable(unselectedDrawables);
		selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
		unselectedTabBackground.setLayerInset(1, 0, 0, 0, 2);

		seeListItemDetailBtnLiving.setBackgroundDrawable(selectedTabBackground);
		seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedTabBackground);

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(themeColorValue);
		drawable.setCornerRadius(36f);
		btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, drawable,
				getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray),
				getResources().getDrawable(R.drawable.shape_live_alert_gray)));
	}

	@Override
	protected void initViewsAndEvents() {
		if (themeData.themeGray == 1) {
			themeColorValue = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColorValue = Color.parseColor(themeData.themeColor);
		} else {
			themeColorValue = getResources().getColor(R.color.theme_color);
		}

		EventBus.getDefault().register(this);

		commitCommentPresenterIml = new CommentCommitPresenter(this);
		loadingView = findViewById(R.id.LoadingView);
		headerProgressBar = (MaterialProgressBar) findViewById(R.id.see_detail_living_header_pb);
		headerProgressBar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
		// The player shows and hides loadingView itself while buffering, and several branches here
		// also set its visibility directly.
		plVideoTextureView.setBufferingIndicator(loadingView);


		rf_top_living.setVisibility(View.GONE);
		seeListItemDetailHeader.setVisibility(View.GONE);

		// A tap while hidden shows the controls only for playStatus 2 or 3, then starts a new
		// 5-second auto-hide. A tap while shown hides them and cancels the timer. Returning false
		// leaves the touch unconsumed.
		rf_top_living.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (isControllerHidden) {
					if ( (playStatus != 0) && (playStatus != 1) ) {
						media_controller.setVisibility(View.VISIBLE);
						layout_live_title.setVisibility(View.VISIBLE);
						isControllerHidden = false;
						isAutoHidePushMenu(true, 5);
					}
				} else {
					media_controller.setVisibility(View.GONE);
					layout_live_title.setVisibility(View.GONE);
					isAutoHidePushMenu(false, 0);
					isControllerHidden = true;
				}

				return false;
			}
		});

		mediacontroller_progress.setOnSeekBarChangeListener(mSeekBarListener);
		// A cached placeholder file is used only when a placeholder image is configured and the
		// file exists. Otherwise the bundled default drawable is used.
		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
				new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()) {
			placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md31.png"));
		} else {
			placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
		}
		//讨论关闭时隐藏讨论页签和评论入口
		seeListItemDetailBtnDiscussing.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);
		seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Message 1 is the delayed restart scheduled by reconnectPlayer. Nothing happens while the
	 * activity is paused or the app is in the background. If the app is in front but this activity
	 * is not, it calls reconnectPlayer again, which retries every 500 ms. Otherwise it reloads
	 * liveUrl and starts playback.
	 */
	protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Logger.debug("mIsActivityPaused", liveUrl + " : " + isActivityPaused + " : " + (!AppStateUtils.isAppForeground()) + " : " + (!AppStateUtils.isForeground(LivingListItemDetailActivity.this)));

			switch (msg.what) {
				case 1:
					if ( !isActivityPaused && AppStateUtils.isAppForeground()) {
						if (!AppStateUtils.isForeground(LivingListItemDetailActivity.this)) {
							reconnectPlayer();
						} else {
							plVideoTextureView.setVideoPath(liveUrl);
							plVideoTextureView.start();
						}
					}
					break;

				default:
			}
		}
	};

	@OnClick({
			R.id.see_list_item_detail_back, R.id.see_list_item_detail_tv_pay,
			R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing,
			R.id.see_list_item_detail_comment, R.id.img_live_desc_show, R.id.fl_live_play,
			R.id.fl_full_screen, R.id.iv_back, R.id.layout_live_refresh, 2131297111,
			R.id.see_list_item_detail_share, R.id.see_list_item_detail_lay_user, R.id.ll_live_order
	})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_live_order:
				// Flips the order between 0 and 1 and stores it through updateLiveOrderInfo before
				// the fragment reads the new isDesc.
				updateLiveOrderInfo(isDesc == 0 ? 1 : 0);
				detailLivingFragment.setOrder(isDesc);
				break;
			case R.id.fl_live_play:
				togglePlayback();
				break;
			case R.id.fl_full_screen:

				Logger.debug("iv_full_screen", "AAAAAAAAA: " + isFullScreen + "，isPortrait：" + isPortrait);
				// Full screen is ignored until the player reports the first rendered frame, since
				// isVideoRendering only turns true in onInfo.
				if (!isVideoRendering) return;
				if (!isFullScreen) {
					rlLiveTopInfo.setVisibility(View.GONE);
					isFullScreen = true;
					DisplayMetrics metrics = getWindowMetric();
					// The ratio uses the full screen height, window height plus navigation bar,
					// over the width. For example, 1920 + 120 over 1080 gives 1.889, and a
					// portrait video inverts it to 1080/2040 ≈ 0.529. Landscape videos then rotate
					// the screen to landscape, and portrait videos keep portrait.
					float radio = (metrics.heightPixels+ NavigationBarHelper.getNavigationBarHeight(context)) / (float) metrics.widthPixels;
					if (isPortrait) {
						radio = metrics.widthPixels / (float) (metrics.heightPixels+ NavigationBarHelper.getNavigationBarHeight(context));
					}
					iv_full_screen.setBackgroundResource(R.drawable.icon_live_nofull_screen);
					plVideoTextureView.setDisplayAspectRatio(2);

					Logger.debug("isFullScreen ", radio + " " + (metrics.heightPixels+ NavigationBarHelper.getNavigationBarHeight(context)) + " " + metrics.widthPixels);
					rf_top_living.setRatio(radio, DensityUtils.pxToDp(this, metrics.heightPixels+ NavigationBarHelper.getNavigationBarHeight(context)));

					setRequestedOrientation((isPortrait) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					WindowUtils.hideSystemUi(getWindow().getDecorView());
					vLivingContent.setVisibility(View.GONE);
					findViewById(R.id.view_1).setVisibility(View.GONE);
				} else {
					rlLiveTopInfo.setVisibility(View.VISIBLE);
					isFullScreen = false;
					iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
					DisplayMetrics metrics = getWindowMetric();
					float radio = 1.778f;
					Logger.debug("isFullScreen ", radio + " " + metrics.heightPixels + " " + metrics.widthPixels);
					rf_top_living.setRatio(radio, DensityUtils.pxToDp(this, metrics.widthPixels));
					if (isPortrait) {
						plVideoTextureView.setDisplayOrientation(0);
						plVideoTextureView.setBackgroundColor(context.getResources().getColor(R.color.black));
					}

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					plVideoTextureView.setDisplayAspectRatio((isPortrait) ? 1 : 3);
					//恢复状态栏
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					WindowUtils.showSystemUi(getWindow().getDecorView());
					WindowUtils.setStatusBarTransparent(this);
					findViewById(R.id.view_1).setVisibility(View.VISIBLE);
					vLivingContent.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.img_live_desc_show:
				// The user's choice is stored in two statics: isClickShowLiveDes, read by
				// setHeaderInfo, and DetailLivingFragment.isLiveDescHidden, shared with the
				// fragment. Later events therefore respect it. The destroyed check stops an
				// animation from starting on a finishing activity.
				if (tvLiveDescription.getVisibility() == View.VISIBLE) {
					isClickShowLiveDes = false;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						if (!isDestroyed()) {
							if (fadeOutAnimation == null) {
								return;
							}
						} else {
							return;
						}
					}  else {
						if (fadeOutAnimation == null) {
							return;
						}
					}

					tvLiveDescription.clearAnimation();
					tvLiveDescription.startAnimation(fadeOutAnimation);
					tvLiveDescription.setText(liveDescription);

					img_live_desc_show.setSelected(false);
					DetailLivingFragment.isLiveDescHidden = true;
				} else if (tvLiveDescription.getVisibility() == View.GONE) {
					DetailLivingFragment.isLiveDescHidden = false;
					isClickShowLiveDes = true;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tvLiveDescription.setText(liveDescription);
							tvLiveDescription.clearAnimation();
							tvLiveDescription.startAnimation(fadeInAnimation);
							tvLiveDescription.setVisibility(View.VISIBLE);
						}
					});

					img_live_desc_show.setSelected(true);

				}
				break;
			// The error-layout tap clears isPlayerStarted so the next LivingResponseEvent may
			// start the player again. It then asks the fragment to reload, which is what produces
			// a new header event.
			case 2131297111:
				Logger.info(activityName, activityName + ",live_refresh:000000");
				layoutError.setVisibility(View.GONE);
				if (detailLivingFragment != null) {
					layoutLiveRefresh.setVisibility(View.GONE);
					isPlayerStarted = false;
					detailLivingFragment.onRefresh();
				}
				break;
			case R.id.layout_live_refresh:
				Logger.info(activityName, activityName + ",live_refresh:111111");
				// Marking the refresh as user-initiated lets setHeaderInfo pass the mobile-network
				// gate. A disabled stream only reloads data. Otherwise the data reloads and the
				// player reconnects 500 ms later through mainHandler.
				isUserRefreshed = true;
				loadingView.setVisibility(View.VISIBLE);
				if (isLiveDisabled) {
					if (detailLivingFragment != null) {
						layoutLiveRefresh.setVisibility(View.GONE);
						isPlayerStarted = false;
						detailLivingFragment.onRefresh();
					}
				} else {
					detailLivingFragment.onRefresh();
					layoutLiveRefresh.setVisibility(View.GONE);
					reconnectPlayer();
				}


				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.see_list_item_detail_back:
				finish();
				break;
			case R.id.see_list_item_detail_comment:
				// Commenting needs a login. When the string resource isMustBingPhone is "1", an
				// account with uType above 0 and no mobile number is sent to the binding screen
				// and the comment sheet isn't opened.
				Intent intent = new Intent();
				if (readApp.isLogins) {
					if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
						Bundle bundle = new Bundle();
						bundle.putBoolean("isBingPhone", true);
						bundle.putBoolean("isChangePhone", false);
						intent.putExtras(bundle);
						intent.setClass(this, NewRegisterActivity2.class);
						startActivity(intent);
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
						return;
					}
					showCommentComit(false);
					mMyBottomSheetDialog.show();
				} else {
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
				break;
			case R.id.see_list_item_detail_share:
				shareShow();
				break;
			case R.id.see_list_item_detail_btn_living:
				switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
				viewpagerDetailFragmentContent.setCurrentItem(0);

				// isLivingTabActive still holds the previous tap at this point. So
				// onLivingTabSelected runs only when the live tab was already the active one.
				if(isLivingTabActive) {
					detailLivingFragment.onLivingTabSelected();
				}

				isLivingTabActive=true;
				break;
			case R.id.see_list_item_detail_btn_discussing:
				switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
				viewpagerDetailFragmentContent.setCurrentItem(1);

				// The comment list reloads only on a repeated tap of the discussion tab. The
				// discussClosed check stops the call when commentListFragment was never created.
				if (!isLivingTabActive && discussClosed != 1) {
					commentListFragment.loadComments();
				}
				isLivingTabActive=false;
				break;
			case R.id.see_list_item_detail_tv_pay:
				// A logged-out user goes to login with flags asking to come back to the detail
				// page. A logged-in user reaches showPayDialog.
				if (readApp.isLogins) {
					if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
						intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putBoolean("isBingPhone", true);
						bundle.putBoolean("isChangePhone", false);
						intent.putExtras(bundle);
						intent.setClass(context, NewRegisterActivity2.class);
						startActivity(intent);
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
					}
					showPayDialog();
				} else {
					intent = new Intent(context, NewLoginActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isdetail",true);
					bundle.putBoolean("isRedirectLogin", true);
					intent.putExtras(bundle);
					startActivity(intent);
					ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
				}
				break;
			case R.id.see_list_item_detail_lay_user:
				new UserListPopWindow(this, 0, seeLiving.fileId).showAtLocation(seeListItemDetailLayUser, Gravity.BOTTOM, 0, 0);
				break;
			default:
				break;
		}
	}

	/**
	 * Pausing turns on polling and sends message 2, so the bar and time labels keep updating while
	 * paused. Starting again restarts the 5-second auto-hide and only sets the polling flag,
	 * without posting a new message.
	 */
	private void togglePlayback() {
		if (plVideoTextureView.isPlaying()) {
			plVideoTextureView.pause();

			iv_live_play.setBackgroundResource(R.drawable.icon_live_play);
			iv_live_play.setContentDescription(getString(R.string.live_play));

			isProgressPolling = true;
			updateProgressBar();
			progressHandler.sendEmptyMessage(2);
		} else {

			isAutoHidePushMenu(true, 5);
			plVideoTextureView.start();
			iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
			iv_live_play.setContentDescription(getString(R.string.detail_pause));

			isProgressPolling = true;
		}
	}

	/**
	 * Times are in milliseconds and truncated to whole seconds. For example, 65000 gives "01:05"
	 * and 3725000 gives "01:02:05". The hour field appears only from one hour up.
	 */
	private static String formatTime(long time) {
		int totalSeconds = (int) (time / 1000);
		int second = totalSeconds % 60;
		int minute = totalSeconds / 60 % 60;
		int hour = totalSeconds / 3600;
		return (hour > 0) ? String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString() : String.format(Locale.US, "%02d:%02d", minute, second).toString();
	}

	private boolean isProgressPolling;

	/**
	 * Returns 0 and leaves the bar alone while the user is dragging, so the thumb doesn't jump
	 * back. The bar's max is the duration in milliseconds and its progress the position. The bar
	 * is updated only when the duration is positive, which keeps the max from dropping to zero for
	 * a live stream with no known length.
	 */
	private long updateProgressBar() {
		if (plVideoTextureView == null || isSeeking)
			return 0;
		long position = plVideoTextureView.getCurrentPosition();
		long duration = plVideoTextureView.getDuration();

		if (mediacontroller_progress != null) {
			if (duration > 0) {
				Logger.debug("setProgress", (position / duration) + " : " + position + " : " + duration);
				mediacontroller_progress.setMax((int) duration);
				mediacontroller_progress.setProgress((int) position);
			}
			int percent = plVideoTextureView.getBufferPercentage();
			// Buffer percent of the bar max, for example 45 % of 60000 becomes 27000.
			mediacontroller_progress.setSecondaryProgress((int) ((long) mediacontroller_progress.getMax() * percent / 100));
		}

		// The duration is kept in a field, and the total-time label is formatted from that field.
		this.duration = duration;

		if (tv_live_totalTime != null)
			tv_live_totalTime.setText(formatTime(this.duration));
		if (tv_live_startTime != null)
			tv_live_startTime.setText(formatTime(position));

		return position;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void shareShow() {
		// The share link is the API base URL plus "/live_detail?newsid=", the fileId, "_" and the
		// post_sid string resource. The share is reported before the share sheet opens. A missing
		// image URL or description from the fragment is shared as an empty string.
		String wxUrl = ApiBaseUrl.getInstance().getBaseUrl();
		wxUrl += "/" + "live_detail" + "?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
		ShareHelper.getInstance(this).reportShare(columnFullName, seeLiving.fileId + "", "0", "3");

		String shareImgUrl = (StringUtils.isEmpty(detailLivingFragment.getShareImageUrl()) ? "" : detailLivingFragment.getShareImageUrl());
		String shareDes = (StringUtils.isEmpty(detailLivingFragment.getShareDescription()) ? "" : detailLivingFragment.getShareDescription());
		ShareHelper.getInstance(this).share(shareDes, seeLiving.title, "", shareImgUrl, wxUrl, (WebView) null);
	}

	/**
	 * Builds the tip dialog: the amount field is pre-filled, an input filter limits what can be
	 * typed, the close, confirm and cancel buttons are wired, and grey or theme colours are
	 * applied.
	 */
	public void showPayDialog() {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

		builder.customView(R.layout.home_pay_view2, false);
		builder.cancelable(false);
		builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());

		final MaterialDialog dialog = builder.build();
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
		}
		View view = dialog.getCustomView();
		if (view != null) {
			ImageView imageView = ButterKnife.findById(view, R.id.pay_view_iv);
			final EditText textView = ButterKnife.findById(view, R.id.pay_view_amount_tv2);
			final EditText plusTextView = ButterKnife.findById(view, R.id.pay_view_amount_tv);
			// The stored amount is rounded half-up to two decimals for display. For example,
			// "0.66" parses to a double slightly above 0.66 and prints as 0.66, and "5" prints as
			// 5.00.
			Double value = Double.parseDouble(payAmount);
			BigDecimal bigDecimal = new BigDecimal(value);
			bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
			plusTextView.setText(bigDecimal + "");

			// Each keystroke's result is the text returned here. Returning "" drops the typed
			// text, and returning the replaced range of dest undoes the edit. Together the checks
			// keep the value at or below 10000, the text at 10 characters or fewer, and at most
			// two decimals. A first "." typed into an empty field becomes "0.".
			InputFilter inputFilter = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					String sourceText = source.toString();
					String destText = dest.toString();
					// 验证删除等按键
					if (TextUtils.isEmpty(sourceText)) {
						return "";
					}

					amountPattern = Pattern.compile("([0-9]|\\.)*");
					Matcher m = amountPattern.matcher(source);
					// When the field already has a dot, a second dot is rejected. A digit after
					// the dot is refused once two decimals exist. For example, in "12.3" a "4" at
					// the end passes every check and gives "12.34", then a "5" is refused because
					// "34" already has two digits. A digit typed before the dot is rechecked
					// against 10000.
					if (destText.contains(".")) {
						if (!m.matches()) {
							return "";
						} else {
							if ("."
									.equals(source)) {
								return "";
							}
						}
						if (Double.parseDouble(destText + sourceText) > 10000)
							return dest.subSequence(dstart, dend);

						int index = destText.indexOf(".");
						int length = dend - index;

						if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
							String[] s = dest.toString().split("\\.");
							if (dstart <= dest.toString().indexOf(".")) {
								if (dend > 0 && Double.parseDouble(s[0].substring(0, dend - 1) + sourceText + s[0].substring(dend - 1, s[0].length())) > 10000)
									return "";
							} else if (s.length > 1 && s[s.length - 1].length() >= 2) {
								return "";
							}
						}
						if (length > 10)
							return dest.subSequence(dstart, dend);
					} else {
						// When the field has no dot, a dot placed more than two characters from
						// the end is refused. For example, in "1234" a dot at position 0 leaves
						// four digits after it. A dot at the end of "123" is accepted.
						if (source.equals(".") && dest.toString().length() == 0) {
							return "0.";
						}
						if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
							return "";
						}

						String[] s = dest.toString().split("\\.");
						if (dstart <= dest.toString().indexOf(".")) {
							if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000)
								return dest.subSequence(dstart, dend);
						} else if (s.length > 1 && s[s.length - 1].length() >= 2) {
							return "";
						} else if (source.equals(".") && dest.toString().length() - dstart > 2) {
							return "";
						}
					}
					if ((destText + sourceText).length() > 10) {
						return dest.subSequence(dstart, dend);
					}
					if (Double.parseDouble(destText + sourceText) > 10000)
						return dest.subSequence(dstart, dend);

					return dest.subSequence(dstart, dend) + sourceText;
				}
			};
			plusTextView.setFilters(new InputFilter[]{inputFilter});

			ImageView incrementIv = ButterKnife.findById(view, R.id.pay_view_close_iv);
			incrementIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			TextView sureTv = ButterKnife.findById(view, R.id.pay_view_sure_tv);
			sureTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Commas are removed by splitting on them and joining the parts, so "1,000"
					// becomes "1000". The value must be above 0 and at most 9999.99. Zero or an
					// empty field shows a tip. A value in range dismisses the dialog and, without
					// an account, opens login. A value above 9999.99 leaves the dialog open.
					payAmount = plusTextView.getText().toString().trim();
					if (!StringUtils.isEmpty(payAmount)) {
						if (payAmount.contains(",")) {
							payAmount.replaceAll("\\,", "");
							String[] split = payAmount.split("\\,");
							payAmount = "";
							for(int i=0;i<split.length;i++){
								payAmount = payAmount + split[i];
							}
						}

						double da = Double.valueOf(payAmount);
						if (da <= 0) {
							TipToast.showTip(context, context.getResources().
									getString(R.string.pay_no_amount_tip));
						} else if (da > 0 && da <= 9999.99) {
							dialog.dismiss();
							if (getAccountInfo()==null) {
								Intent intent = new Intent(context, NewLoginActivity.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isdetail",true);
								bundle.putBoolean("isRedirectLogin", true);
								intent.putExtras(bundle);
								startActivity(intent);
								ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
								return;
							}
						}

					} else {
						TipToast.showTip(context, context.getResources().
								getString(R.string.pay_no_amount_tip));
					}
				}
			});
			TextView cancelTv = ButterKnife.findById(view, R.id.pay_view_cancel_tv);
			cancelTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// Grey mode sets saturation to 0 on the image and greys the texts. Otherwise only the
			// two buttons take the parsed theme colour.
			if (themeData.themeGray == 1) {
				ColorMatrix colorMatrix = new ColorMatrix();
				colorMatrix.setSaturation(0);
				ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
				imageView.setColorFilter(colorMatrixColorFilter);
				plusTextView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				cancelTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				sureTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
			} else {
				cancelTv.setTextColor(Color.parseColor(themeData.themeColor));
				sureTv.setTextColor(Color.parseColor(themeData.themeColor));
			}
		}
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
				// The key listener returns false for every key, so back presses get the dialog's
				// normal handling.
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					event.getRepeatCount();
				}
				return false;
			}
		});
	}

	/**
	 * Display.getMetrics reports the area available to the app. The full-screen code adds the
	 * navigation bar height on top of its height.
	 */
	public DisplayMetrics getWindowMetric() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric;
	}

	/**
	 * Hardware decoding is reported when /system/etc/media_codecs.xml lists a MediaCodec whose
	 * first attribute starts with "OMX." but not "OMX.google.". A file that can't be opened gives
	 * false. A parse error part-way through returns what was found before it.
	 */
	public boolean getPhoneMediaDecode() {

		//解码信息是否包含非 OMX.google 的 OMX 硬件解码器
		File file = new File("/system/etc/media_codecs.xml");
		FileInputStream inFile = null;

		try {
			inFile = new FileInputStream(file);
		} catch (Exception ex) {

		}

		if (inFile == null)
			return false;

		boolean hasAAC = false;
		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullFactory.newPullParser();
			parser.setInput(inFile, "UTF-8");
			int EventType = parser.getEventType();
			while (EventType != XmlPullParser.END_DOCUMENT) {
				String tagName = parser.getName();//获取当前节点的标签名
				if (EventType == XmlPullParser.START_TAG && "MediaCodec".equals(tagName)) {
					String name = parser.getAttributeValue(0);
					Logger.info("xp", name);
					// The first attribute is read by position, so the decoder name must be the
					// first attribute of the tag. Every MediaCodec entry is checked, and one match
					// is enough.
					if (name.startsWith("OMX.") && !name.startsWith("OMX.google.")) {
						hasAAC = true;
					}
				}

				EventType = parser.next(); // 指向下一个节点
			}
		} catch (Exception e) {

		} finally {
			try {
				inFile.close();
			} catch (Exception ex) {
			}
		}

		return hasAAC;
	}
	private PLOnSeekCompleteListener mOnSeekCompleteListener = new PLOnSeekCompleteListener() {
		@Override
		public void onSeekComplete() {
		}
	};
	/**
	 * Copied from the stream in setHeaderInfo after the disabled and mobile-network checks pass.
	 * Values 0 and 1 show the not-started layout without playing. 2 plays rtmpUrl with the seek
	 * bar hidden, and 3 plays playbackUrl with polling. Until then it stays 0, so onPause and
	 * onResume leave the player alone.
	 */
	private int playStatus;
	public void updateLiveOrderInfo(int isDesc) {
		this.isDesc = isDesc;
		//0表示倒序，其他表示正序
		tvLiveOrder.setText((isDesc == 0) ? "倒序" : "正序");
		tvLiveOrder.setTextColor(
				BitmapUtils.createColorStateList(
						getResources().getColor(R.color.text_color_999),
						themeColorValue, themeColorValue, themeColorValue
				)
		);
	}
	/**
	 * 缓冲时更新进度回调
	 */
	private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(int percent) {
			// Buffering progress is only logged. The seek bar's secondary progress comes from
			// updateProgressBar instead.
			Logger.info(activityName, activityName + ",Buffering-percent:" + percent);
		}
	};
	/**
	 * 播放完成回调
	 */
	private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
		@Override
		public void onCompletion() {
			// Removing message 2 ends the progress polling loop once playback finishes.
			if (progressHandler != null)
				progressHandler.removeMessages(2);
		}
	};
	/**
	 * 播放错误回调
	 */
	private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
		@Override
		public boolean onError(int errorCode) {
			Logger.info(activityName, activityName + ",live_refresh:" + "222222" + "，errorCode:" + errorCode + "，mp,isPlaying：" + plVideoTextureView.isPlaying()
					+ ",isLooping:" + plVideoTextureView.isLooping());
			// Only the offline case changes the UI. The player area is covered by the refresh
			// layout with a reload message and a half-transparent background. When the Wi-Fi-only
			// image setting is on and the device isn't on Wi-Fi, the background is a bundled
			// image; otherwise it is the cover URL with a 480x270 resize query. The callback
			// returns true in every case.
			if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
				loadingView.setVisibility(View.GONE);
				btnRefreshStart.setVisibility(View.GONE);
				tvRefreshAlert.setText(getResources().getString(R.string.special_alert_reload));
				layoutLiveRefresh.setVisibility(View.VISIBLE);
				if (themeData != null && themeData.isWiFi && !NetworkUtils.isWifi(context)) {
					Glide.with(getBaseApplication().getApplicationContext())
							.load(Integer.valueOf(R.drawable.new_list_nomal_item_image_big))
							.centerCrop()
							.into(imgRefreshBg);
				} else {

					Glide.with(getBaseApplication().getApplicationContext())
							.load(coverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
							.centerCrop()
							.into(imgRefreshBg);
					if (themeData.themeGray == 1) {
						GrayFilter.apply(imgRefreshBg);
					}
				}
				imgRefreshBg.setAlpha(0.5f);
			}

			return true;
		}
	};
	/**
	 * 分辨率改变回调
	 */
	private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(int width, int height) {
			// A zero or negative size is ignored. The width-to-height ratio decides the layout:
			// 720x1280 gives 0.5625 and counts as portrait, while 1280x720 gives 1.78 and counts
			// as landscape. isPortrait then steers the full-screen ratio and orientation.
			if (width > 0 && height > 0) {
				float radio = width / (float) height;
				Logger.info(activityName, activityName + "-mOnVideoSizeChangedListener,width:" + width + ",height:" + height + ",radio:" + radio);
				//宽高比不大于 0.6 视为竖屏视频
				if (radio <= 0.6) {
					plVideoTextureView.setDisplayAspectRatio(1);
					isPortrait = true;
				} else {
					plVideoTextureView.setDisplayAspectRatio(3);
					isPortrait = false;
				}
			}
		}
	};
	/**
	 * 播放信息回调
	 */
	private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
		@Override
		public void onInfo(int what, int extra) {
			Logger.info(activityName, activityName + "-mOnInfoListener,what:" + what + ",extra:" + extra);
			//3: 视频开始渲染
			if (what == 3) {
				// isVideoRendering is set when the first frame renders and is never cleared in
				// this class. Both full-screen paths check it.
				isVideoRendering = true;
				Logger.info(activityName, activityName + "MEDIA_INFO_VIDEO_RENDERING_START: " + extra);
			}
		}
	};
	private boolean isVideoRendering = false;
	private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
			// Only drags by the user seek. Each change cancels the previously queued seek and
			// queues a new one 200 ms later, so a quick drag seeks once to where it stopped. The
			// start-time label follows the thumb at once.
			if (!byUser)
				return;

			final long newPosition = progress;
			final String time = formatTime(newPosition);
			progressHandler.removeCallbacks(pendingSeekRunnable);
			pendingSeekRunnable = new Runnable() {
				@Override
				public void run() {
					plVideoTextureView.seekTo(newPosition);
				}
			};

			progressHandler.postDelayed(pendingSeekRunnable, 200);

			if (tv_live_startTime != null)
				tv_live_startTime.setText(time);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Dragging stops the polling loop. Releasing restarts it after one second, which gives
			// the queued seek time to land before the bar is refreshed.
			isSeeking = true;
			progressHandler.removeMessages(2);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			progressHandler.removeMessages(2);
			isSeeking = false;

			progressHandler.sendEmptyMessageDelayed(2, 1000);
		}
	};
	Runnable pendingSeekRunnable;
	private long duration;

	private void reconnectPlayer() {
		// Shows a reconnecting toast and the loading view. It then clears every callback and
		// message on mainHandler, including pending auto-hide runnables and earlier restarts,
		// before scheduling one restart in 500 ms.
		ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_repeat_connection));

		loadingView.setVisibility(View.VISIBLE);
		mainHandler.removeCallbacksAndMessages(null);
		mainHandler.sendMessageDelayed(mainHandler.obtainMessage(1), 500);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int index) {
		if (index == 0) {
			seeListItemDetailBtnLiving.setSelected(true);
			seeListItemDetailBtnDiscussing.setSelected(false);
			seeListItemDetailBtnLiving.setBackgroundDrawable(selectedTabBackground);
			seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedTabBackground);
			seeListItemDetailBtnLiving.setTextColor(themeColorValue);
			seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
		} else if (index == 1) {
			seeListItemDetailBtnLiving.setSelected(false);
			seeListItemDetailBtnDiscussing.setSelected(true);
			seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedTabBackground);
			seeListItemDetailBtnDiscussing.setBackgroundDrawable(selectedTabBackground);
			seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemDetailBtnDiscussing.setTextColor(themeColorValue);
		}
	}

	@Override
	public void onPageScrolled(int pageIndex, float arg1, int arg2) {
		// The order toggle shows only while page 0 is the leftmost visible page, so it hides as
		// soon as a swipe settles on the comment page.
		if (pageIndex == 0) {
			llLiveOrder.setVisibility(View.VISIBLE);
		} else {
			llLiveOrder.setVisibility(View.GONE);
		}
	}

	private DetailPagerAdapter pagerAdapter;


	/**
	 * Page count and pages come straight from the fragments list. The list has one entry when
	 * discussion is closed and two otherwise.
	 */
	private class DetailPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
	{

		public DetailPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}

		@Override
		public Fragment getItem(int arg0)
		{
			return fragments.get(arg0);
		}
	}

	/**
	 * Paints the chosen tab with the shape_rectangle_bottom drawable and the theme colour, and the
	 * other tab with a transparent background and the selector colour. An index other than 0 or 1
	 * changes nothing.
	 */
	private void switchTab(TextView tv1, TextView tv2, int indx) {
		switch (indx) {
			case 0:
				tv1.setSelected(true);
				tv2.setSelected(false);
				tv1.setBackgroundResource(R.drawable.shape_rectangle_bottom);
				tv2.setBackgroundResource(R.drawable.md_transparent);
				tv1.setTextColor(themeColorValue);
				tv2.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
				break;
			case 1:
				tv1.setSelected(false);
				tv2.setSelected(true);
				tv2.setBackgroundResource(R.drawable.shape_rectangle_bottom);
				tv1.setBackgroundResource(R.drawable.md_transparent);
				tv2.setTextColor(themeColorValue);
				tv1.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
				break;
			default:
				break;
		}
	}


	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		//调整状态栏字体颜色
		WindowUtils.setStatusBarLight(this);
		WindowUtils.setStatusBarTransparent(this);
		// When the platform defines status_bar_height, its pixel value becomes the top margin of
		// v_living_content, so the content starts below the transparent status bar. An identifier
		// of 0 means the dimension was not found, and then no margin is set.
		int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (identifier > 0) {
			int height = getResources().getDimensionPixelSize(identifier);
			DensityUtils.setTopMargin(findViewById(R.id.v_living_content), height);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While playStatus is 0 or 1 nothing is playing, so the pause flag is left false. This
		// also holds before any stream event has arrived.
		if (playStatus == 0 || playStatus == 1) return;
		plVideoTextureView.pause();
		isActivityPaused = true;
		Logger.debug("mIsActivityPaused onPause", isActivityPaused + "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resuming restarts the player and shows the pause icon, whatever state the user left it
		// in.
		if (playStatus == 0 || playStatus == 1) return;
		isActivityPaused = false;
		plVideoTextureView.start();
		iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
		iv_live_play.setContentDescription(getString(R.string.detail_pause));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the polling loop, then releases the player after the analytics report.
		progressHandler.removeMessages(2);
		// Unregistering stops sticky deliveries to a destroyed activity; the header event this live
		// left (setHeaderInfo may return before removing it) must not fill the next live page.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().removeStickyEvent(LivingResponseEvent.class);
		commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");
		plVideoTextureView.stopPlayback();
		isPortrait = false;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断点击了后退键
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// 全屏时退出全屏
			if (isFullScreen && isVideoRendering) {
				vLivingContent.setVisibility(View.VISIBLE);
				rlLiveTopInfo.setVisibility(View.VISIBLE);
				findViewById(R.id.view_1).setVisibility(View.VISIBLE);
				isFullScreen = false;
				iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);

				DisplayMetrics metrics = getWindowMetric();
				float radio = 1.778f;
				Logger.debug("isFullScreen ", radio + " " + metrics.heightPixels + " " + metrics.widthPixels);
				rf_top_living.setRatio(radio, DensityUtils.pxToDp(this, metrics.widthPixels));
				if (isPortrait) {
					plVideoTextureView.setDisplayOrientation(0);
					plVideoTextureView.setBackgroundColor(context.getResources().getColor(R.color.black));
				}

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				plVideoTextureView.setDisplayAspectRatio((isPortrait) ? 1 : 3);
				//恢复状态栏
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				WindowUtils.showSystemUi(getWindow().getDecorView());
				WindowUtils.setStatusBarTransparent(this);
				return false;
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {
		// A right swipe closes the page; a left swipe does nothing.
		finish();
	}
	/**
	 * Static, so the user's last show-or-hide choice for the description carries over to later
	 * live pages in the same process. It starts out true.
	 */
	public static boolean isClickShowLiveDes = true;
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void setHeaderInfo(LivingResponseEvent response) {
		rf_top_living.setVisibility(View.VISIBLE);
		seeListItemDetailHeader.setVisibility(View.VISIBLE);

		Logger.debug("setHeaderInfo", isClickShowLiveDes + " : " + response.toString());

		// The error path returns before any removeStickyEvent call, so this event stays sticky
		// until onDestroy removes it by class.
		if (response == null || response.flag == -1) {
			layoutError.setVisibility(View.VISIBLE);
			if (themeData.themeGray == 1) {
				ColorMatrix colorMatrix = new ColorMatrix();
				colorMatrix.setSaturation(0);
				ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
				errorIv.setColorFilter(colorMatrixColorFilter);
			}
			layoutLivingContent.setVisibility(View.GONE);
			return;
		} else {
			layoutError.setVisibility(View.GONE);
			layoutLivingContent.setVisibility(View.VISIBLE);
		}
		if (response.flag == 1) {
			if (isClickShowLiveDes) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							if (!isDestroyed()) {
								if (fadeOutAnimation == null) {
									return;
								}
							} else {
								return;
							}
						}  else {
							if (fadeOutAnimation == null) {
								return;
							}
						}

						tvLiveDescription.clearAnimation();
						tvLiveDescription.startAnimation(fadeOutAnimation);
						img_live_desc_show.setSelected(false);
					}
				});
			}
		} else if (response.type == 0) {
			ivLiveHeader.setVisibility(View.VISIBLE);
			ivLiveHeader0.setVisibility(View.VISIBLE);
			ivHeaderTop.setVisibility(View.GONE);
			ivHeaderTop0.setVisibility(View.GONE);
			tvLiveDescription.setVisibility(View.VISIBLE);
			layout_des.setVisibility(View.VISIBLE);
			tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
		} else {
			liveStream = response.liveStream;
			coverUrl = response.headerImgUrl;
			LivingResponse.MainEntity.ArticleInfo articleInfo = response.articleInfo;
			String livingDescriptionCurrent = "";
			if (articleInfo != null) {

				// Paying is enabled only when praiseStatus is 1. The paid-user strip follows the
				// same rule, and praiseAmount becomes the dialog's suggested amount.
				if(articleInfo.praiseStatus == 1){
					seeListItemDetailTvPay.setVisibility(View.VISIBLE);
					seeListItemDetailLayUser.setVisibility(View.VISIBLE);
					payAmount = articleInfo.praiseAmount+"";
				}else{
					seeListItemDetailTvPay.setVisibility(View.GONE);
					seeListItemDetailLayUser.setVisibility(View.GONE);
				}

				joinCountText = articleInfo.countClick + "";
				startTimeText = articleInfo.直播开始时间;
				// The reminder listener takes the start time only while it has none, so later
				// events with a changed start time don't move an existing alarm time.
				if (reminderListener != null && reminderListener.alarmTime == null) {
					reminderListener.setAlarmTime(startTimeText);
				}
				endTimeText = articleInfo.直播结束时间;
				if (tv_join_count != null && joinCountText != null && joinCountText.length() > 0 && !joinCountText.equalsIgnoreCase("null")) {
					tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), joinCountText));
				}
				Date startTimeDate = null;
				String startTimeStr = null;
				if (startTimeText != null && !startTimeText.equalsIgnoreCase("null")) {
					startTimeDate = DateUtils.parse(startTimeText, "yyyy-MM-dd HH:mm");
					if (startTimeDate != null)
						startTimeStr = compressDataTime(startTimeDate);
				}
				Date nDate = DateUtils.parse(DateUtils.currentTime(), "yyyy-MM-dd HH:mm");

				Date endTimeDate = null;
				String endTimeStr = null;
				if (endTimeText != null && !endTimeText.equalsIgnoreCase("null")) {
					endTimeDate = DateUtils.parse(endTimeText, "yyyy-MM-dd HH:mm");
					if (endTimeDate != null)
						endTimeStr = compressDataTime(endTimeDate);
				}

				rlLiveTopInfo.setVisibility(View.VISIBLE);
				// The status label is set only when both times parse and the end is after the
				// start. Times are compared to the minute, so a current time exactly equal to the
				// start or the end fits none of the three ranges. For example, start 20:00 and now
				// 20:00 falls through to the generic live label.
				if (startTimeDate != null && endTimeDate != null && endTimeDate.after(startTimeDate)) {
					if (nDate.before(startTimeDate)) {
						//未开始
						tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
					} else if (nDate.after(startTimeDate) && nDate.before(endTimeDate)) {
						//直播中
						tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
					} else if (nDate.after(endTimeDate)) {
						//已结束
						tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
					} else {
						tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
					}
					if (themeData.themeGray == 1) {
						tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color.one_key_grey));
					}
				}
				// A playback item triggers a fresh paid-user query.
				if(response.isReplay){
					payPresenter.loadPayUserList(seeLiving.fileId, payQueryIndex + "");
				}
				// The start text is built from the live_alert_time format and the compressed start
				// time. The compressed end time is appended after " ~ " when it exists.
				if (tv_start_time != null && startTimeStr != null && startTimeStr.length() > 0 && !startTimeStr.equalsIgnoreCase("null")) {
					startTimeStr = String.format(getResources().getString(R.string.live_alert_time), startTimeStr);

					if (endTimeStr != null && !endTimeStr.equalsIgnoreCase("null")) {
						startTimeStr = startTimeStr + " ~ " + endTimeStr;
					}

					tv_start_time.setText(startTimeStr);
				}
				if (tv_live_title != null) {
					tv_live_title.setText(articleInfo.title);
				}
			}

			// Without a stream the header shows an image at ratio 3.0. GIF URLs, matched by a
			// ".gif" or ".GIF" ending, keep their format. Other images get a 480x160 resize query
			// that also converts them to webp.
			if (liveStream == null) {

				if (rf_top_living != null) {
					rf_top_living.setRatioCusCode(3.0f);
				}

				if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
					livingDescriptionCurrent = tvLiveDescription.getText().toString();
				}

				String headerImgUrl = response.headerImgUrl;
				if (headerImgUrl != null && !headerImgUrl.equalsIgnoreCase("null")) {
					if (context == null) {
						context = this;
					}

					Logger.info(activityName, activityName + "-headerImgUrl-" + response.headerImgUrl);

					// gif 图不转 webp
					if (themeData.themeGray == 1) {
						Glide.with(context)
								.load(headerImgUrl + (((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp")))
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(placeholderDrawable)
								.into(ivLiveHeader);
						GrayFilter.apply(ivLiveHeader);
						Glide.with(context)
								.load(headerImgUrl + (((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp")))
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(placeholderDrawable)
								.into(ivLiveHeader0);
					}else{
						Glide.with(context)
								.load(headerImgUrl + (((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp")))
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(placeholderDrawable)
								.into(ivLiveHeader);
						Glide.with(context)
								.load(headerImgUrl + (((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp")))
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(placeholderDrawable)
								.into(ivLiveHeader0);

					}
				}


				Date dateNow = DateUtils.parse(DateUtils.currentTime(), "yyyy-MM-dd HH:mm");

				Date startTimeDate = null;
				if (startTimeText != null && startTimeText.length() > 0)
					startTimeDate = DateUtils.parse(startTimeText, "yyyy-MM-dd HH:mm");

				// A start time still in the future shows the not-started layout and the reminder
				// button. The live title is faded in as the description when it is non-empty and
				// not the text "null".
				if (startTimeDate != null && dateNow.before(startTimeDate)) {
					//直播未开始，显示预约
					layout_live_notstart.setVisibility(View.VISIBLE);
					btn_startAlert.setVisibility(View.VISIBLE);

					plVideoTextureView.setVisibility(View.GONE);
					liveDescription = response.liveTitle;
					if (liveDescription != null && !liveDescription.equalsIgnoreCase("null") && tvLiveDescription != null && liveDescription.length() > 0) {
						tvLiveDescription.startAnimation(fadeInAnimation);
						tvLiveDescription.setVisibility(View.VISIBLE);
						layout_des.setVisibility(View.VISIBLE);
						img_live_desc_show.setSelected(true);
						tvLiveDescription.setText(liveDescription);
					}

					layout_live_video.setVisibility(View.VISIBLE);
					ivLiveHeader.setVisibility(View.VISIBLE);
					ivLiveHeader0.setVisibility(View.VISIBLE);
					ivHeaderTop.setVisibility(View.VISIBLE);
					ivHeaderTop0.setVisibility(View.GONE);
				} else {
					ivLiveHeader.setVisibility(View.VISIBLE);
					ivLiveHeader0.setVisibility(View.VISIBLE);
					plVideoTextureView.setVisibility(View.GONE);
					layout_live_notstart.setVisibility(View.GONE);

					liveDescription = response.liveTitle;
					// With no start time, the description is shown only if the fragment hasn't
					// hidden it and the view had no text before this event.
					if (startTimeDate == null) {
						if (!DetailLivingFragment.isLiveDescHidden && (livingDescriptionCurrent == null || livingDescriptionCurrent.length() <= 0)) {
							layout_live_video.setVisibility(View.GONE);
							if (liveDescription != null && !liveDescription.equalsIgnoreCase("null") && tvLiveDescription != null && liveDescription.length() > 0) {
								tvLiveDescription.startAnimation(fadeInAnimation);
								tvLiveDescription.setVisibility(View.VISIBLE);
								layout_des.setVisibility(View.VISIBLE);
								img_live_desc_show.setSelected(true);
								tvLiveDescription.setText(liveDescription);
							}
							ivLiveHeader.setVisibility(View.VISIBLE);
							ivLiveHeader0.setVisibility(View.VISIBLE);
						}
					} else {
						ivLiveHeader.setVisibility(View.VISIBLE);
						ivLiveHeader0.setVisibility(View.VISIBLE);
						plVideoTextureView.setVisibility(View.GONE);
						layout_live_notstart.setVisibility(View.GONE);
						int flag = response.flag;

						// A non-zero flag can only fade the description out, and only when the
						// user last showed it. flag 0 hides the video area, shows a new title, and
						// fades out if the title is empty. Each early return on a destroyed
						// activity also skips the removal at the end.
						if (flag != 0) {
							if (flag == 1 && isClickShowLiveDes) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
									if (!isDestroyed()) {
										if (fadeOutAnimation == null) {
											return;
										}
									} else {
										return;
									}
								}  else {
									if (fadeOutAnimation == null) {
										return;
									}
								}
								tvLiveDescription.clearAnimation();
								tvLiveDescription.startAnimation(fadeOutAnimation);
								img_live_desc_show.setSelected(false);
							}
						} else {
							layout_live_video.setVisibility(View.GONE);
							if (liveDescription != null && !livingDescriptionCurrent.equals(liveDescription) && !liveDescription.equalsIgnoreCase("null")) {
								tvLiveDescription.startAnimation(fadeInAnimation);
								tvLiveDescription.setVisibility(View.VISIBLE);
								layout_des.setVisibility(View.VISIBLE);
								img_live_desc_show.setSelected(true);
								tvLiveDescription.setText(liveDescription);
							}
							if ((liveDescription == null || liveDescription.length() <= 0) && isClickShowLiveDes) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
									if (!isDestroyed()) {
										if (fadeOutAnimation == null) {
											return;
										}
									} else {
										return;
									}
								}  else {
									if (fadeOutAnimation == null) {
										return;
									}
								}
								tvLiveDescription.clearAnimation();
								tvLiveDescription.startAnimation(fadeOutAnimation);
								img_live_desc_show.setSelected(false);
							}
							ivLiveHeader.setVisibility(View.VISIBLE);
							ivLiveHeader0.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				// With a stream the header switches to the 1.778 video ratio. The title is faded
				// in only when it differs, ignoring case, from the text already shown, so repeated
				// events don't restart the animation.
				if (plVideoTextureView != null) {
					plVideoTextureView.setVisibility(View.VISIBLE);
				}
				rf_top_living.setRatioCusCode(1.778f);
				liveDescription = response.liveTitle;
				if (liveDescription != null && !liveDescription.equalsIgnoreCase("null") && tvLiveDescription != null && liveDescription.length() > 0
						&& tvLiveDescription.getText() != null && !liveDescription.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
					tvLiveDescription.startAnimation(fadeInAnimation);
					tvLiveDescription.setVisibility(View.VISIBLE);
					layout_des.setVisibility(View.VISIBLE);
					tvLiveDescription.setText(liveDescription);
				}
				// isPlayerStarted makes later events skip playback setup once a stream has
				// started; refresh taps clear it. A disabled stream shows the paused prompt over
				// the cover, sets isLiveDisabled, and returns with the event still sticky.
				if (!isPlayerStarted && liveStream != null) {
					if (liveStream.disabled) {
						//直播已暂停
						loadingView.setVisibility(View.GONE);
						btnRefreshStart.setVisibility(View.VISIBLE);
						tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
						btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
						layoutLiveRefresh.setVisibility(View.VISIBLE);
						Glide.with(context)
								.load(coverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
								.centerCrop()
								.into(imgRefreshBg);
						if (themeData.themeGray == 1) {
							GrayFilter.apply(imgRefreshBg);
						}
						imgRefreshBg.setAlpha(0.5f);
						isLiveDisabled = true;
						return;
					}
					// On a network other than Wi-Fi, playback waits until the user taps the
					// refresh layout, which sets isUserRefreshed. Returning here leaves the event
					// sticky.
					if (!NetworkUtils.isWifi(this) && !isUserRefreshed) {
						//非 wifi 网络，等待用户确认播放
						loadingView.setVisibility(View.GONE);
						btnRefreshStart.setVisibility(View.VISIBLE);
						tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
						layoutLiveRefresh.setVisibility(View.VISIBLE);
						Glide.with(context)
								.load(coverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
								.centerCrop()
								.into(imgRefreshBg);
						if (themeData.themeGray == 1) {
							GrayFilter.apply(imgRefreshBg);
						}
						imgRefreshBg.setAlpha(0.5f);
						return;
					}
					layout_live_video.setVisibility(View.VISIBLE);
					playStatus = liveStream.playStatus;

					switch (playStatus) {
						case 0:
						case 1:
							layout_live_time.setVisibility(View.GONE);
							media_controller.setVisibility(View.GONE);
							layout_live_title.setVisibility(View.GONE);
							layout_live_notstart.setVisibility(View.VISIBLE);
							loadingView.setVisibility(View.GONE);
							break;
						case 2:
							//正在直播
							loadingView.setVisibility(View.VISIBLE);

							img_live_desc_show.setSelected(false);
							tvLiveDescription.setVisibility(View.GONE);

							// A live stream has no seekable length, so the seek bar is hidden and
							// disabled while the rtmp URL plays. The player starts, and
							// isPlayerStarted is set, only when the URL is non-empty.
							mediacontroller_progress.setVisibility(View.GONE);

							liveUrl = liveStream.rtmpUrl;

							tv_live_joinnum.setVisibility(View.VISIBLE);
							if (tv_live_joinnum != null && joinCountText != null && joinCountText.length() > 0 && !joinCountText.equalsIgnoreCase("null")) {
								tv_live_joinnum.setText(String.format(getResources().getString(R.string.live_join_count), joinCountText));
							}
							layout_live_time.setVisibility(View.GONE);
							layout_live_notstart.setVisibility(View.GONE);

							media_controller.setVisibility(View.VISIBLE);
							layout_live_title.setVisibility(View.VISIBLE);

							if (liveUrl != null && liveUrl.length() > 0) {
								iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
								iv_live_play.setContentDescription(getString(R.string.detail_pause));
								mediacontroller_progress.setEnabled(false);
								plVideoTextureView.setVideoPath(liveUrl);
								plVideoTextureView.start();
								isPlayerStarted = true;
							}

							isAutoHidePushMenu(true, 5);
							break;
						case 3:
							//回放
							loadingView.setVisibility(View.VISIBLE);
							img_live_desc_show.setSelected(false);
							tvLiveDescription.setVisibility(View.GONE);
							liveUrl = liveStream.playbackUrl;

							layout_live_time.setVisibility(View.VISIBLE);
							layout_live_notstart.setVisibility(View.GONE);

							media_controller.setVisibility(View.VISIBLE);
							layout_live_title.setVisibility(View.VISIBLE);

							if (liveUrl != null && liveUrl.length() > 0) {
								iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
								iv_live_play.setContentDescription(getString(R.string.detail_pause));
								plVideoTextureView.setVideoPath(liveUrl);
								plVideoTextureView.start();

								isPlayerStarted = true;

								isProgressPolling = true;

								progressHandler.sendEmptyMessage(2);

								updateProgressBar();
							}

							isAutoHidePushMenu(true, 5);
							break;
					}
					Logger.debug("liveVideoUrl", liveUrl);
				}
			}
			// Only this final branch removes the sticky event, and only when none of its early
			// returns fired. flag 1 and type 0 events stay sticky until onDestroy removes them by
			// class.
			EventBus.getDefault().removeStickyEvent(response);
		}
	}
}
