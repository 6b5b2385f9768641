package com.elnovex.eink.recognizer;

import java.util.List;

/**
 * 手写识别引擎
 */
public interface InkRecognizer {
	/**
	 * Reserved session id that means no valid recognition session.
	 */
	public static final int INVALID_SESSION_ID = -1;
	
	/**
	 * 识别结果
	 */
	public interface InkResult {
		
		/**
		 * 按字符划分笔迹范围
		 */
		InkInputRange[] splitStrokesByCharacters();

		/**
		 * 特定字符的候选识别结果
		 * @param charIndex 字符下标
		 */
		String[] getCharCandidates(int charIndex);

		/**
		 * 返回最佳识别结果
		 */
		String getBestResult();
	}
	
	/**
	 * 笔迹输入范围
	 */
	public interface InkInputRange {
		/**
		 * 返回strokes开始下标
		 */
		int getStartStroke();

		/**
		 * 返回strokes结束下标
		 */
		int getEndStroke();

		/**
		 * 返回点的开始下标
		 */
		int getStartPoint();
		
		/**
		 * 返回点的结束下标
		 */
		int getEndPoint();
	}
	
	/**
	 * 笔迹识别事件监听
	 */
	public interface InkEventListener {
		/**
		 * Called with the session id of a pending recognition that was cancelled, for example
		 * through stop().
		 */
		void onCancel(int inkSessionId);
		/**
		 * 
		 * @param inkSessionId 每次识别操作的唯一标识
		 * @param result 识别结果
		 */
		void onComplete(int inkSessionId, InkResult result);
	}
	
	/**
	 * 设置识别异步操作时的监听
	 * @param listener
	 */
	void setEventListener(InkEventListener listener);
	
	/**
	 * 添加一笔笔迹并提交识别
	 * @param stroke 笔迹点数据
	 * @return 识别会话标识
	 */
	int addStroke(float [] stroke);
	
	/**
	 * 清除已添加的笔迹
	 */
	void clear();
	
	/**
	 * 取消未完成的识别请求
	 */
	void stop();
	
	/**
	 * 同步识别给定的笔迹
	 */
	InkResult recognizeSynchronous(List<float[]> strokes);
	
	/**
	 * 释放识别引擎资源，调用后识别引擎不再可用
	 */
	void dispose();

	/**
	 * 是否支持手势识别
	 * @param isSupport
	 */
	void setGestureSupport(boolean isSupport);
	
	
	
}
