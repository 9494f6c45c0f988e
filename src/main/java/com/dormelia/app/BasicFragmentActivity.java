package com.dormelia.app;

/**
 * Base of the activities that host support fragments; the same as BasicActivity.
 */
public abstract class BasicFragmentActivity extends BasicActivity {
}
