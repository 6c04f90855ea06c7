/*
 * Stand-in for Tom's pay SDK result listener.
 */
package com.tom.pkgame.apis;

public interface OnPayFinish {
	void onPayFinish(boolean state);
}
