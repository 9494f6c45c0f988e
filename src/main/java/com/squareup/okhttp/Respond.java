package com.squareup.okhttp;

/**
 * Envelope of every API answer: {"code":0,"message":"...","data":...}; code 0 is success.
 */
public class Respond {

	private int code;
	private String message;
	private Object data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
