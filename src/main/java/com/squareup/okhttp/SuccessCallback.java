package com.squareup.okhttp;

/**
 * 回调成功时返回布尔类型数据
 */
public abstract class SuccessCallback extends RespondCallBack<Boolean> {

	@Override
	protected Boolean convert(String result) {
		// Any body, even an empty one, counts as success; its content is ignored.
		return true;
	}

}
