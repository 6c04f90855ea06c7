/*
 * Stand-in for Tencent's pay SDK event interface.
 */
package com.tencent.webnet;

public interface WebNetEvent {
	boolean SyncMicBlogCB(int nRet, String szArg);

	boolean SendSMSCB(int nRet, String szArg);
}
