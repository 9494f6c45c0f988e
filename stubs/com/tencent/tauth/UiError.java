// Stand-in for the Tencent QQ open SDK's UiError. The stand-in Tencent never reports an error.
package com.tencent.tauth;

public class UiError {
}
