/*
 * A front end for SMS purchasing that validates the caller's input, passes it to static calls on
 * other classes, and queues the work as messages for a background task thread. The lazily created
 * singleton starts an e_2 task thread and a response HandlerThread, then links them through two
 * Handlers. setAppInfo checks and trims the app id and key before passing them on. smsInit runs
 * two environment checks and posts an init message. smsOrder goes through placeOrder, which does
 * the same for an order. Early check failures go to a b_2 object built around the listener instead
 * of being queued.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.e.j;
import mm.sms.purchasesdk.f.c;
import mm.sms.purchasesdk.f.d;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.a;

public class SMSPurchase {

	public static final String TAG = SMSPurchase.class.getSimpleName();
	private static SMSPurchase instance = null;

	/**
	 * 监听短信的广播
	 */
	private SMSReceiver receiver = null;

	/**
	 * 支付任务处理线程
	 */
	private e_2 purchaseTask;

	/**
	 * taskHandler is taken from the task thread. responseHandler runs on responseThread's looper
	 * and is handed to the task thread.
	 */
	Handler taskHandler, responseHandler;

	/**
	 * 处理响应的线程
	 */
	private HandlerThread responseThread;

	private SMSPurchase() {
		//启动支付任务线程
		purchaseTask = new e_2("purchase-task");
		// The task thread is started and initialised before its handler is read with a_4().
		// responseThread is started before its looper is passed to d_2.
		purchaseTask.start();
		purchaseTask.init();

		//初始化响应线程及相关对象
		responseThread = new HandlerThread("Response-thread");
		responseThread.start();

		receiver = new SMSReceiver();
		responseHandler = new d_2(this, responseThread.getLooper());
		purchaseTask.a(responseHandler);
		taskHandler = purchaseTask.a_4();
	}

	/**
	 * 获取错误描述信息
	 */
	public static String getDescription(int raw) {
		return PurchaseCode.getDescription(raw);
	}

	/**
	 * 获取短信支付API 接口
	 */
	public static SMSPurchase getInstance() {
		// This is not synchronized. The first call creates both threads, and each later call
		// returns the same object.
		if (null == instance) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/**
	 * 获取错误原因
	 */
	public static String getReason(int rc) {
		return PurchaseCode.getReason(rc);
	}

	/**
	 * 注册广播
	 * 
	 * @param context
	 */
	public void registerSmsReceiver(Context context) {
		// The receiver listens for the two actions SMSReceiver.i and SMSReceiver.j. placeOrder
		// calls this method on every order with the same receiver object.
		IntentFilter filter = new IntentFilter(SMSReceiver.i);
		filter.addAction(SMSReceiver.j);
		context.registerReceiver(receiver, filter);
	}

	public void unregisterSmsReceiver(Context context) {
		// A fresh receiver is created if the field is null. Android's unregisterReceiver throws
		// IllegalArgumentException for a receiver that was never registered.
		if (null == receiver)
			receiver = new SMSReceiver();
		context.unregisterReceiver(receiver);
	}

	/**
	 * 输入对应的appid和appkey，如果无效的appId和appKey则抛出异常信息
	 * 
	 * @param appId
	 *            [appId, 开发商申请appid]
	 * @param appKey
	 *            [appKey,开发商申请appkey]
	 */
	public void setAppInfo(String appId, String appKey) {
		try {
			// A null, empty or whitespace-only id or key is rejected. The checked Exception is
			// rethrown through sneakyThrow, so callers get it even though no throws clause is
			// declared.
			if (appId == null || appKey == null || appId.trim().length() == 0
					|| appKey.trim().length() == 0) {
				throw new Exception("invalid app parameter, pls check it");
			}
			d.u();
			c.b(appId.trim(), appKey.trim());
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * 设置渠道号
	 * @param appId	
	 * @param appKey
	 * @param channelID
	 */
	public void setAppInfo(String appId, String appKey, int channelID) {
		try {
			if (appId == null || appKey == null || appId.trim().length() == 0 || appKey.trim().length() == 0) {
				throw new Exception("invalid app parameter, pls check it");
			}
			d.u();
			c.b(appId.trim(), appKey.trim());
			// This overload does the same as the two-argument one, then passes channelID to c.d.
			c.d(channelID);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * 初始化短信SDK
	 * 
	 * @param context
	 *            [上下文Object]
	 * @param listener
	 *            [支付结果监听器]
	 */
	public synchronized void smsInit(Context context,
			OnSMSPurchaseListener listener) throws Exception {

		// Only an Activity is accepted as the context.
		if (context == null || (context instanceof Activity) == false) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}

		if (listener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}

		// When c.a(0) is true, a toast is shown and the method returns without ever calling the
		// listener.
		if (c.a(0)) {
			Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。", Toast.LENGTH_SHORT).show();
			return;
		}
		c.setContext(context);

		b_2 hdl = new b_2(listener,
				taskHandler, responseHandler);

		if (null == receiver)
			receiver = new SMSReceiver();

		c.t_2();

		/* 环境检测 */
		int result = c_2.a(context);
		// Both checks must pass in order: c_2.a must return 0, then c_2.b must return 1000. Any
		// other code goes straight to hdl.onInitFinish, and nothing is queued.
		if (result != 0) {
			hdl.onInitFinish(result);
			return;
		}

		result = c_2.b(context);
		if (result != 1000) {
			hdl.onInitFinish(result);
			return;
		}

		// The extra j registration runs only when a().c() returns 1104. IdentifyApp.saveSMS
		// additionally requires c.e() to be true.
		if (new a().c() == 1104) {
			j.a().a(taskHandler, responseHandler, hdl);
			if (c.e()) {
				IdentifyApp.saveSMS(c.y(),
						c.t(), c.s(),
						c.o_2(),
						c.z());
			}
		}

		Message msg = taskHandler.obtainMessage();
		// what 0 with the b_2 object as obj is the only message posted. placeOrder posts the same
		// shape.
		msg.what = 0;
		msg.obj = hdl;
		msg.sendToTarget();
	}

	/**
	 * 发送要求支付的信息
	 * 
	 * @param context
	 *            [上下文语句]
	 * @param purchaseCode
	 *            [计费数据，用作请求支付使用]
	 * @param listener
	 *            [purchase listener]
	 * @param userData
	 *            [用户在接收计费结果（成功或失败）时，回传的内容,最多支持16个字符]
	 * @throws Exception
	 *             [抛出异常，显示支付支付初始化失败原因]
	 */
	public void smsOrder(Context context, String purchaseCode,
			OnSMSPurchaseListener listener, String userData) throws Exception {
		// Both smsOrder overloads order a single unit with autoRetry false. This one forwards
		// userData, while the other passes null.
		placeOrder(context, purchaseCode, 1, false, listener, userData);
	}

	/**
	 * 发送要求支付的信息
	 * 
	 * @param context
	 *            [上下文语句]
	 * @param purchaseCode
	 *            [计费数据，用作请求支付使用]
	 * @param listener
	 *            [purchase listener]
	 * @throws Exception
	 *             [抛出异常，显示支付支付初始化失败原因]
	 */
	public void smsOrder(Context context, String purchaseCode,
			OnSMSPurchaseListener listener) throws Exception {
		placeOrder(context, purchaseCode, 1, false, listener, null);
	}

	/**
	 * 
	 * @param context
	 *            [上下文环境]
	 * @param purchaseCode
	 *            [计费点信息]
	 * @param orderCount
	 *            [订购数量，大于零的正整数]
	 * @param autoRetry
	 *            [未使用]
	 * @param listener
	 *            [用户回调监听]
	 * @param userData
	 *            [用户数据，最多16个字符]
	 * @throws Exception
	 */
	private synchronized void placeOrder(Context context, String purchaseCode,
			int orderCount, boolean autoRetry, OnSMSPurchaseListener listener,
			String userData) throws Exception {

		d.c(TAG, "enter order ");

		if (context == null || (context instanceof Activity) == false) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}
		// Registration happens before the listener, code, count and userData checks, so the
		// receiver stays registered even when one of those checks throws.
		registerSmsReceiver(context);

		if (listener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}

		if (purchaseCode == null || purchaseCode.trim().length() == 0) {
			throw new Exception("Paycode is null");
		}

		if (orderCount <= 0) {
			throw new Exception("orderCout must be greater than 0 ");
		}

		// The limit applies to the trimmed text. For example, 16 letters plus trailing spaces
		// pass, but the untrimmed string is what gets stored.
		if (userData != null && userData.trim().length() > 16) {
			throw new Exception(
					"UserData Error! UserData's length must be less than 16."
							+ "You have input " + userData.length() + " bytes");
		}

		if (null == userData) {
			// A null userData is passed on as an empty string.
			c.d("");
		} else {
			c.d(userData);
		}

		// This busy check uses c.a(2), whereas smsInit uses c.a(0). Both show the same toast and
		// return without calling the listener.
		if (c.a(2)) {
			Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		d.c(TAG, "enter order 1");

		c.setContext(context);
		c.b(purchaseCode);
		c.e(orderCount);
		c.t_2();

		b_2 hdl = new b_2(listener,
				taskHandler, responseHandler);

		if (null == receiver)
			receiver = new SMSReceiver();

		/* 环境检测 */
		int result = c_2.a(context);
		// These are the same two environment checks as in smsInit, but failures are reported
		// through hdl.a(result, null).
		if (result != 0) {
			hdl.a(result, null);
			return;
		}

		result = c_2.b(context);
		if (result != 1000) {
			hdl.a(result, null);
			return;
		}
		
		c.h(c.w());
		
		Message msg = taskHandler.obtainMessage();
		msg.what = 0;
		msg.obj = hdl;
		msg.sendToTarget();
		d.c(TAG, "leave order ");
	}

	// 不声明受检异常而直接抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original Throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}

}
