/*
 * Callback contract for network results: onResult receives a Response that
 * NetworkRequest.parseResponse fills with a ResultCode, the whole response body as data, and an
 * info message. ResultCode's toString returns a lowercase label, e.g. OFFLINE prints off_line.
 */
package com.qualarel.didi.business.common.net;

public abstract interface ResponseListener {
	public abstract void onResult(ResponseListener.Response response);

	public static class Response {

		private ResponseListener.ResultCode code;
		private String data;
		private String info;

		public ResponseListener.ResultCode getCode() {
			return this.code;
		}

		public void setCode(ResponseListener.ResultCode code) {
			this.code = code;
		}

		public String getData() {
			return this.data;
		}

		public void setData(String data) {
			this.data = data;
		}

		public String getInfo() {
			return this.info;
		}

		public void setInfo(String info) {
			this.info = info;
		}
	}

	public enum ResultCode  {
		
		VERSIONLOW("version_low"), OFFLINE("off_line"), OK("ok"), FAILED("failed"), TIMEOUT(
		"timeout"), RECONNECT("reconnect"), DISCONNECT("disconnect"), NOT_FOUND(
		"not_found");

		private String value;

		private ResultCode(String v) {
			this.value = v;
		}

		public String toString() {
			return this.value;
		}
	}

}
