package com.squareup.okhttp;

/**
 * 回调成功时返回布尔类型数据
 */
public abstract class SuccessCallback<T extends Boolean> extends RespondCallBack<Boolean> {

	@Override
	protected Boolean convert(String result) {
		// Any body, even an empty one, counts as success; its content is ignored.
		return true;
	}

	// Redeclared so raw "new SuccessCallback()" subclasses still override onSuccess(Boolean).
	@Override
	public abstract void onSuccess(Boolean data);

}
