/*
 * Runs a demo screen that exercises SDK calls on the SuperPlatform singleton. Launch extras feed
 * initData, which builds an InitInfo and calls init. Either init outcome reveals the login button.
 * A successful login or account switch shows a progress panel that gives way to the main panel
 * after three seconds. Buttons on the main panel call pay, collectData, role binding and reward
 * checks with fixed demo values, and each result is reported through showToast. Lifecycle
 * callbacks are forwarded to the singleton after the superclass call, and both back presses and
 * the exit button go through the SDK's logout flow.
 */
package cn.mibetia.supersdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperCheckBindValidListener;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.open.SuperRewardListener;
import cn.mibetia.supersdk.open.SuperRoleBindInfo;
import cn.mibetia.supersdk.open.SuperRoleBindListener;

import com.caohua.zcmw.R;

import java.util.HashMap;
import java.util.Map;

/**
 * demo的主界面,演示了sdk的各种使用方法,供开发者参考
 */
public class MainActivity extends Activity {

	/** debugtag */
	private static final String TAG = "Ewan_Demo_MainActivity";

	/** 开发者填入sdk的参数key:APPID */
	public static final String KEY_APP_ID = "APPID";
	/** 开发者填入sdk的参数key:SIGNKEY */
	public static final String KEY_SIGN_KEY = "SIGNKEY";
	/** 开发者填入sdk的参数key:packetid */
	public static final String KEY_PACKET_ID = "PACKETID";
	/** 开发者填入sdk的参数key:DEBUGMODE, 1:正式环境，其他:测试环境 */
	public static final String KEY_DEBUG_MODE = "DEBUGMODE";
	
	/**
	 * Launch parameters that initData reads from the intent and doSDKInit copies into the
	 * InitInfo. The strings are null when an extra is absent, and mDebugMode falls back to 0,
	 * which doSDKInit labels the test environment.
	 */
	private String mAppId;
	private String mSignKey;
	private String mPacketId;
	private int mDebugMode;

	/**
	 * Label inside the progress panel; showContentViews sets its text to say whether roles are
	 * loaded for a fresh login or reloaded after an account switch.
	 */
	private TextView dialogTv;
	/**
	 * Together with loginBtn, the progress and main content layouts form the screen's three
	 * states. showLoginViews and showContentViews each set all three visibilities, so only the
	 * intended one is visible.
	 */
	private LinearLayout progressBarLayout;
	private LinearLayout mainContentLayout;

	private Button loginBtn;
	private Button switchAccountBtn;
	private Button userCenterBtn;
	
	/**
	 * Free-text price input; the pay button's handler parses and range-checks it before doSDKPay
	 * runs.
	 */
	private EditText priceEt;
	private Button payBtn;

	private Button collectRoleCreateBtn;
	private Button collectRoleLoginBtn;
	private Button collectRoleLvUpBtn;
	private Button collectRoleExitBtn;
	
	private Button bindBtn;
	private Button checkBindBtn;
	private Button bindRewardBtn;
	private Button authRewardBtn;

	private Button exitBtn;

	/**
	 * demo,可以任意启动入口界面，也可以由外部启动，启动该界面
	 * @param ctx 传入的context最好是启动该页面的activity
	 * @param appId 初始化需要填入的参数
	 * @param signKey 初始化需要填入的参数
	 * @param packetId 初始化需要填入的参数
	 * @param debugMode 初始化需要填入的参数
	 */
	public static void start(Context ctx, String appId, String signKey, String packetId, int debugMode) {
		// Extras are stored under the KEY_* constants that initData reads back, so the two must
		// keep the same keys and types. debugMode goes in as an int and is read with getIntExtra.
		Intent intent = new Intent(ctx, MainActivity.class);
		intent.putExtra(KEY_APP_ID, appId);
		intent.putExtra(KEY_SIGN_KEY, signKey);
		intent.putExtra(KEY_PACKET_ID, packetId);
		intent.putExtra(KEY_DEBUG_MODE, debugMode);
		// Starting an activity from a non-Activity context such as an Application or Service
		// requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws. An Activity context
		// keeps the new screen in the caller's task.
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The singleton gets onCreate before initViews and before initData starts init. initViews
		// reads isHasPlatform, isHasSwitchAccount and enableReward from it to decide which buttons
		// work.
		SuperPlatform.getInstance().onCreate(this);
		initViews();
		initData();
	}
	
	/**
	 * demo,初始化数据 取出开发者填入的参数并执行初始化
	 */
	private void initData() {
		mAppId = getIntent().getStringExtra(KEY_APP_ID);
		mSignKey = getIntent().getStringExtra(KEY_SIGN_KEY);
		mPacketId = getIntent().getStringExtra(KEY_PACKET_ID);
		// 0 is used when the extra is missing; any value other than 1 counts as the test
		// environment.
		mDebugMode = getIntent().getIntExtra(KEY_DEBUG_MODE, 0);
		doSDKInit();
	}
	
	/**
	 * demo(2):sdk(init) 初始化sdk
	 */
	private void doSDKInit() {
		InitInfo info  = new InitInfo();
		info.setAppId(mAppId);
		info.setSignKey(mSignKey);
		info.setPacketId(mPacketId);
		info.setDebugMode(mDebugMode);
		// Only a debug mode of exactly 1 is labelled production; for example, 0 or 2 both give the
		// test label in the toast.
		String debugEnv = (info.getDebugMode() == 1) ? "正式" : "测试";
		String tips = String.format("Demo:%s环境,appId=%s,packetId=%s", debugEnv, info.getAppId(), info.getPacketId());
		showToast(tips);
		// Success and failure both end in showLoginViews, so the login button appears even when
		// init fails; only the toast text tells the two apart.
		SuperPlatform.getInstance().init(this, info, new SuperInitListener() {//执行初始化
			@Override
			public void onSuccess() {
				showToast("Demo:初始化成功！");
				showLoginViews();
			}
			@Override
			public void onFail(String msg) {
				showToast("Demo:初始化失败！");
				showLoginViews();
			}
		});
	}
	
	/**
	 * demo(2):sdk(login)初始化完成后可以执行登入. 设置登入监听器,执行登入操作 
	 */
	protected void doSDKLogin(){
		// One listener covers both first login and later account switches. Both success paths go
		// through showContentViews, and its flag selects the reload text.
		SuperPlatform.getInstance().login(this, new SuperLoginListener() {
			@Override
			public void onLoginSuccess(SuperLogin superlogin) {
				showToast("Demo:登入成功\n加载数据角色！");
				Log.i(TAG, "登入成功,openid = "+superlogin.getOpenId());
				Log.i(TAG, "AreaId = "+superlogin.getAreaId());
				Log.i(TAG, "tpuid = "+SuperPlatform.getInstance().getTpUid());
				showContentViews(false);
			}
			@Override
			public void onLoginFail(String msg) {
				showToast("Demo:登入失败 msg = "+msg);
			}
			@Override
			public void onLoginCancel() {
				showToast("Demo:取消登入");
			}
			@Override
			public void onNoticeGameToSwitchAccount() {
				showToast("Demo:游戏弹出登入页面");//游戏显示出登入页面
				showLoginViews();
			}
			@Override
			public void onSwitchAccountSuccess(SuperLogin superlogin) {
				showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
				Log.i(TAG, "切换成功,openid = " + superlogin.getOpenId());
				Log.i(TAG, "AreaId = "+superlogin.getAreaId());
				Log.i(TAG, "tpuid = "+SuperPlatform.getInstance().getTpUid());
				showContentViews(true);
			}
		});
	}
	
	/**
	 * demo(2): work with sdk(login) 进入个人中心
	 */
	private void doSDKEnterPlatform(){
		// The user centre button only gets the click handler that reaches this when isHasPlatform
		// is true in initViews.
		SuperPlatform.getInstance().enterPlatform(this);
	}
	
	/**
	 * demo(2): work with sdk(login) 切换帐号
	 */
	private void doSDKSwitchAccount(){
		// Reached only when isHasSwitchAccount was true in initViews; the result arrives through
		// onSwitchAccountSuccess of the login listener.
		SuperPlatform.getInstance().switchAccount(this);
	}
	
	/**
	 * demo(2):sdk(pay) 支付
	 * @param price 支付的价格
	 */
	private void doSDKPay(int price) {
		// The click handler only passes a price between 1 and Integer.MAX_VALUE / 10. Each outcome
		// just shows a toast, and the message given to onFail is not displayed.
		PayInfo payinfo = getPayInfo(price);
		SuperPlatform.getInstance().pay(this, payinfo, new SuperPayListener() {
			@Override
			public void onComplete() {
				showToast("Demo:支付成功！");
			}
			@Override
			public void onCancel() {
				showToast("Demo:取消支付！");
			}
			@Override
			public void onFail(String msg) {
				showToast("Demo:支付失败！");
			}
		});
	}
	
	/**
	 * demo(5):生成支付信息
	 * @param price 支付的价格
	 */
	private PayInfo getPayInfo(int price) {
		PayInfo payinfo = new PayInfo();
		payinfo.setPrice(price);// 1.金额
		payinfo.setServerId("1");// 2.服务器ID
		payinfo.setProductName("元宝");// 3.商品名字
		// The item count is ten times the price, e.g. price 6 gives 60. The click handler lets no
		// price above Integer.MAX_VALUE / 10 through, so the int product can't overflow.
		payinfo.setProductNumber(price * 10);// 4.商品数量
		// The order id, server id and product name are fixed literals, so every payment from this
		// demo carries the same values; only price and item count vary.
		payinfo.setOrder("20130412191122-001-001");	// 5.自定义订单号
		return payinfo;
	}

	/**
	 * demo(2):sdk(collect data) 采集数据
	 * @param type 采集数据类型
	 */
	private void doSDKCollectData(int type) {
		// getCollectInfo never returns null because unknown types fall through to the login-role
		// case, so collectData always receives an info object.
		CollectInfo info = getCollectInfo(type);
		SuperPlatform.getInstance().collectData(this, info);
	}
	
	/**
	 * demo(4):角色信息, 未知类型按登入角色处理
	 * @param type collect data type
	 */
	private CollectInfo getCollectInfo(int type) {
		CollectInfo info = null;
		// The map is created for every type, but only the level-up case puts an entry in it; the
		// other types send it empty.
		Map<String,String> extraMap=new HashMap<String,String>();
		// default sits before the login-role case with no break between them, so any type outside
		// 1 to 4, such as 0 or 7, builds the login-role record labelled with type 1.
		switch (type) {
		default:
		case COLLECT_DATA_TYPE_LOGIN_ROLE:
			// The sixth argument differs by type: 119 for login, 0 for a new role, and 120 for
			// level up and exit. The server and role literals are the same in every case.
			info = new CollectInfo(COLLECT_DATA_TYPE_LOGIN_ROLE, "1",
					"益玩测试服", "12000", "superSdkDemo测试", 119, "role login",extraMap);
			break;
		case COLLECT_DATA_TYPE_CREATE_ROLE:
			info = new CollectInfo(COLLECT_DATA_TYPE_CREATE_ROLE, "1",
					"益玩测试服", "12000", "superSdkDemo测试", 0, "role create",extraMap);
			break;
		case COLLECT_DATA_TYPE_LEVEL_UP:
			// The level-up record carries the current time in milliseconds as a decimal string
			// under the key "lvuptime".
			String lvuptime=String.valueOf(System.currentTimeMillis());
			extraMap.put("lvuptime",lvuptime );
			info = new CollectInfo(COLLECT_DATA_TYPE_LEVEL_UP, "1",
					"益玩测试服", "12000", "superSdkDemo测试", 120, "role level up",extraMap);
			break;
		case COLLECT_DATA_TYPE_EXIT_ROLE:
			info = new CollectInfo(COLLECT_DATA_TYPE_EXIT_ROLE, "1",
					"益玩测试服", "12000", "superSdkDemo测试", 120, "role exit",extraMap);
			break;
		}
		return info;
	}

	/**
	 * The four collect types are numbered 1 to 4. Each is used both as the switch selector and as
	 * the first CollectInfo argument.
	 */
	private static final int COLLECT_DATA_TYPE_LOGIN_ROLE = 1;
	private static final int COLLECT_DATA_TYPE_CREATE_ROLE = 2;
	private static final int COLLECT_DATA_TYPE_LEVEL_UP = 3;
	private static final int COLLECT_DATA_TYPE_EXIT_ROLE = 4;

	/** demo, SDK life cycle - 调用sdk的方法. onStart*/
	@Override
	protected void onStart() {
		// Each lifecycle override calls the superclass first, then forwards the same event to the
		// singleton along with this activity.
		super.onStart();
		SuperPlatform.getInstance().onStart(this);
	}
	/** demo, SDK life cycle - 调用sdk的方法. onRestart*/
	@Override
	protected void onRestart() {
		super.onRestart();
		SuperPlatform.getInstance().onRestart(this);
	}
	/** demo, SDK life cycle - 调用sdk的方法. onResume*/
	@Override
	protected void onResume() {
		super.onResume();
		SuperPlatform.getInstance().onResume(this);
	}
	/** demo, SDK life cycle - 调用sdk的方法. onPause*/
	@Override
	protected void onPause() {
		super.onPause();
		SuperPlatform.getInstance().onPause(this);
	}
	/** demo, SDK life cycle - 调用sdk的方法. onStop*/
	@Override
	protected void onStop() {
		super.onStop();
		SuperPlatform.getInstance().onStop(this);
	}
	/** demo, SDK life cycle - 调用sdk的方法. onDestroy*/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SuperPlatform.getInstance().onDestroy(this);
	}
	/** demo, SDK life cycle - 调用sdk的方法. onNewIntent*/
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SuperPlatform.getInstance().onNewIntent(this, intent);
	}

	/** demo, SDK life cycle - 调用sdk的方法. onActivityResult*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike the other forwards, this one passes no activity reference, only the request code,
		// result code and data.
		SuperPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results go to the singleton together with the activity, after the superclass
		// has handled them.
		SuperPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SuperPlatform.getInstance().onWindowFocusChanged(hasFocus);
	}
	
	/***************************** TEST CODE ***************************/
	private void initViews() {
		progressBarLayout = findViewById(cn.mibetia.supersdk.demo.land.R.id.progressBarLayout);
		mainContentLayout = findViewById(cn.mibetia.supersdk.demo.land.R.id.mainContentLayout);
		dialogTv = findViewById(cn.mibetia.supersdk.demo.land.R.id.textView1);
		
		loginBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.loginButton);
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSDKLogin();
			}
		});
		
		userCenterBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.entryplatformBtn);
		// When the SDK reports no user centre, no click listener is attached. The label gets a
		// suffix, grey text and setClickable(false), so tapping does nothing.
		if (SuperPlatform.getInstance().isHasPlatform()) {
			userCenterBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doSDKEnterPlatform();
				}
			});
		}
		else {
			userCenterBtn.setText(userCenterBtn.getText().toString() + "(不可用状态)");
			userCenterBtn.setTextColor(Color.GRAY);
			userCenterBtn.setClickable(false);
		}
			
		switchAccountBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.switchaccountBtn);
		// Same pattern for account switching, driven by isHasSwitchAccount: either a listener is
		// attached, or the button is greyed and made unclickable.
		if (SuperPlatform.getInstance().isHasSwitchAccount()) {
			switchAccountBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doSDKSwitchAccount();
				}
			});
		}
		else {
			switchAccountBtn.setText(switchAccountBtn.getText().toString() + "(不可用状态)");
			switchAccountBtn.setTextColor(Color.GRAY);
			switchAccountBtn.setClickable(false);
		}

		priceEt = findViewById(cn.mibetia.supersdk.demo.land.R.id.priceEt);
		payBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.payBtn);
		payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String etContent = priceEt.getText().toString();
				// Empty text, anything parseInt rejects (including numbers outside the int range),
				// zero, negatives and prices whose item count (price * 10) would not fit an int all
				// give the same error toast.
				if(TextUtils.isEmpty(etContent)){
					showToast("支付金额有误！");
				}else{
					int price;
					try {
						price = Integer.parseInt(etContent);
					} catch (NumberFormatException e) {
						showToast("支付金额有误！");
						return;
					}
					// Integer.MAX_VALUE / 10 is 214748364, the largest price whose item count
					// still fits. For example, "6" passes and pays 6, while "0", "-3" or
					// "214748365" show the error toast.
					if (price <= 0 || price > Integer.MAX_VALUE / 10) {
						showToast("支付金额有误！");
					}else{
						doSDKPay(price);
					}
				}
				
			}
		});
		collectRoleCreateBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.collectGameCreateRoleDataBtn);
		collectRoleCreateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSDKCollectData(COLLECT_DATA_TYPE_CREATE_ROLE);
			}
		});
		collectRoleLoginBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.collectGameRoleEntryDataBtn);
		collectRoleLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSDKCollectData(COLLECT_DATA_TYPE_LOGIN_ROLE);
			}
		});
		collectRoleLvUpBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.collectGameRoleLvUpDataBtn);
		collectRoleLvUpBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSDKCollectData(COLLECT_DATA_TYPE_LEVEL_UP);
			}

		});
		collectRoleExitBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.collectGameRoleExitDataBtn);
		collectRoleExitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSDKCollectData(COLLECT_DATA_TYPE_EXIT_ROLE);
			}

		});
		bindBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.bindBtn);
		bindBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Binding and checking build the same fixed role details, so checkBindValid asks
				// about the same role that bindRole sends.
				SuperRoleBindInfo roleBindInfo = new SuperRoleBindInfo("九王妃", "119", "1", "bind role");
				SuperPlatform.getInstance().bindRole(MainActivity.this, roleBindInfo, new SuperRoleBindListener() {
					@Override
					public void roleHasBinded() {
						showToast("角色已绑定");
					}
					@Override
					public void bindSuccess() {
						showToast("绑定成功");
					}
					@Override
					public void bindCancel() {
						showToast("绑定取消");
					}					
				});
			}
		});
		
		checkBindBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.checkBindBtn);
		checkBindBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SuperRoleBindInfo rolebindinfo = new SuperRoleBindInfo("九王妃", "119", "1", "bind role");
				SuperPlatform.getInstance().checkBindValid(MainActivity.this, rolebindinfo,
						new SuperCheckBindValidListener() {
							
							@Override
							public void valid() {
								showToast("角色绑定状态有效！");
							}
							
							@Override
							public void invalid() {
								showToast("角色绑定状态无效！");
							}
							
							@Override
							public void cancle() {
								showToast("取消校验角色绑定状态！");
							}
						});
			}
		});
		exitBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.exitBtn);
		exitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExitDialog();
			}
		});
		
		bindRewardBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.bind_reward_btn);
		bindRewardBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The reward checks pass "12000" and "1", the same literals given to CollectInfo.
				// onCompleted only reports that the request finished, and its toast defers the
				// real result to the server notice.
				SuperPlatform.getInstance().checkBindReward(MainActivity.this, "12000", "1", new SuperRewardListener() {
					
					@Override
					public void onFail(String msg) {
						showToast("绑定失败: "+msg);
					}
					
					@Override
					public void onCompleted(String roleId, String serverId) {
						showToast("绑定完成: "+"具体结果请以服务端通知为准");
					}
				});
			}
		});
		
		authRewardBtn = findViewById(cn.mibetia.supersdk.demo.land.R.id.verify_reward_btn);
		authRewardBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SuperPlatform.getInstance().checkAuthReward(MainActivity.this, "12000", "1", new SuperRewardListener() {
					
					@Override
					public void onFail(String msg) {
						showToast("认证失败: "+msg);
					}
					
					@Override
					public void onCompleted(String roleId, String serverId) {
						showToast("认证完成: "+"具体结果请以服务端通知为准");
					}
				});
			}
		});
		
		// Both reward buttons keep their listeners, but setEnabled(false) makes them ignore
		// clicks, unlike the grey-and-unclickable treatment used for the user centre and switch
		// buttons.
		if (!SuperPlatform.getInstance().enableReward(this)) {
			bindRewardBtn.setEnabled(false);
			authRewardBtn.setEnabled(false);
		}
	}

	/**
	 * demo, show SDK's exit dialog and game's exit dialog.
	 */
	public void showExitDialog() {
		// The SDK's logout chooses the path. onGamePopExitDialog asks the game to show its own
		// confirmation, while onGameExit exits straight away. Both paths call exit on the
		// singleton before exitGame.
		SuperPlatform.getInstance().logout(this, new SuperLogoutListener() {
			@Override
			public void onGamePopExitDialog() {
				// setCancelable(false) means the back key and outside touches cannot close this
				// dialog. Only the two buttons close it, and only the positive one exits.
				Dialog dialog = new AlertDialog.Builder(MainActivity.this)
				.setTitle("游戏自带退出框")
				.setCancelable(false)
				.setMessage("您确定要退出游戏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						SuperPlatform.getInstance().exit(MainActivity.this);
						exitGame();// 游戏退出动作
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create();
				dialog.show();
			}

			@Override
			public void onGameExit() {
				SuperPlatform.getInstance().exit(MainActivity.this);
				exitGame();// 游戏退出动作
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the activity directly; it always goes through
		// the SDK logout flow in showExitDialog.
		showExitDialog();
	}

	/**
	 * demo, 游戏退出动作
	 */
	private void exitGame() {
		// finish closes this screen, the home intent brings the launcher forward, and
		// System.exit(0) then ends the process, so no code after a call to exitGame runs.
		finish();
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			System.exit(0);
	}

	/** demo, 隐藏登入按钮、加载界面和主内容界面 */
	private void hideAllViews() {
		// Sets all three panels to GONE on the UI thread, which leaves the screen without the
		// login button or either panel.
		runOnUiThread(new Runnable() {
			public void run() {
				loginBtn.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.GONE);
				mainContentLayout.setVisibility(View.GONE);
			}
		});
	}
	
	private void showLoginViews(){
		// Posted to the UI thread because it is called from init and login callbacks; only the
		// login button is left visible.
		runOnUiThread(new Runnable() {
			public void run() {
				loginBtn.setVisibility(View.VISIBLE);
				progressBarLayout.setVisibility(View.GONE);
				mainContentLayout.setVisibility(View.GONE);
			}
		});
	}
	
	private void showContentViews(final boolean isSwitchAccount){
		// The flag only changes the label text; both first login and account switch go through the
		// same progress-then-content sequence.
		runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				loginBtn.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.VISIBLE);
				mainContentLayout.setVisibility(View.GONE);
				if(isSwitchAccount)
					dialogTv.setText("模拟重新加载数据角色中，请稍候...");
				else
					dialogTv.setText("模拟加载数据角色中，请稍候...");
				// The Handler is created inside the UI-thread runnable, so it binds to the main
				// looper and its callback runs on that thread after 3000 ms, swapping the progress
				// panel for the main content. Returning false lets the Handler's own handleMessage
				// run as well.
				new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						loginBtn.setVisibility(View.GONE);
						progressBarLayout.setVisibility(View.GONE);
						mainContentLayout.setVisibility(View.VISIBLE);
						
						return false;
					}
				}).sendEmptyMessageDelayed(0, 3000);
			}
		});
	}
	
	/**
	 * demo, show Toast
	 */
	private void showToast(final String msg) {
		// runOnUiThread shows the toast at once when already on the UI thread and posts it
		// otherwise, so callers on any thread can use this; each toast uses LENGTH_LONG.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

}
