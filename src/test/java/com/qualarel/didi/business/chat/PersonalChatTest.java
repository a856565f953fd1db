package com.qualarel.didi.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mellalix.xmpp.core.helper.XmppSoundRecorderHelper;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.PhotoChoose;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Customer;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.imagebrowse.ImageBrowserAct;
import com.qualarel.didi.business.msg.MsgCenterActivity;
import com.qualarel.didi.business.msg.MsgConsultBean;
import com.qualarel.didi.business.msg.MsgXmppBean;
import com.qualarel.didi.business.work.BusinessActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** A merchant chats with a customer (a second XMPP client) from the message centre. */
@RunWith(HostRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "h640dp")
public class PersonalChatTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	static MotionEvent touch(View v, int action) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, 0);
	}

	/** A finger's tap on the view, as the screen delivers it. */
	static void tap(Activity screen, View v) {
		screen.dispatchTouchEvent(touch(v, MotionEvent.ACTION_DOWN));
		screen.dispatchTouchEvent(touch(v, MotionEvent.ACTION_UP));
	}

	static byte[] fetch(String path) throws Exception {
		try (InputStream in = new URL(path.startsWith("http") ? path : "http://chat.example:8090" + path).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void chatsWithACustomerInTextVoiceAndPictures() throws Exception {
		// The phone has its SD card in, where the chat keeps voice and pictures.
		// A photo in the phone's album.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.jpg");
		BufferedImage photo = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 320 * 240; i++) {
			photo.setRGB(i % 320, i / 320, i * 7919 % 0xffffff);
		}
		ImageIO.write(photo, "jpg", picture);
		Customer customer = new Customer("2000701");
		AppRun app = AppLogin.login("13800000701", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));

		// The customer writes first; the chat shows in the message centre and opens from there.
		customer.send("1000701", "text", "师傅，明天能洗\"A&B\"<车>吗？", "刘先生");
		app.openTab("work");
		for (int i = 0; i < 20 && app.current instanceof BusinessActivity; i++) {
			app.run(300);
			app.current.findViewById(R.id.iv_activity_main_msg).performClick();
			app.run(300);
		}
		assertTrue(app.current instanceof MsgCenterActivity);
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("刘先生", "师傅，明天能洗\"A&B\"<车>吗？", "1")));
		tap(app.current, app.current.findViewById(R.id.ivMCIMsgImg));
		app.run(1000);
		PersonalChat chat = (PersonalChat) app.current;
		app.await(() -> app.texts().contains("师傅，明天能洗\"A&B\"<车>吗？"));
		assertTrue(app.texts().toString(), app.texts().contains("师傅，明天能洗\"A&B\"<车>吗？"));
		// the bar above shows the customer's demand
		app.await(() -> app.texts().contains("汽车美容"));
		assertEquals("汽车美容", ((android.widget.TextView) chat.findViewById(R.id.xm_detail_logo_next)).getText().toString());

		// An empty text is not sent; a text is, as typed.
		chat.findViewById(R.id.txt_chatactivity_main_sendmsg).performClick();
		((EditText) chat.findViewById(R.id.edit_chatacitivity_main_edittext)).setText("套餐\"A&B\"价格<200元>");
		chat.findViewById(R.id.txt_chatactivity_main_sendmsg).performClick();
		app.run(500);
		Message text = customer.next();
		assertEquals("套餐\"A&B\"价格<200元>", text.getBody());
		assertTrue(app.texts().contains("套餐\"A&B\"价格<200元>"));

		// Voice: held on the voice bar for over 2 s; the microphone's part (the AMR file) is written by the test.
		chat.findViewById(R.id.iv_chatactivity_main_voice).performClick();
		app.run(200);
		View bar = chat.findViewById(R.id.iv_chatactivity_voicelong);
		chat.dispatchTouchEvent(touch(bar, MotionEvent.ACTION_DOWN));
		app.run(1000);
		byte[] amr = "#!AMR\n voice of the merchant".getBytes("ISO-8859-1");
		Field recorder = XmppSoundRecorderHelper.class.getDeclaredField("recorder");
		recorder.setAccessible(true);
		String path = shadowOf((MediaRecorder) recorder.get(chat.recorder)).getOutputPath();
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(amr);
		}
		// The chat measures the hold by the wall clock, which runs at a fifth of the looper's pace.
		app.run(11000);
		chat.dispatchTouchEvent(touch(bar, MotionEvent.ACTION_UP));
		app.run(2000);
		Message audio = customer.next();
		assertNotNull(audio);
		assertEquals("audio", audio.getContentType().type.name().toLowerCase());
		assertTrue(Arrays.equals(amr, fetch(audio.getBody())));
		// A tap on the voice message plays the recorded file back; it ends after its second.
		ListAdapter list = ((ListView) chat.findViewById(R.id.list_chatactivity_listview)).getAdapter();
		ChatMessageAdapter adapter = (ChatMessageAdapter) ((HeaderViewListAdapter) list).getWrappedAdapter();
		chat.findViewById(R.id.linear_player).performClick();
		app.run(300);
		assertTrue(adapter.mediaPlayHelper.isPlaying());
		app.run(1500);
		assertFalse(adapter.mediaPlayHelper.isPlaying());

		// A picture from the album is uploaded, sent and shown.
		chat.findViewById(R.id.iv_chatactivity_main_voicemore).performClick();
		GridView more = (GridView) chat.findViewById(R.id.gv_chatactivity_gridview);
		more.performItemClick(more.getChildAt(0), 0, 0);
		// The album is the device's: the test takes its start and answers with the picture chosen.
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PhotoChoose.class.getName(), pick.getComponent().getClassName());
		Intent chosen = new Intent().putStringArrayListExtra("getphoto.pathkey",
				new ArrayList<String>(Arrays.asList(picture.getPath())));
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, chosen);
		app.run(2000);
		Message image = customer.next();
		assertNotNull(image);
		assertEquals("image", image.getContentType().type.name().toLowerCase());
		assertTrue(fetch(image.getBody()).length > 0);
		assertEquals(4, adapter.getCount());
		assertEquals(6, ((MsgXmppBean) adapter.getItem(3)).getContentType());

		// The call button gets the customer's phone from the stand-in; confirmed, the dialer opens with it.
		TitleBarUtil.getRightLayout(chat).getChildAt(0).performClick();
		app.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		app.run(300);
		assertEquals("tel:13900000701", app.external.get(app.external.size() - 1).getDataString());
		// A recommended package goes as a card whose JSON arrives as sent.
		chat.findViewById(R.id.iv_chatactivity_main_voicemore).performClick();
		more.performItemClick(more.getChildAt(2), 2, 2);
		MsgConsultBean recommended = new MsgConsultBean();
		recommended.setGoodName("精洗\"A&B\"<套餐>");
		shadowOf(chat).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
				Activity.RESULT_OK, new Intent().putExtra("recommend", recommended));
		app.run(500);
		assertEquals("精洗\"A&B\"<套餐>", new JSONObject(customer.next().getBody()).getString("goodsName"));
		// A tap on the picture opens it full screen.
		chat.findViewById(R.id.iv_chatactivity_msg_picture).performClick();
		assertTrue(app.run(300).current instanceof ImageBrowserAct);
		assertNull(customer.received.poll());
		customer.close();
	}
}
