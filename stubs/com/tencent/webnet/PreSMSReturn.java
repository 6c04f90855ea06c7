/*
 * Stand-in for Tencent's pay SDK pre-billing answer.
 */
package com.tencent.webnet;

public class PreSMSReturn {
	public String m_contents;
}
