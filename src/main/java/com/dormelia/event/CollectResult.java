/*
 * Event carrying one int collect result, fixed at construction with no setter.
 */
package com.dormelia.event;

/**
 * 收藏结果事件
 * 
 *
 */
public class CollectResult
{
	/**
	 * 收藏结果
	 */
	private int State;

	public CollectResult(int state)
	{
		State = state;
	}

	public int getState()
	{
		return State;
	}
}
