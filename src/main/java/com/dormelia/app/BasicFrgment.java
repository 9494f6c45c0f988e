package com.dormelia.app;

/**
 * Same base as BasicFrgm, under the name some fragments use.
 */
public abstract class BasicFrgment extends BasicFrgm {
}
