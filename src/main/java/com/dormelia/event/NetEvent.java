/*
 * Carries one network connectivity state, set in the constructor and afterwards only read.
 */
package com.dormelia.event;

/**
 * @ClassName:   NetEvent
 * @Description: (网络状态检测)
 */
public class NetEvent {
    public NetEvent(boolean b) {
        this.isConnected = b;
    }
    public boolean isConnected(){
        return isConnected;
    }
    private boolean isConnected;
}
