/*
 * Counts down on a Button: it is disabled and shows the whole seconds left, then is re-enabled
 * with "重新获取" when time runs out. The constructor takes seconds. start fixes a stop time on the
 * elapsedRealtime clock and posts a message; each handled message recomputes the time left, calls
 * onTick and reposts itself. cancel and onDestory drop pending messages.
 */
package com.zalnetec.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Button;

/***
 * 倒计时器，在按钮上显示剩余秒数，结束后恢复按钮
 * */
public class TimeCount {
	private static final int MSG = 1;

	/** The interval in millis that the user receives callbacks */
	private final long mCountdownInterval;
	private final long mMillisInFuture;
	private long mStopTimeInFuture;
	private Button btnReset;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			synchronized (TimeCount.this) {
				final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

				if (millisLeft <= 0) {
					onFinish();
				} else if (millisLeft < mCountdownInterval) {
					// no tick, just delay until done
					sendMessageDelayed(obtainMessage(MSG), millisLeft);
				} else {
					long lastTickStart = SystemClock.elapsedRealtime();
					onTick(millisLeft);

					// take into account user's onTick taking time to execute
					long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

					// special case: user's onTick took more than interval to
					// complete, skip to next interval
					while (delay < 0)
						delay += mCountdownInterval;

					// Example: with a 1000 ms interval and an onTick that took 1300 ms, delay -300
					// becomes 700, so the next tick lands back on the interval grid.
					sendMessageDelayed(obtainMessage(MSG), delay);
				}
			}
		}
	};

	public TimeCount(long millisInFuture, long countDownInterval, Button button) {
		// Arguments are in seconds: TimeCount(60, 1, btn) gives 60000 ms in total and 1000 ms
		// ticks.
		mMillisInFuture = millisInFuture * 1000;
		mCountdownInterval = countDownInterval * 1000;
		btnReset = button;
	}

	public void cancel() {
		btnReset.setEnabled(true);
		btnReset.setText("重新获取");
		mHandler.removeMessages(MSG);
	}

	public synchronized TimeCount start() {
		if (mMillisInFuture <= 0) {
			onFinish();
		} else {
			mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
			mHandler.sendMessage(mHandler.obtainMessage(MSG));
		}
		return this;
	}

	public void onTick(long millisUntilFinished) {
		try {
			if (btnReset != null) {
				btnReset.setEnabled(false);
				// Integer division truncates, so 59999 ms shows 59; a quotient of 61 is shown as
				// 60.
				btnReset.setText(
						"" + (millisUntilFinished / 1000 == 61 ? 60 : millisUntilFinished / 1000) + "秒后重发");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onFinish() {
		btnReset.setEnabled(true);
		btnReset.setText("重新获取");
	}

	public void onDestory() {
		mHandler.removeMessages(MSG);
		mHandler.removeCallbacksAndMessages(null);
		btnReset = null;
	}

}
