/*
 * Sample showing naming conventions: upper-case underscore constants, m-prefixed fields, and
 * public, protected and private variants of doSomething with empty bodies.
 */
package com.sina.sdk.codestyle;

/**
 * 代码运用范例。
 * 
 * 俗话说：无规矩不成方圆。<br /> 
 * 代码风格规范可实现降低开发人员熟悉系统代码的成本。<br /> 
 * 良好的代码风格可以提升团队的研发效率、可维护性。<br /> 
 */
public class SampleCode {
	
	// 公共常量（大写，利用下划线分隔多个单词） 
	public static final String ACTION_MAIN = "android.intent.action.MAIN";
	
	// 私有常量（大写下划线分隔多个单词）
	private static final int MSG_AUTH_NONE = 0;
	private static final int MSG_AUTH_SUCCESS = 1;
	private static final int MSG_AUTH_FAILED = 2;
	
	// 公共变量 （前缀加m) 
	protected Object mObject0; 
	
	// 私有变量（前缀加m）
	private Object mObject1;
	private Object mObject2;
	private Object mObject3;
	private Object mObject4;
	
	// 类函数命名规范 
	public void doSomething(int inputParam1, float floatParam2, String moreXX) {
	}
	
	/**
	 * This overload takes no parameters and is told apart from the public three-argument form only
	 * by its signature.
	 */
	protected void doSomething() {
	}
	
	private void doSomethingInternal(int inputParam1, float floatParam2) {
	}
	
}
