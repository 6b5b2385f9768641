/*
 * Adapts a lazily obtained remote recognizer factory to the InkRecognizer interface.
 * createRecognizer installs the engine and wraps the factory in an adaptor. The adaptor creates
 * its background and simple recognizers on first use and configures both with the character set
 * for the current gesture setting. Results, input ranges and listener callbacks are wrapped in
 * small adaptor classes. dispose on the adaptor releases its recognizers, while dispose on the
 * factory uninstalls the engine.
 */
package com.elnovex.eink.recognizer;

import android.content.Context;
import android.os.RemoteException;

import com.elnovex.recognizer.latest.BackgroundRecognizer;
import com.elnovex.recognizer.latest.EventListener;
import com.elnovex.recognizer.latest.InputRange;
import com.elnovex.recognizer.latest.Recognizer;
import com.elnovex.recognizer.latest.RecognizerFactory;
import com.elnovex.recognizer.latest.Result;
import com.elnovex.recognizer.latest.SimpleRecognizer;
import com.elnovex.recognizer.latest.helper.EmptyObject;
import com.elnovex.recognizer.latest.helper.FloatArrayStroke;
import com.elnovex.recognizer.latest.helper.RecognizerImplementations;

import java.io.IOException;
import java.util.List;

/**
 * <p>
 * 手写识别工厂类，通过createRecognizer获取识别引擎； 使用识别引擎之后通过手动调用dispose方法释放掉
 * </p>
 * 
 */
public class InkRecognizerFactory {
	
	/**
	 * Reused across createRecognizer calls; every call installs the engine again and replaces
	 * mContext, so dispose uninstalls with the latest context.
	 */
	private RecognizerFactory mActualFactory;
	private Context mContext;
	/**
	 * <p>
	 * 获取笔迹识别引擎，使用后，必须手动调用dispose释放
	 * </p>
	 * 
	 * @param context
	 *            系统上下文
	 * @return 笔迹识别引擎
	 */
	public InkRecognizer createRecognizer(Context context) {
		if (mActualFactory == null) {
			mActualFactory = RecognizerImplementations.getRemoteImplementation();
		}
		
		try {
			this.mContext = context;
			// An IOException is only printed, and an adaptor is still returned; a failed install
			// shows up later, when a recognizer is created.
			mActualFactory.installEngine(context);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return new RecognizerAdaptor(mActualFactory);
	}
	
	/**
	 * Does nothing if no recognizer was ever created or dispose already ran.
	 */
	public void dispose() {
		if (mActualFactory != null) {
			mActualFactory.uninstallEngine(mContext);
			mActualFactory = null;
			mContext = null;
		}
	}
	
	/**
	 * Holds at most one recognizer of each kind. Each is created lazily and lives until dispose,
	 * which nulls both fields so the next call creates new ones.
	 */
	private static final class RecognizerAdaptor implements InkRecognizer {
		private RecognizerFactory mFactory;

		private BackgroundRecognizer mBackgroundRecognizer;
		private SimpleRecognizer mSimpleRecognizer;
		
		/**
		 * Defaults to true, so new recognizers get the gesture character set unless
		 * setGestureSupport(false) is called first.
		 */
		private boolean mSupportGesture = true;

		public RecognizerAdaptor(RecognizerFactory actualFactory) {
			mFactory = actualFactory;
		}

		/**
		 * Creates the background recognizer if needed, so an IllegalStateException can come from
		 * here.
		 */
		public void setEventListener(InkEventListener listener) {
			getBackgroundRecognizer().setEventListener(new EventListenerAdaptor(listener));
		}

		/**
		 * On RemoteException the exception is printed and rethrown as IllegalStateException, and the
		 * field stays null. The next call tries creating it again.
		 */
		private BackgroundRecognizer getBackgroundRecognizer() {
			if (mBackgroundRecognizer == null) {
				try {
					mBackgroundRecognizer = mFactory.createBackgroundRecognizer();
					configRecognizer(mBackgroundRecognizer);
				} catch (RemoteException e) {
					e.printStackTrace();
					mBackgroundRecognizer = null;
					throw new IllegalStateException("Unable to create background recognizer", e);
				}
			}

			return mBackgroundRecognizer;
		}

		// 按是否支持手势选择字符集
		private void configRecognizer(Recognizer recognizer) {
			recognizer.setCharacterSet(mSupportGesture ?
	    			51839031 : 51838983);
		}
		
		/**
		 * The stroke is added and submitted as one step, so each call starts recognition of all
		 * strokes added since the last clear; the returned value is the session id that later
		 * callbacks carry.
		 */
		public int addStroke(float [] stroke) {
			getBackgroundRecognizer().addStroke(new FloatArrayStroke(stroke));
			return getBackgroundRecognizer().submit();
		}

		public void clear() {
			getBackgroundRecognizer().clear();
		}

		public void stop() {
			getBackgroundRecognizer().cancel();
		}

		/**
		 * Clearing first means only the given strokes are recognized, with no carry-over from
		 * earlier calls.
		 */
		public InkResult recognizeSynchronous(List<float[]> strokes) {
			SimpleRecognizer sr = getSimpleRecognizer();

			sr.clear();
			FloatArrayStroke.addStrokesTo(sr, strokes.toArray(EmptyObject.EMPTY_FLOAT_ARRAY_ARRAY));

			return new ResultAdaptor(sr.getResult());
		}
		
		/**
		 * Same lazy creation, configuration and failure handling as getBackgroundRecognizer.
		 */
		private SimpleRecognizer getSimpleRecognizer() {
			if (mSimpleRecognizer == null) {
				try {
					mSimpleRecognizer = mFactory.createSimpleRecognizer();
					configRecognizer(mSimpleRecognizer);
				} catch (RemoteException e) {
					e.printStackTrace();
					mSimpleRecognizer = null;
					throw new IllegalStateException("Unable to create simple recognizer", e);
				}
			}

			return mSimpleRecognizer;
		}

		@Override
		public void setGestureSupport(boolean isSupport) {
			// Recognizers that already exist are reconfigured at once; ones created later read
			// mSupportGesture in configRecognizer.
			mSupportGesture = isSupport;
			if (mBackgroundRecognizer != null) {
				configRecognizer(mBackgroundRecognizer);
			}
			
			if (mSimpleRecognizer != null) {
				configRecognizer(mSimpleRecognizer);
			}
		}
		
		public void dispose() {
			if (mBackgroundRecognizer != null) {
				mBackgroundRecognizer.dispose();
				mBackgroundRecognizer = null;
			}
			
			if (mSimpleRecognizer != null) {
				mSimpleRecognizer.dispose();
				mSimpleRecognizer = null;
			}
		}
		
		private static final class ResultAdaptor implements InkResult {
			private Result mResult;
			
			public ResultAdaptor(Result result) {
				mResult = result;
			}

			@Override
			public InkInputRange[] splitStrokesByCharacters() {
				// Builds one InputRangeAdaptor for each range, keeping the engine's order.
				InputRange[] rangeArray = mResult.splitStrokesByCharacters();
				
				int length = rangeArray.length;
				InkInputRange[] newArray = new InkInputRange[length];
				for (int i = 0; i < length; i++) {
					newArray[i] = new InputRangeAdaptor(rangeArray[i]);
				}
				
				return newArray;
			}

			@Override
			public String[] getCharCandidates(int charIndex) {
				// Indexes the per-character candidate table, so charIndex must lie inside the
				// range that splitStrokesByCharacters reports.
				return mResult.getCharCandidates()[charIndex];
			}

			@Override
			public String getBestResult() {
				return mResult.getBestCandidate();
			}
		}
		
		private static final class InputRangeAdaptor implements InkInputRange {
			private InputRange mInputRange;

			public InputRangeAdaptor(InputRange inputRange) {
				mInputRange = inputRange;
			}

			@Override
			public int getStartStroke() {
				// All four getters read index 0 of the wrapped range.
				return mInputRange.getStartStroke(0);
			}

			@Override
			public int getEndStroke() {
				return mInputRange.getEndStroke(0);
			}

			@Override
			public int getStartPoint() {
				return mInputRange.getStartPoint(0);
			}

			@Override
			public int getEndPoint() {
				return mInputRange.getEndPoint(0);
			}
		}
		
		private static final class EventListenerAdaptor implements EventListener {
			private InkEventListener mActualListener;

			public EventListenerAdaptor(InkEventListener actualListener) {
				mActualListener = actualListener;
			}

			@Override
			public void onCancel(int sessionId) {
				mActualListener.onCancel(sessionId);
			}

			@Override
			public void onComplete(int sessionId, Result result) {
				// A new ResultAdaptor is made for each completed session.
				mActualListener.onComplete(sessionId, new ResultAdaptor(result));
			}
		}
	}
}
