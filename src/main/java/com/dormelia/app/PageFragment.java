package com.dormelia.app;

/**
 * Base of the main screen's page fragments; the same as BasicFrgm.
 */
public abstract class PageFragment extends BasicFrgm {
}
