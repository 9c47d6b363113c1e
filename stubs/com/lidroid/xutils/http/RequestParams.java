// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams: body parameters sent as a UTF-8 form.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(List<NameValuePair> nameValuePairs) {
		bodyParams.addAll(nameValuePairs);
	}

	/** The form body: name=value pairs joined by '&', a null value sends the name alone. */
	public String getFormBody() {
		StringBuilder body = new StringBuilder();
		try {
			for (NameValuePair pair : bodyParams) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8"));
				if (pair.getValue() != null) {
					body.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return body.toString();
	}
}
