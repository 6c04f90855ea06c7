/*
 * Identifies the SIM's operator from the MCC+MNC code that TelephonyManager reports. It maps that
 * code to one of three Chinese operators and then to a pay channel id. getOperatorChannelId builds
 * on getOperator, and both treat an empty code as no operator.
 */
package com.share.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.drateno.sdk.game.channel.YgIChannelConst;

public class OperatorUtils {

	public enum Operator {
		cmcc, unicom, telecom
	}

	/**
	 * 判断运营商的sim卡是否正常
	 */
	public static boolean checkOperatorAvailability(final Context context) {
		final TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String operatorCode = phoneManager.getSimOperator();

		// An empty code means no usable SIM, for example when none is inserted. Any non-empty code
		// returns true, even one from a non-Chinese operator.
		if (operatorCode == null || operatorCode.length() < 1) {
			return false;
		}
		return true;
	}

	/**
	 * 判断运营商
	 */
	public static Operator getOperator(final Context context) {

		// Stays null for an empty code or for any code not matched below, so callers must handle
		// null.
		Operator operatorEnum = null;

		final TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String operatorCode = phoneManager.getSimOperator();

		if (operatorCode == null || operatorCode.length() < 1) {
			return operatorEnum;
		}

		// Codes are matched by prefix on MCC 460 plus the network code; for example, 46001 gives
		// unicom and 46011 gives telecom.
		if (operatorCode.startsWith("46000") || operatorCode.startsWith("46002")
				|| operatorCode.startsWith("46007") || operatorCode.startsWith("46008")) {
			// Operator Code for China Mobile
			operatorEnum = Operator.cmcc;
		} else if (operatorCode.startsWith("46001") || operatorCode.startsWith("46006")
				|| operatorCode.startsWith("46009")) {
			// Operator Code for China Unicom
			operatorEnum = Operator.unicom;
		} else if (operatorCode.startsWith("46003") || operatorCode.startsWith("46005")
				|| operatorCode.startsWith("46011")) {
			// Operator Code for China Telecom
			operatorEnum = Operator.telecom;
		}

		return operatorEnum;
	}

	/**
	 * The pay channel id of the SIM's operator; 0 when the operator is unknown.
	 */
	public static int getOperatorChannelId(final Context context) {
		final Operator operator = getOperator(context);
		if (operator == Operator.cmcc) {
			return YgIChannelConst.CHANNEL_ID_cmcc;
		} else if (operator == Operator.unicom) {
			return YgIChannelConst.CHANNEL_ID_unicom;
		} else if (operator == Operator.telecom) {
			return YgIChannelConst.CHANNEL_ID_telecom;
		}
		return 0;
	}
}
