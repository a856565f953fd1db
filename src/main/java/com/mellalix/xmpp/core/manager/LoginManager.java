package com.mellalix.xmpp.core.manager;

/**
 * Single instance holding the state of the XMPP login, which the service keeps.
 */
public class LoginManager {

	public enum LoginStatus {
		unlogined, logined
	}

	private static LoginManager instance;

	private LoginStatus loginStatus = LoginStatus.unlogined;

	/** The full JID of the logged-in user, with its resource. */
	private String imuser;

	/** Server clock minus local clock in ms; the server gives none, so it stays 0. */
	private long timedifference;

	private LoginManager() {
	}

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public LoginStatus getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(LoginStatus loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getImuser() {
		return imuser;
	}

	public void setImuser(String imuser) {
		this.imuser = imuser;
	}

	public long getTimedifference() {
		return timedifference;
	}
}
