/*
 * Builds a log-report query string. The constructor stores a type tag and an optional extras map.
 * b() hands that map to the parent class, and a(Context) reads the map from the inherited c(). It
 * writes the type first, then each non-null key/value pair URI-encoded, and prefixes a fixed log
 * endpoint; any exception is logged and yields an empty string.
 */
package com.baidu.mobads.vo.a;

import android.content.Context;

import com.baidu.mobads.interfaces.IXAdInstanceInfo;
import com.baidu.mobads.interfaces.IXAdProdInfo;
import com.baidu.mobads.interfaces.utils.IXAdCommonUtils;
import com.baidu.mobads.utils.XAdSDKFoundationFacade;
import com.baidu.mobads.utils.l;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来生成日志上报的地址
 */
public class d extends a {

	private String type = "";
	private HashMap<String, String> extraParams = null;

	public d(String type, IXAdInstanceInfo xaii, IXAdProdInfo xapi,
			HashMap<String, String> extraParams) {
		super(new a.a_2(xaii, xapi));
		this.type = type;
		this.extraParams = extraParams;
	}

	/**
	 * Swaps a null extras map for an empty one and keeps it, so this and later calls all get the
	 * same non-null map.
	 */
	@Override
	protected HashMap<String, String> b() {
		if (extraParams == null)
			extraParams = new HashMap<String, String>();
		return extraParams;
	}

	public String a(Context context) {
		Map<String, String> values = c();
		try {
			// build url
			StringBuilder url = new StringBuilder();
			// The type is appended without encoding, unlike the pairs below.
			url.append("type=" + type + "&");
			IXAdCommonUtils commonUtils = XAdSDKFoundationFacade.getInstance().getCommonUtils();
			// Every pair ends with '&', so the result keeps a trailing ampersand: type "x" with
			// {k: v} gives "type=x&k=v&".
			for (String key : values.keySet()) {
				String value = values.get(key);
				if (key != null && value != null) {
					key = commonUtils.encodeURIComponent(key);
					value = commonUtils.encodeURIComponent(value);
					url.append(key + "=" + value + "&");
				}
			}
			return "#mobads-logs.baidu.com/dz.zb?" + url.toString();
		} catch (Exception ex) {
			l.a().d(ex);
		}
		return "";
	}

}
