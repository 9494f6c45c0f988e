// Stand-in for the Hyphenate (Easemob) IM SDK's EMMessageBody: the common type of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
