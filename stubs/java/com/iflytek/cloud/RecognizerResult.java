// Stand-in for the iFlytek speech SDK's RecognizerResult: the recognized text as the JSON the
// callers parse ({"ws":[{"cw":[{"w":...}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
