package com.squareup.okhttp;

/**
 * Posted on the event bus when the server says the credential is no longer valid
 * (5056: logged in elsewhere, 5055: frozen).
 */
public class AuzEvent {

	private int code;
	private String msg;

	public AuzEvent(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

}
