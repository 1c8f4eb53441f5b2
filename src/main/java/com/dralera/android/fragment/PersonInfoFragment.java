/*
 * Shows and edits the user's profile: head image, nickname, school, province, sex, textbook
 * subject and exam year. Values are read from HashStore in initDate and onResume, and edits open
 * other activities or ChoiceDialog pickers. A head image comes from a built-in asset grid, the
 * album or the camera. Album and camera results go through CropperActivity before the saved head
 * file is shown again and uploaded. Subject and head changes are sent to the server with a
 * LoadingDialog shown while the request runs.
 */
package com.dralera.android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.AppData;
import com.dralera.android.activity.CropperActivity;
import com.dralera.android.activity.ProfileNickNameActivity;
import com.dralera.android.activity.ProfileSchoolActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.common.ToastMessage;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.DraleraApp;
import com.dralera.android.util.DebugLog;
import com.dralera.android.util.HeadFileStore;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.RegionData;
import com.dralera.android.util.UriUtil;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.view.dialog.ChoiceDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.lib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * The layout is set in onActivityCreated, so every view field is null until initViews has run
 * there.
 */
public class PersonInfoFragment extends BaseThemeFragment implements View.OnClickListener {

	private TextView usernameView, sexView, schoolView, provinceView,yearView,subjectView;
	private ImageView headIconView;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	private String[] yearOptions;
	/**
	 * Wire code for the chosen subject. subjectToService sets it to 0 for "文科", 1 for "理科" and 2
	 * for anything else before sending it.
	 */
	private int subjectCode = 2;//default
	private RelativeLayout  subjectLayout,sexLayout,yearLayout;
	private TextView yearLabel;
	private HeadIconAdapter headIconAdapter;
	
	/**
	 * Asset paths for the built-in head images. They pair by index with headIconNames, which gives
	 * each grid cell its label.
	 */
	private static final String[] headIconPaths = { "appimg/head/1.png", "appimg/head/2.png", "appimg/head/20.png",
			"appimg/head/22.png", "appimg/head/46.png", "appimg/head/32.png" };

	private static final String[] headIconNames = { "何弃疗", "懒得理你", "脑洞大开", "内牛满面", "咆哮帝", "如花sang" };

	/**
	 * Only read on a camera result; when it is null the head file's own URI is used instead.
	 */
	Uri cameraUri;
	
	@Override
	public View createView(ViewGroup container) {
		// Returns the container unchanged because the real content is set later with
		// setContentView in onActivityCreated.
		return container;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This must run before initViews, which looks up every view through the activity.
		setContentView(R.layout.activity_profile);
		setTitleBar("个人信息");
		initViews();
	}

	private void initActionBar() {
        setTitleBar("个人信息");
	}

	private void initViews() {
		DebugLog.trace();
		
		schoolView = (TextView) getActivity().findViewById(R.id.tv_school);
		schoolView.setOnClickListener(this);
		provinceView = (TextView) getActivity().findViewById(R.id.tv_province);
		provinceView.setOnClickListener(this);
		usernameView = (TextView) getActivity().findViewById(R.id.tv_username);
		usernameView.setOnClickListener(this);
		sexView = (TextView) getActivity().findViewById(R.id.tv_sex);
		subjectView = (TextView) getActivity().findViewById(R.id.tv_subject);
		yearView = (TextView) getActivity().findViewById(R.id.tv_year);
		headIconView = (ImageView) getActivity().findViewById(R.id.btn_headicon);
		headIconView.setOnClickListener(this);
		yearLabel = (TextView) getActivity().findViewById(R.id.year);
		
		subjectLayout =  (RelativeLayout )getActivity().findViewById(R.id.relative_subject);
		sexLayout =  (RelativeLayout )getActivity().findViewById(R.id.relative_sex);
		yearLayout =  (RelativeLayout )getActivity().findViewById(R.id.relative_year);
		// The layout hides the head, nickname, sex and textbook rows, which only the profile screens fill.
		((View) headIconView.getParent()).setVisibility(View.VISIBLE);
		((View) usernameView.getParent()).setVisibility(View.VISIBLE);
		sexLayout.setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.jiaocai_subject).setVisibility(View.VISIBLE);
		
		subjectLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		yearLayout.setOnClickListener(this);
		
		headIconAdapter = new HeadIconAdapter(getActivity());
		
		// The corner radius is kept at 5 px or more: a dimension of 3 px gives 5, and 12 px stays
		// 12.
		final int headCornerSize = getResources().getDimensionPixelSize(R.dimen.head_corner_size);
		final String cornerInfo = "head_corner_size is " + headCornerSize;
		DebugLog.verbose();
		final int cornerSize = (headCornerSize < 5) ? 5 : headCornerSize;
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.download_default).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerSize))
				.showImageForEmptyUri(R.drawable.download_default).showImageOnFail(R.drawable.download_default).cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(false).considerExifParams(false).build();
		
		// imageOptions must be built before setHeadIcon, which passes it to the loader.
		setHeadIcon();
		initDate();
	}

	final void initDate() {
		// The year picker offers this year and the two after it. For example, a base of Y gives
		// the options Y, Y+1 and Y+2.
		int year = getNextYear();
		AppData.instance.refresh();
		
		final String subject = SubjectHelper.getSubjectName();
		DebugLog.debug();
			subjectView.setText(subject);
		
		//设置高中年份标签
		yearLabel.setText(R.string.gaozhong_year);
			
		yearOptions = new String[] { Integer.toString(year),Integer.toString(year +1),Integer.toString(year+2)};
		// sex
		final String sex = HashStore.getValue("sex");
		sexView.setText(sex);
		// year
		String sYear = HashStore.getValue("user_year");
		// If no year has been stored, the computed base year is shown instead.
		if(TextUtils.isEmpty(sYear))
			sYear = Integer.toString(year);
		yearView.setText(sYear);
		
	}
	private void setHeadIcon() {
		DebugLog.trace();
		final File headFile = HeadFileStore.getHeadFile();

		// The file URI is decoded before loading, so escaped characters in the path reach
		// ImageLoader as plain text.
		ImageLoader.displayImage(headIconView, Uri.decode(Uri.fromFile(headFile).toString()), imageOptions);
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.trace();
		String nick = HashStore.getValue("nick");
		if (!TextUtils.isEmpty(nick)) {
			usernameView.setText(nick);
		}
		String school = HashStore.getValue("school");
		school = (TextUtils.isEmpty(school)) ? "点击修改学校" : school;
		schoolView.setText(school);

		String province =  HashStore.getValue("user_province");
		// A missing value and the literal text "null" are both treated as unset. In that case the
		// province comes from RegionData, is stored and the event is logged before the placeholder
		// check.
		if (province == null || province.trim().equals("null")) {
			province = RegionData.getProvince();
			HashStore.putValue("user_province", province);
			AppLogger.logActionEvent("setting", "gps-region", province, 3);
		}
		province = (TextUtils.isEmpty(province)) ? "点击修改省份" : province;
		provinceView.setText(province);
		String subject = SubjectHelper.getSubjectName();
		
		subject = (TextUtils.isEmpty(subject)) ? "点击修改学科" : subject;
		subjectView.setText(subject);
	}

	/**
	 * Time.month counts from 0, so month > 5 means July or later. At month index 8 in year Y the
	 * result is Y+1; at index 3 it is Y.
	 */
	private int getNextYear() {
		Time t = new Time();
		t.setToNow();
		String timeInfo = "Time   time year is " + t.year + "  time month is " +t.month;
		if(t.month > 5)
			return t.year + 1;
		else
			return t.year;
		
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

		if (id == R.id.btn_headicon) {
			showHeadIconChoose();
		} else if (id == R.id.tv_username) {
			startActivity(new Intent(getActivity(), ProfileNickNameActivity.class));
		} else if (id == R.id.tv_school) {
			// School and province share one activity; the "search" extra is true only for school.
			Intent i = new Intent(getActivity(), ProfileSchoolActivity.class);
			i.putExtra("title", "编辑学校");
			i.putExtra("search", true);
			startActivity(i);
		} else if (id == R.id.tv_province) {
			Intent i = new Intent(getActivity(), ProfileSchoolActivity.class);
			i.putExtra("title", "编辑省份");
			i.putExtra("search", false);
			startActivity(i);
		} else if (id == R.id.relative_sex) {
			showSexSetting();
		} else if (id == R.id.relative_subject) {
			
			// In a special region the user must first accept a notice that exams no longer split
			// the subjects. Only then can the normal subject dialog follow.
			if (SubjectHelper.isSpecialRegion()) {
				final ChoiceDialog dialog = ChoiceDialog.create(getActivity());
				dialog.positiveText("确定").messageText("根据教育部政策, 你所参加高考试卷将不区分文理科, 是否继续").withCancel()
						.negativeText("取消").listener(new SubjectConfirmListener(this, dialog)).show();
			} else {
				showSubjectSetting();
			}

		} else if (id == R.id.relative_year) {
			
			showYearSetting();

		}
	}

	/**
	 * Shows the dialog before returning it, so the caller only needs to end it when the request
	 * finishes.
	 */
	final LoadingDialog getShowProgressHUD() {
		LoadingDialog dialog = LoadingDialog.create(getActivity());
		dialog.loadingText("保存中");
		dialog.mode(2);
		dialog.show();
		return dialog;
	}

	private void showSexSetting() {
		final String[] options = getResources().getStringArray(R.array.sex);
		final ChoiceDialog dialog = ChoiceDialog.create(getActivity());
		dialog.titleText("性别设置").items(options).singleChoice().listener(new SexChoiceListener(this, dialog)).show();
	}

	/**
	 * show subject setting dialog
	 */
	final void showSubjectSetting() {
		final String[] options = getResources().getStringArray(R.array.suject);
		final ChoiceDialog dialog = ChoiceDialog.create(getActivity());
		dialog.titleText("学科设置").items(options).singleChoice().listener(new SubjectChoiceListener(this, dialog)).show();
	}
	/**
	 * 修改学科保存至服务器
	 * @param subject
	 */
	public void subjectToService(final String subject) {
		// The progress dialog goes up before the request starts and is handed to
		// SubjectUpdateHandler to close.
		final LoadingDialog dialog = getShowProgressHUD();
		if (subject.equals("文科")) {
			this.subjectCode = 0;
		} else if (subject.equals("理科")) {
			this.subjectCode = 1;
		} else {
			this.subjectCode = 2;
		}
		
		ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("target_subject", String.valueOf(this.subjectCode)));
		// The form carries a "_method" field of PUT, asking the server to treat this form as an
		// update.
		nameValuePairs.add(new BasicNameValuePair("_method", "PUT"));
		
		String sendInfo = "send to server : " + nameValuePairs.toString() + " subjectCode is " + this.subjectCode;
		DebugLog.debug();
		ApiClient.postForm("/users/math/target", nameValuePairs, new SubjectUpdateHandler(this,
				"[UpdateTarget](/users/math/target)", subject, dialog));
	}

	private void showYearSetting() {
		AppData.instance.refresh();
		
        final ChoiceDialog dialog = ChoiceDialog.create(getActivity());
        dialog.titleText("高考时间设置").items(yearOptions).singleChoice().listener(new YearChoiceListener(this, dialog)).show();
	}

	private void showHeadIconChoose() {
		// Builds a three-column grid of the built-in heads as the dialog body. Its buttons choose
		// the album or the camera instead.
		final GridView gridView = new GridView(getActivity());
		gridView.setCacheColorHint(0);
		gridView.setFocusableInTouchMode(true);
		gridView.setFocusable(true);
		gridView.setNumColumns(3);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
		gridView.setAdapter(headIconAdapter);

		gridView.setGravity(Gravity.CENTER);
		gridView.setHorizontalSpacing(0); // 每个item之间的间隔
		gridView.setVerticalSpacing(10);
		final ChoiceDialog dialog = ChoiceDialog.create(getActivity());
		gridView.setOnItemClickListener(new HeadIconClickListener(dialog));
		dialog.positiveText("相册").negativeText("拍照").titleText("上传头像").content(gridView).listener(new HeadSourceListener(this,dialog)).show();
	}

	/**
	 * A non-null iconName uploads the asset address (asset prefix plus path). A null iconName
	 * uploads the head file itself, as after cropping.
	 */
	private void sendHeadIconToServer(final String iconName) {
		final LoadingDialog dialog = LoadingDialog.create(getActivity());
		dialog.loadingText("保存中");
		dialog.mode(2);
		try {
			dialog.show();
			final RequestParams requestParmas = new RequestParams();
			if (iconName != null) {
				requestParmas.put("address", ImageLoader.getAssetPrefix() + iconName);
			} else {
				// Putting a File can throw FileNotFoundException, which the catch below reports
				// through the dialog.
				requestParmas.put("head", HeadFileStore.getHeadFile());
			}
			requestParmas.put("_method", "POST");

			ApiClient.post("/users/upload_head", requestParmas, new HeadUploadHandler(this, "[UpdateUserInfo](/users/info)", dialog));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			dialog.fail("Spoil");
		}
	}
	
	/**
	 * Copies the chosen asset image into the head file, shows it, uploads it by asset address and
	 * closes the picker.
	 */
	final class HeadIconClickListener implements AdapterView.OnItemClickListener {

		private final ChoiceDialog dialog;

		public HeadIconClickListener(ChoiceDialog dialog) {
			super();
			this.dialog = dialog;
		}


		@Override
		public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
			
			final String positionInfo = "position is " + position; 
			
			// The item is the asset path, so it opens directly through the AssetManager.
			final String iconName = String.valueOf(headIconAdapter.getItem(position));
			final AssetManager assetManager = DraleraApp.getInstance().getAssets();

			try {
				final InputStream is = assetManager.open(iconName);
				getActivity();
				final Bitmap bitmap = BitmapFactory.decodeStream(is);

				// Saving under this name replaces the stored head image, which setHeadIcon then
				// reads back through HeadFileStore.
				HeadFileStore.saveBitmap("dralera_head.png", bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				showMessage("保存失败", ToastMessage.WARNING);
				// On failure the picker dialog stays open and nothing is uploaded.
				return;
			}
			setHeadIcon();
			sendHeadIconToServer(iconName);
			if (dialog != null)
				dialog.dismiss();
		}

	}

	final class HeadIconAdapter extends BaseAdapter {

		final class HeadIconViewHolder {
			private TextView label;
			private ImageView icon;
		}

		private final Context context;

		public HeadIconAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public final int getCount() {
			// Uses the shorter of the two arrays so getView never indexes past either one; with
			// six paths and six names the grid shows 6 cells.
			return (headIconPaths.length > headIconNames.length) ? headIconNames.length : headIconPaths.length;
		}

		@Override
		public final Object getItem(int position) {
			return headIconPaths[position];
		}

		@Override
		public final long getItemId(int position) {
			// Every item has id 0; callers go by position instead.
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final HeadIconViewHolder holder;
			// New cells inflate share_item and keep their views in a holder tag, and recycled
			// cells reuse that holder.
			if (convertView == null) {
				holder = new HeadIconViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.share_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv);
				holder.label = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(holder);
			} else {
				holder = (HeadIconViewHolder) convertView.getTag();
			}

			holder.label.setText(headIconNames[position]);

			ImageLoader.displayDefault(holder.icon, ImageLoader.getAssetPrefix() + headIconPaths[position]);

			return convertView;
		}
	}

	/**
	 * Takes a file path, not a URI string. A null path, such as an album item UriUtil cannot
	 * resolve, only shows an error toast.
	 */
	public void cropCamera(String pictureUri) {

		if (pictureUri == null)
		{
			DebugLog.verbose();
			showMessage("图像剪切失败", ToastMessage.ERROR);
			return;
		}

		final String pictureFileInfo = "pictureUri.getPath() is " + pictureUri;
		DebugLog.verbose();
		
		final Intent intent = new Intent(getActivity(), CropperActivity.class);
		intent.putExtra("Path", pictureUri);
		// The cropper's result comes back under CODE_FEFRESH_HEAD, which refreshes and uploads the
		// head.
		startActivityForResult(intent, CODE_FEFRESH_HEAD);
	}
	
	final static int CODE_FEFRESH_HEAD = 102;
	final static int CODE_ALBUM_HEAD = 101;
	final static int CODE_CAMERA_HEAD = 100;

	@TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
        	return;

        switch (requestCode) {
        	case CODE_CAMERA_HEAD:

				if (cameraUri == null)
					cameraUri = Uri.fromFile(HeadFileStore.getHeadFile());

				// The path, not the URI, goes to the cropper. Without a camera URI this is the
				// head file's own path.
				cropCamera(cameraUri.getPath());

				break;

        	case CODE_ALBUM_HEAD:
				if (data != null) {
					Uri selectedImageUri = data.getData();

					cropCamera(UriUtil.getPath(getActivity(), selectedImageUri));
				}
        		break;
        	case CODE_FEFRESH_HEAD:
        		DebugLog.info();
        		// After cropping, the head file is redisplayed and then uploaded as a file, since
        		// the name passed is null.
        		setHeadIcon();
				sendHeadIconToServer(null);
        		break;
        	default:
                break;
        }
    }

	@Override
	public boolean getNeedTheme() {
		return false;
	}
}
