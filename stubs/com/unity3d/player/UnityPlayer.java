/*
 * Stand-in for the Unity engine's player: a message to a Unity object is printed on a line.
 */
package com.unity3d.player;

public class UnityPlayer {

	public static void UnitySendMessage(String object, String method, String arg) {
		System.out.println("UnitySendMessage " + object + "." + method + " " + arg);
	}
}
