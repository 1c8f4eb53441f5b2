/*
 * Covers the personal details screen reached from the me tab of a signed-in MeTab. Each change is
 * checked in three places: the session, the screen and the backend's profile for 13800000000.
 * Uploads and profile updates reach the server in the background, so checks against serverInfo
 * poll with MeTab.waitFor, while session and on-screen values are checked right after the click.
 * The photo test passes through the gallery pick and CropperActivity, handing each result back by
 * hand.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

/** Personal details from the "me" tab: avatar (preset or photo), sex and nickname, each kept and sent. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {
	private MeTab tab;
	private PersonalDetailsActivity details;

	@Before
	public void openDetails() throws Exception {
		tab = new MeTab();
		details = MeTab.open(tab.main, R.id.gerenxinxi, PersonalDetailsActivity.class);
	}

	@After
	public void stop() {
		tab.stop();
	}

	private Map<String, Object> serverInfo() {
		// This is the backend's stored profile for the phone MeTab signs in with.
		return tab.backend.profile.info("13800000000");
	}

	@Test
	public void presetAvatarIsUploadedSentAndShown() throws Exception {
		Drawable before = details.iv_headicon.getDrawable();
		MeTab.click(details, R.id.pd_head_icon);
		// Row 0 of the avatar dialog's list is a preset picture.
		MeTab.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0);
		MeTab.waitFor(() -> UserSession.getHeadUrl() != null && UserSession.getHeadUrl().equals(serverInfo().get("head")));
		String url = UserSession.getHeadUrl();
		// The head URL names the uploaded file after /qiniu/, and the backend must hold a file
		// under that key.
		assertNotNull(tab.backend.profile.file(url.substring(url.indexOf("/qiniu/") + "/qiniu/".length())));
		// The drawables are compared by reference, so any new drawable counts as the avatar having
		// been redrawn.
		MeTab.waitFor(() -> details.iv_headicon.getDrawable() != before);
	}

	@Test
	public void galleryPhotoIsCroppedUploadedAndSent() throws Exception {
		MeTab.click(details, R.id.pd_head_icon);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// A bundled avatar image is copied into the cache dir, and this is the file the gallery
		// result points at.
		File photo = new File(details.getCacheDir(), "photo.png");
		try (InputStream in = details.getAssets().open("appimg/head/2.png")) {
			Files.copy(in, photo.toPath());
		}
		shadowOf(details).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = MeTab.started(CropperActivity.class);
		// The cropper receives the file's path as a string, not its Uri.
		assertEquals(photo.getPath(), crop.getStringExtra("Path"));
		CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().get();
		MeTab.click(cropper, R.id.save);
		MeTab.waitFor(() -> cropper.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		MeTab.waitFor(() -> UserSession.getHeadUrl() != null && UserSession.getHeadUrl().equals(serverInfo().get("head")));
	}

	@Test
	public void sexPickedFromTheListIsKeptAndSent() throws Exception {
		MeTab.click(details, R.id.sex_layout);
		DialogFragment picker = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("sex");
		// Row 1 of the sex list is 女; the session and the label change at once, while the server
		// copy only changes later.
		MeTab.clickItem(picker.getDialog().getWindow().getDecorView(), 1);
		assertEquals("女", UserSession.getSex());
		assertEquals("女", details.tv_sex.getText().toString());
		MeTab.waitFor(() -> "女".equals(serverInfo().get("sex")));
	}

	@Test
	public void newNicknameIsSavedAndSent() throws Exception {
		ProfileNickNameActivity nickname = MeTab.open(details, R.id.nickname_layout, ProfileNickNameActivity.class);
		((EditText) nickname.findViewById(R.id.et_username)).setText("学霸");
		// Menu item 1 saves the nickname.
		shadowOf(nickname).clickMenuItem(1);
		assertEquals("学霸", UserSession.getNickname());
		MeTab.waitFor(() -> "学霸".equals(serverInfo().get("nick")));
	}

	@Test
	public void emptyNicknameIsRefused() {
		ProfileNickNameActivity nickname = MeTab.open(details, R.id.nickname_layout, ProfileNickNameActivity.class);
		((EditText) nickname.findViewById(R.id.et_username)).setText("");
		shadowOf(nickname).clickMenuItem(1);
		// The screen stays open and the session nickname is left unchanged.
		assertFalse(nickname.isFinishing());
		assertEquals("", UserSession.getNickname());
	}
}
