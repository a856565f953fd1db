/*
 * Handles the login response for TabHome. On OK, the user id from the BusinessInfo passed in is
 * logged in through AppManager, then the token and user data from the nested data object are
 * stored. Each other listed code logs the user out with the response's info text, and TIMEOUT also
 * posts LoginTimeoutRunnable to the UI thread. Codes not listed in the switch do nothing.
 */
package com.qualarel.didi.business.tabhome;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.login.LoginCityHelper;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

class LoginResultListener implements ResponseListener{
		final TabHome home;
		private final BusinessInfo userInfo ;
		LoginResultListener(TabHome home,BusinessInfo userInfo){
			this.home = home;
			this.userInfo = userInfo;
		}
		
		@Override
		public void onResult(Response response) {
			try {
					// A body that is not JSON goes straight to the catch below, which only logs,
					// so no branch runs.
					SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
					final String info = reader.getString("info");
					Logger.debug("TabHome", "登录数据="+response.getCode());

					switch (response.getCode()) {
					case OK: // 登录成功
						Logger.debug("TabHome", "登录成功");
						String mid = userInfo.getMid();

						AppManager.login(home, mid);

						// The data field holds a JSON string parsed as its own object; if that
						// parse fails, AppManager.login has already run but the token and
						// BusinessInfo are not updated.
						SafeJsonReader dataReader = new SafeJsonReader(new JSONObject(reader.getString("data")));
						BusinessApplication.getInstance().saveLoginToken(dataReader.getString("logintoken"));
						BusinessInfo.parse(dataReader);
						LoginCityHelper.setCityFromLocation(mid);
						break;

					case TIMEOUT: // 登录超时
						AppManager.loginOut(home, true,info);
						home.runOnUiThread(new LoginTimeoutRunnable(this));
						break;

					case FAILED: // 登录失败,请稍后重试
						AppManager.loginOut(home, true,info);
						Logger.debug("TabHome", "info="+ info);
						break;
					case VERSIONLOW:
						AppManager.loginOut(home, true,info);
						Logger.debug("TabHome", "info="+info);
						break;
					case NOT_FOUND: // 账号没找到
						AppManager.loginOut(home, true,info);
						Logger.debug("TabHome", "info="+ info);
						break;

					case OFFLINE:
						AppManager.loginOut(home, true,info);
						Logger.debug("TabHome", "info="+ info);
						break;

					}
				} catch (Exception e) {
					Logger.debug("TabHome", "登录异常e="+e);

				}
			
		}
	}
