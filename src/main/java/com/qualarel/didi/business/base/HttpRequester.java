/*
 * Entry points store the url, params and dialog settings in fields and add the common version,
 * appid, platform and logintoken keys. They then start a daemon RequestThread. The thread signs
 * the params, builds a fresh NetworkRequest into the shared dialog field, and sends a GET with a
 * query string, a POST or a byte upload, chosen by its mode. Before GET and POST, an app user who
 * is logged in but whose XMPP session is down or offline triggers AppManager.login. hideDialog and
 * release act only on the most recently created NetworkRequest.
 */
package com.qualarel.didi.business.base;

import android.app.Activity;
import android.view.View;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.cache.ImageCompressor;
import com.qualarel.didi.business.common.net.NetworkRequest;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.login.LoginJudge;
import com.qualarel.didi.business.util.NetworkUtil;
import com.qualarel.didi.business.util.SignatureBuilder;
import com.mellalix.xmpp.core.manager.LoginManager;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sends each request on its own daemon worker thread through a NetworkRequest bound to host. The
 * worker keeps the url it was made for, but reads showDialog, anchorView and dialogTitle from this
 * object when it runs, so a later call can change how an earlier worker that has not yet run
 * shows its request.
 */
public class HttpRequester{

	/**
	 * Every NetworkRequest is built with this listener; when it is an Activity, the constructor
	 * also keeps it weakly as the activity.
	 */
	private ResponseListener host;

	private String  url;

	/**
	 * Holds the caller's own map object, so the common keys and didisign are written into it and
	 * stay visible to the caller.
	 */
	private  Map params;

	/**
	 * Passed to NetworkRequest.setTimeout; only the one-argument constructor sets 5000, so the
	 * no-argument constructor leaves it at 0.
	 */
	private  int  timeout;

	private boolean showDialog=false;

	/**
	 * Weak so a pending request does not keep the activity reachable; get() can return null, and
	 * every reader checks for that.
	 */
	WeakReference activityRef=null;

	/**
	 * Each worker overwrites this with its own NetworkRequest, so only the latest request is
	 * reachable here.
	 */
	NetworkRequest dialog;
	
	private View anchorView;

	/**
	 * Leaves host, params and activityRef null and timeout at 0.
	 */
	public HttpRequester(){

	}

	public HttpRequester(ResponseListener host){
		this.host=host;
		if(host instanceof Activity){
			activityRef =new WeakReference((Activity)host);
		}
		timeout = 5000;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map getParams() {
		return params;
	}

	public void setParams(Map params) {
		this.params = params;
	}

	public void setShowDialog(boolean showDialog){
		this.showDialog=showDialog;
	}

	public Activity getActivity(){
		return activityRef !=null?(Activity) activityRef.get():null;
	}

	/**
	 * Sets the activity only if none is held yet.
	 * @param activity
	 */
	public void setActivity(Activity activity){
		// Once activityRef is set, it stays non-null even after its activity is collected, so a
		// later activity is never taken.
		if(activityRef ==null&&activity!=null){
			activityRef=new WeakReference(activity);
		}
	}

	private String dialogTitle;
	public void setDialogTitle(String dialogTitle){
		this.dialogTitle = dialogTitle;
	}

	/**
	 * Sends a GET request.
	 * @param url
	 * @param params
	 * @param showDialog
	 */
	protected void get(String url,Map params,boolean showDialog){
		this.url=url;
		this.params=params;
		this.showDialog=showDialog;
		startGet();
	}
	
	/**
	 * anchorView is not reset by get or post, so later calls without an anchor still use this one.
	 */
	public void getWithAnchor(String url,Map params,boolean showDialog,View anchorView){
		this.url=url;
		this.params=params;
		this.showDialog=showDialog;
		this.anchorView=anchorView;
		startGet();
	}

	/**
	 * Only the latest thread is kept; starting a new request does not stop an earlier one.
	 */
	private RequestThread worker=null;

	/**
	 * Sends a POST request.
	 * @param url
	 * @param params
	 * @param showDialog
	 */
	protected void post(String url,Map params,boolean showDialog){
		this.url=url;
		this.params=params;
		this.showDialog=showDialog;
		startPost();
	}
	public void postWithAnchor(String url,Map params,boolean showDialog,View anchorView){
		this.url=url;
		this.params=params;
		this.showDialog=showDialog;
		this.anchorView=anchorView;
		startPost();
	}
	/**
	 * If the newest worker has not run yet, this reaches the previous request, or nothing.
	 */
	public void hideDialog(){
		Logger.debug("zyx", "http request hide is true");
		if(dialog !=null){
			Logger.debug("zyx", "http request hide is true2");
			dialog.hideLoading();
		}
	}

	/**
	 * Synchronized on this requester; params must be non-null, or the first put throws
	 * NullPointerException.
	 */
	private synchronized void startGet(){
		// App login is set but the XMPP session is not logged in or the network is down
		if(LoginJudge.isLoggedIn() && !isLoggedIn()){
			if(AppManager.getInstance().currentActivity()!=null){
				AppManager.login(AppManager.getInstance().currentActivity(), BusinessApplication.getInstance().getUserInfo().getMid());
			}
		}
		// Example: params {"id":"7"} comes out holding id, version, appid=2, platform=android and
		// logintoken, all before signing.
		params.put("version",BusinessApplication.getInstance().getAppVersion());
		params.put("appid","2");
		params.put("platform","android");
		params.put("logintoken", BusinessApplication.getInstance().getLoginToken());
		// getParams() returns the map just filled, so the signature covers the common keys; mode 0
		// selects doGet.
		worker=new RequestThread(null, null, null, null, null,null,getParams());
		worker.setMode(0);
		worker.setDaemon(true);
		worker.start();
	}

	private synchronized void startPost(){
		if(LoginJudge.isLoggedIn() && !isLoggedIn()){
			if(AppManager.getInstance().currentActivity()!=null){
				AppManager.login(AppManager.getInstance().currentActivity(), BusinessApplication.getInstance().getUserInfo().getMid());
			}
		}
		params.put("version",BusinessApplication.getInstance().getAppVersion());
		params.put("appid","2");
		params.put("platform","android");
		params.put("logintoken", BusinessApplication.getInstance().getLoginToken());
		worker=new RequestThread(null, null, null, null, null,null, params);
		// Mode 1 selects doPost.
		worker.setMode(1);
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Mode 0 sends a GET, 1 a POST, 2 a byte upload and 5 a list upload; any other mode does
	 * nothing. Apart from url, the outer fields are read when run executes.
	 */
	private class RequestThread extends Thread{

		public RequestThread(List parts,String fileName,String mimeType,byte[] data,String formField,String extra,Map params){
			this.parts=parts;
			this.fileName=fileName;
			this.mimeType=mimeType;
			this.data=data;
			this.formField=formField;
			this.extra=extra;
			this.params=params;
			// The signature is computed over the map as it stands before this put, and didisign is
			// then added to the caller's map.
			this.params.put("didisign", String.valueOf(SignatureBuilder.buildSignature(params)));
		}

		private byte[] data;
		private String formField;
		private String extra;
		private int mode=0;
		private List parts =null;
		private String fileName = null;
		private String mimeType = null;
		private Map params;
		// taken when the request is made, so a later call on this instance cannot redirect it
		private String url = HttpRequester.this.url;
		private List extraList =null;
		public void setMode(int mode) {
			this.mode = mode;
		};
		@Override
		public void run() {
			super.run();

			switch(mode){
			case 0:
				doGet();
				break;
			case 1:
				try {
					doPost();
				} catch (InterruptedException e) {
					// On interrupt, doPost has already destroyed its request, so only the trace is
					// printed here.
					e.printStackTrace();
				}
				break;
			case 2:
				showUpload();
				break;
			case 5: // upload
				uploadImage();
				break;
			}
		}

		protected synchronized void uploadImage() {
			// Writes the outer field, so loading stays enabled for any request later made through
			// this object.
			showDialog = true;
			try{
				dialog =new NetworkRequest(host);
				dialog.setTimeout(timeout);  
				if(activityRef !=null && activityRef.get()!=null){
					dialog.setActivity((Activity)activityRef.get());
				}
				dialog.setShowLoading(showDialog);
				if(showDialog){
					if(dialogTitle !=null)
						dialog.setLoadingMessage(dialogTitle);
					dialog.setAnchorView(anchorView);
				}

				dialog.sendRequestWithList(url, params, extraList, fileName);

			}catch(Exception e){
				e.printStackTrace();
				if(dialog !=null){
					dialog.destroy();
				}
			}

		}

		private synchronized void doGet(){
			dialog =new NetworkRequest(host);
			try{
				dialog.setTimeout(timeout);
				if(activityRef !=null && activityRef.get()!=null){
					dialog.setActivity((Activity)activityRef.get());
				}
				dialog.setShowLoading(showDialog);
				if(showDialog){
					if(dialogTitle !=null)
						dialog.setLoadingMessage(dialogTitle);

					dialog.setAnchorView(anchorView);
				}
				String baseUrl = url;
				StringBuilder sb = new StringBuilder(baseUrl);
				if(params !=null && !params.isEmpty()){
					sb.append("?");
					if(params != null && !params.isEmpty()){
						Set<Map.Entry<String,String>> set = params.entrySet();
						for(Map.Entry<String, String> entry:set){
							sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(),"utf-8")).append('&');
						}
						// Removes the '&' left after the last pair.
						sb.deleteCharAt(sb.length()-1);
					}
				}
				String finalUrl = sb.toString();
				// The query carries the login token, so only the base URL is logged
				Logger.info("http", url);
				dialog.sendRawRequest(finalUrl);

			}catch(Exception e){
				e.printStackTrace();
				if(dialog !=null){
					dialog.destroy();
				}
			}

		}

		/**
		 * Mode 2 hands data, formField and fileName to uploadBytes; failures are only printed.
		 */
		protected synchronized void showUpload(){
			Logger.debug("showDialog", "showDialog:"+showDialog);
			try{
				dialog =new NetworkRequest(host);
				dialog.setTimeout(timeout);
				if(activityRef !=null && activityRef.get()!=null){
					dialog.setActivity((Activity)activityRef.get());
				}
				dialog.setShowLoading(showDialog);
				if(showDialog){
					if(dialogTitle !=null)
						dialog.setLoadingMessage(dialogTitle);
					dialog.setAnchorView(anchorView);
				}

				dialog.uploadBytes(url, params,data,formField,fileName);

			}catch(Exception e){
				e.printStackTrace();
			}
		}

		private void doPost() throws InterruptedException{
			try{
				dialog =new NetworkRequest(host);
				dialog.setTimeout(timeout);
				if(activityRef !=null && activityRef.get()!=null){
					dialog.setActivity((Activity)activityRef.get());
				}
				dialog.setShowLoading(showDialog);
				if(showDialog){
					if(dialogTitle !=null)
						dialog.setLoadingMessage(dialogTitle);

					dialog.setAnchorView(anchorView);
				}

				// Checks and clears the interrupt flag once before sending; an interrupted worker
				// destroys its request and reports through run.
				if(Thread.interrupted()){
					dialog.destroy();
					throw new InterruptedException();
				}
				String baseUrl = url;
				StringBuilder sb = new StringBuilder(baseUrl);
				if(params !=null && !params.isEmpty()){
					sb.append("?");
					if(params != null && !params.isEmpty()){
						Set<Map.Entry<String,String>> set = params.entrySet();
						for(Map.Entry<String, String> entry:set){
							sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(),"utf-8")).append('&');
						}
						sb.deleteCharAt(sb.length()-1);
					}
				}

				// The query carries the login token, so only the base URL is logged
				Logger.info("http",url);
				// The POST goes to the base url, with the signed params map passed alongside.
				dialog.sendRequest(url, this.params);


			}catch(Exception e){
				e.printStackTrace();
				if(dialog !=null){
					dialog.destroy();
				}
			}

		}

	}

	/**
	 * Compresses the file on the calling thread before the worker starts, then uploads in mode 2
	 * with loading off; no login check runs on this path.
	 */
	protected void uploadFile(String url, String formField,String fileName,String filePath, Map params){
		setUrl(url);
		showDialog = false;
		// params must not be null, or this throws.
		params.put("version",BusinessApplication.getInstance().getAppVersion());
		params.put("appid","2");
		params.put("platform","android");
		params.put("logintoken", BusinessApplication.getInstance().getLoginToken());
		final byte[] data = ImageCompressor.compressWithAutoQuality(filePath);
		worker = new RequestThread(null,fileName, null, data, formField,null,params);
		worker.setMode(2);
		worker.setDaemon(true);
		worker.start();
	}


	/**
	 * Same as uploadFile, except the caller decides whether loading is shown.
	 */
	protected void uploadFileWithDialog(String url, String formField,String fileName,String filePath, Map params,boolean showDialog){
		setUrl(url);
		this.showDialog = showDialog;
		params.put("version",BusinessApplication.getInstance().getAppVersion());
		params.put("appid","2");
		params.put("platform","android");
		params.put("logintoken", BusinessApplication.getInstance().getLoginToken());
		final byte[] data = ImageCompressor.compressWithAutoQuality(filePath);
		worker = new RequestThread(null,fileName, null, data, formField,null,params);
		worker.setMode(2);
		worker.setDaemon(true);
		worker.start();
	}
	/**
	 * upload image 
	 * @param url
	 * @param param
	 * @param formName
	 * @param fileName
	 * @param info
	 */
	protected void uploadImage(String url, Map param,String formName,String fileName,String info){
		// fileName is the local path that gets compressed, while info is passed as the upload's
		// file name. The thread still runs mode 2, not its own uploadImage.
		setUrl(url);
		showDialog = true;
		param.put("version",BusinessApplication.getInstance().getAppVersion());
		param.put("appid","2");
		param.put("platform","android");
		param.put("logintoken", BusinessApplication.getInstance().getLoginToken());
		final byte[] data = ImageCompressor.compressFile(fileName, 25, 128, 128);
		worker = new RequestThread(null,info,null,data,formName,null,param);
		worker.setMode(2);
		worker.setDaemon(true);
		worker.start();
	}

	public void release(){

		// Clears only the latest request; a worker that runs afterwards sets the field again.
		if(dialog !=null){
			dialog.destroy();
			dialog=null;
		}
	}
	
	/**
	 * False when either the XMPP LoginManager is not logined or no network is available, which
	 * makes startGet and startPost call AppManager.login.
	 */
	private boolean isLoggedIn(){
		return (LoginManager.getInstance().getLoginStatus() == LoginManager.LoginStatus.logined
				&& NetworkUtil.isNetworkAvailable());
	}

}
