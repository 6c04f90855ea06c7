/*
 * Turns a flat XML config into JSON, where each direct child element of the root becomes a key
 * whose value is an object of that element's attributes. Two public entry points open the XML, one
 * from assets and one from a raw resource. Both share one parser, which closes the stream when
 * done.
 */
package com.share.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Xml2Json {

	public static JSONObject getJsonFromXml(final Context context, final String assetsFilePath) {
		JSONObject resultJson = null;
		try {
			InputStream stream = context.getResources().getAssets().open(assetsFilePath);
			resultJson = getJsonFromXml(context, stream);
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return resultJson;
	}

	public static JSONObject getJsonFromXml(final Context context, final int resInt) {
		InputStream stream = context.getResources().openRawResource(resInt);
		if (stream != null) {
			return getJsonFromXml(context, stream);
		}
		return null;
	}

	/**
	 * For example, <config><init_params appName="a" key="k"/></config> yields
	 * {"init_params":{"appName":"a","key":"k"}}. Text, nested elements and the root's own
	 * attributes are dropped, and a repeated element name keeps only the last element's
	 * attributes.
	 */
	private static JSONObject getJsonFromXml(final Context context, final InputStream stream) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		JSONObject resultJson = null;
		// IO and parse errors are thrown before resultJson is created, and any other exception
		// resets it, so every failure returns null rather than a partial result.
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(stream);
			Element root = doc.getDocumentElement();

			NodeList childNodes = root.getChildNodes();
			resultJson = new JSONObject();
			for (int i = 0; i < childNodes.getLength(); i++) {
				JSONObject attributesJson = new JSONObject();
				// Whitespace text and comment nodes between elements are skipped.
				if (childNodes.item(i) instanceof Element) {
					Element childElement = (Element) childNodes.item(i);
					NamedNodeMap map = childElement.getAttributes();
					int length = map.getLength();
					for (int j = 0; j < length; j++) {
						Node item = map.item(j);
						attributesJson.put(item.getNodeName(), item.getNodeValue());
					}

					resultJson.put(childElement.getNodeName(), attributesJson);
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final SAXException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
			// 部分结果不返回
			resultJson = null;
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return resultJson;
	}

}
