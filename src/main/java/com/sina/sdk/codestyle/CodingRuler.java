/*
 * Sample code for style conventions: constants in upper case with underscores, fields prefixed
 * with m, braces on every control statement, a break closing each switch case, and foreach
 * preferred in loops. The method bodies compute nothing that leaves the method.
 */
package com.sina.sdk.codestyle;

/**
 * 代码运用范例。
 */
public class CodingRuler {
	
	// 公共常量（大写，利用下划线分隔多个单词） 
	public static final String ACTION_MAIN = "android.intent.action.MAIN";
	
	// 私有常量（大写下划线分隔多个单词）
	private static final int MSG_AUTH_NONE = 0;
	/**
	 * Message codes are numbered from zero in the order none, success, failed.
	 */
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
	 * Marked deprecated, so callers compiling against it get a warning, while the three-argument
	 * overload stays current.
	 */
	@Deprecated
	protected void doSomething() {
	}
	
	private void doSomethingInternal(int inputParam1, float floatParam2) {
	}
	
	/**
	 * 条件控制
	 */
	private void conditionFun() {
		// 流程控制语句统一用大括号包住
		boolean boolParam1 = true;
		// 无效变量直接删除
		boolean boolParam2 = false;
		boolean isDebug = false;
		// 同一行是同一语义，不同语义不要写在同一行中。
		boolean isOK = false;
		boolean isOK2 = false;
		
		// boolParam1 is fixed at true, so only the first branch runs and isDebug becomes true.
		if (boolParam1) {
			isDebug = true;
		} else {
			// 空一行  
			if (boolParam1) {
				isDebug = true;
			}
		}
		
		// 合并多条件的if语句，为了方便阅读每个条件占一行，由&或|开头。
		if (boolParam1 
				&& boolParam2
				// 参数判断
				&& (isDebug == true)
				// 状态判断
				&& (isOK2 == false)
				) {
		} else {
		}
	}
	
	/**
	 * Switch语句规范
	 */
	private void switchFun() {
		// value is fixed at 1, so only the empty case 1 runs before its break.
		int value = 1;
		// switch-case语句保证每个分支都有break或return作为结束。
		switch (value) {
		case 1:
			{
				// case后面的语句用中括号包住
			}
			break;
		case 2:
			{
				
			}
			break;
		case 3:
			break;
		case 4:
			{
			}

			break;
		default:
			{
				// 一旦有default，必务在最后；只要缺省上都要默认break或return。
			}
			break;
		}
	}
	
	/**
	 * for语句规范
	 */
	private void circulationFun() {
		int[] intList = new int[] {1, 2, 3, 4, 5};
		// 优选foreach
		for (int intOne : intList) {
			
		}
		
		// The array length is copied into j so the bound is read once rather than on each pass.
		for(int i = 0, j = intList.length; i < j; i++) {
			
		}
		
		boolean exitFlag = true;
		while (exitFlag) {
			
		}
		
		while (exitFlag) {
			
		}
	}
	
	/**
	 * 异常处理规范
	 */
	private void exceptionFun() {
		
	}
	
	/**
	 * 其他（待补充）
	 */
	private void otherFun() {
		
	}
	
}
