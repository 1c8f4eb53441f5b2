/*
 * Shows and edits the user's profile: head image, nickname, school, province, subject, sex and
 * exam year. Values are read from HashStore, RegionData and SubjectHelper in initDate and again on
 * every onResume, so edits made in the child activities opened from onClick appear on return. Sex,
 * subject, year and stage are picked in DialogListFragment lists whose listeners are handed this
 * activity, and a subject change reaches the server through subjectToService. A new head image
 * comes either from a preset asset or from an image returned under request 100 or 101 that passes
 * through CropperActivity (request 102). In both cases the head file is redisplayed by setHeadIcon
 * and uploaded by sendHeadIconToServer.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.loopj.android.http.RequestParams;
import com.dralera.android.AppData;
import com.dralera.android.base.BaseThemeActivity;
import com.dralera.android.common.ToastMessage;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.dialog.DialogListFragment;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.DraleraApp;
import com.dralera.android.util.ActionBarHelper;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProfileActivity
  extends BaseThemeActivity
  implements View.OnClickListener
{
  /**
   * Asset paths of the preset head images. Entry i pairs with the caption at index i of
   * presetHeadNames, and the grid shows only as many items as the shorter of the two arrays holds.
   */
  private static final String[] presetHeadPaths = { "appimg/head/1.png", "appimg/head/2.png", "appimg/head/20.png", "appimg/head/22.png", "appimg/head/46.png", "appimg/head/32.png" };
  private static final String[] presetHeadNames = { "何弃疗", "懒得理你", "脑洞大开", "内牛满面", "咆哮帝", "如花sang" };
  private RelativeLayout subjectLayout;
  private RelativeLayout sexLayout;
  private RelativeLayout yearLayout;
  private RelativeLayout schoolStageLayout;
  private RelativeLayout textbookLayout;
  private TextView nickNameText;
  private TextView sexText;
  private TextView schoolText;
  private TextView provinceText;
  private TextView subjectText;
  private TextView yearText;
  private ImageView headIconView;
  private DisplayImageOptions headIconOptions;
  /**
   * Holds the three year strings that initDate fills, starting at getNextYear's result.
   * showYearSetting offers exactly these, so initDate has to run before the year dialog opens.
   */
  private String[] yearOptions;
  /**
   * Target file for request 100. If it is still null when that result arrives, the Uri of
   * HeadFileStore's head file is used instead.
   */
  Uri cameraUri;
  private PresetHeadAdapter presetHeadAdapter;
  /**
   * Last target subject code set by subjectToService: 0 for 文科, 1 for 理科 and 2 for anything else.
   */
  private int subjectCode = 2;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    
    initActionBar();
    initViews();
  }
  
  private void initActionBar()
  {
    actionBar = ActionBarHelper.setup(this, actionBar);
    actionBar.setTitle("个人信息");
    actionBar.show();
  }
  
  private void initViews()
  {
    DebugLog.logEnter();
    schoolText = ((TextView)findViewById(R.id.tv_school));
    schoolText.setOnClickListener(this);
    provinceText = ((TextView)findViewById(R.id.tv_province));
    provinceText.setOnClickListener(this);
    nickNameText = ((TextView)findViewById(R.id.tv_username));
    nickNameText.setOnClickListener(this);
    sexText = ((TextView)findViewById(R.id.tv_sex));
    
    subjectText = ((TextView)findViewById(R.id.tv_subject));
    yearText = ((TextView)findViewById(R.id.tv_year));
    headIconView = ((ImageView)findViewById(R.id.btn_headicon));
    headIconView.setOnClickListener(this);
    
    subjectLayout = ((RelativeLayout)findViewById(R.id.relative_subject));
    sexLayout = ((RelativeLayout)findViewById(R.id.relative_sex));
    yearLayout = ((RelativeLayout)findViewById(R.id.relative_year));
    schoolStageLayout = ((RelativeLayout)findViewById(R.id.relative_stage));
    textbookLayout = ((RelativeLayout)findViewById(R.id.jiaocai_subject));
    
    schoolStageLayout.setVisibility(8);
    // The layout hides the head, nickname, sex and textbook rows, which only the profile screens fill.
    ((View)headIconView.getParent()).setVisibility(View.VISIBLE);
    ((View)nickNameText.getParent()).setVisibility(View.VISIBLE);
    sexLayout.setVisibility(View.VISIBLE);
    textbookLayout.setVisibility(View.VISIBLE);
    
    subjectLayout.setOnClickListener(this);
    sexLayout.setOnClickListener(this);
    yearLayout.setOnClickListener(this);
    schoolStageLayout.setOnClickListener(this);
    textbookLayout.setOnClickListener(this);
    
    // Built once and reused every time showHeadIconChoose builds a new grid.
    this.presetHeadAdapter = new PresetHeadAdapter(this);
    int cornerSize = getResources().getDimensionPixelSize(R.dimen.head_corner_size);
    String outText = "head_corner_size is " + cornerSize;
    DebugLog.logDebug();
    // The corner radius in pixels is raised to at least 5, so a dimension of 2 still gives corners
    // of 5.
    if (cornerSize < 5) {
      cornerSize = 5;
    }
    // Display options for the head image only: rounded corners, the default download drawable
    // while loading, for an empty URI and on failure, plus memory and disk caching.
    headIconOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.download_default).displayer(new RoundedBitmapDisplayer(cornerSize)).showImageForEmptyUri(R.drawable.download_default).showImageOnFail(R.drawable.download_default).cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(false).considerExifParams(false).build();
    
    // setHeadIcon has to come after the options are built, because it passes headIconOptions to
    // the loader.
    setHeadIcon();
    initDate();
  }
  
  final void initDate()
  {
    int year = getNextYear();
    AppData.instance.refresh();
    String subject = SubjectHelper.getSubjectName();
    DebugLog.logInfo();
    
    subjectText.setText(subject);
    
    yearText.setText(R.string.gaozhong_year);
    
    // Offers the computed exam year and the two after it as strings, so a result of N gives N, N+1
    // and N+2.
    yearOptions = new String[] { 
      Integer.toString(year), 
      Integer.toString(year + 1), 
      Integer.toString(year + 2) };
    
    String sex = HashStore.getValue("sex");
    sexText.setText(sex);
    
    String user_year = HashStore.getValue("user_year");
    // An empty stored year is replaced by the computed year and written back, so later reads of
    // user_year, including showYearSetting, find a value.
    if (TextUtils.isEmpty(user_year))
    {
      user_year = Integer.toString(year);
      HashStore.putValue("user_year", user_year);
    }
    yearText.setText(user_year);
  }
  
  private void setHeadIcon()
  {
    DebugLog.logEnter();
    
    File mfile = HeadFileStore.getHeadFile();
    String path = Uri.decode(Uri.fromFile(mfile).toString());
    ImageLoader.display(headIconView, path, headIconOptions);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    DebugLog.logEnter();
    // Runs on every resume and not only at creation, so values changed in ProfileNickNameActivity
    // or ProfileSchoolActivity show after returning. An empty nickname keeps the view's current
    // text, while an empty school, province or subject shows a tap-to-edit prompt.
    String nick = HashStore.getValue("nick");
    if (!TextUtils.isEmpty(nick)) {
      nickNameText.setText(nick);
    }
    String school = HashStore.getValue("school");
    if (TextUtils.isEmpty(school)) {
      school = "点击修改学校";
    }
    schoolText.setText(school);
    
    String province = RegionData.getProvince();
    if (TextUtils.isEmpty(province)) {
      province = "点击修改省份";
    }
    provinceText.setText(province);
    
    String subject = SubjectHelper.getSubjectName();
    if (TextUtils.isEmpty(subject)) {
      subject = "点击修改学科";
    }
    subjectText.setText(subject);
  }
  
  // From July on (month index above 5) the exam year is the following year.
  private int getNextYear()
  {
    Time t = new Time();
    t.setToNow();
    String log = "Time   time year is " + t.year + "  time month is " + t
      .month;
    if (t.month > 5) {
      return t.year + 1;
    }
    return t.year;
  }
  
  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    // Each id opens its own editor. The school and province rows both open ProfileSchoolActivity
    // and are told apart by the title extra and the search flag, which is true for school and
    // false for province.
    if (id == R.id.btn_headicon) {
      showHeadIconChoose();
    } else if (id == R.id.tv_username) {
      startActivity(new Intent(this, ProfileNickNameActivity.class));
    } else if (id == R.id.tv_school)
    {
      Intent intent = new Intent(this, ProfileSchoolActivity.class);
      intent.putExtra("title", "编辑学校");
      intent.putExtra("search", true);
      startActivity(intent);
      
      return;
    }
    if (id == R.id.tv_province)
    {
      Intent intent = new Intent(this, ProfileSchoolActivity.class);
      intent.putExtra("title", "编辑省份");
      intent.putExtra("search", false);
      startActivity(intent);
      
      return;
    }
    if (id == R.id.relative_sex) {
      showSexSetting();
    } else if (id == R.id.relative_subject)
    {
      // In a special region the subject list is not opened directly. A confirmation dialog is
      // shown instead, and its SubjectWarningListener receives this activity and the dialog.
      if (SubjectHelper.isSpecialRegion())
      {
        ChoiceDialog choice = ChoiceDialog.create(this);
        choice.setPositiveButton("确定")
          .setMessage("根据教育部政策, 你所参加高考试卷将不区分文理科, 是否继续")
          .hideTitle()
          .setNegativeButton("取消")
          .setListener(new SubjectWarningListener(this, choice))
          .show();
      }
      else
      {
        showSubjectSetting();
      }
    }
    else if (id == R.id.relative_year) {
      showYearSetting();
    } else if (id == R.id.relative_stage)
    {
      // The stage list holds a single item that is already checked, so the dialog can only confirm
      // 高中.
      DialogListFragment.ListItem item = new DialogListFragment.ListItem();
      item.title = "高中";
      item.checked = true;
      
      ArrayList<DialogListFragment.ListItem> list = new ArrayList<DialogListFragment.ListItem>();
      list.add(item);
      
      Bundle options = new Bundle();
      options.putSerializable("list", list);
      DialogListFragment dialog = DialogListFragment.newInstance(options);
      dialog.setOnItemClickListener(
        new SchoolStageItemListener(this, list, dialog));
      dialog.show(getSupportFragmentManager(), "xuexijieduan");
    }
    else if (id == R.id.jiaocai_subject)
    {
      startActivity(new Intent(this, JiaoCaiSetting.class));
    }
  }
  
  /**
   * Returns the dialog already showing. Nothing here closes it, so the caller must pass it to
   * whatever dismisses it.
   */
  final LoadingDialog getShowProgressHUD()
  {
    LoadingDialog loadingDialog = LoadingDialog.create(this);
    loadingDialog.setMessage("保存中");
    loadingDialog.setStyle(2);
    loadingDialog.show();
    
    return loadingDialog;
  }
  
  private void showSexSetting()
  {
    // Each entry of the sex array becomes a list item, checked only when it equals the stored sex
    // exactly; with no stored value, no item is checked.
    String[] suject = getResources().getStringArray(R.array.sex);
    String sex = HashStore.getValue("sex");
    ArrayList<DialogListFragment.ListItem> list = new ArrayList<DialogListFragment.ListItem>();
    for (int i = 0; i < suject.length; i++)
    {
      DialogListFragment.ListItem item = new DialogListFragment.ListItem();
      item.title = suject[i];
      item.checked = suject[i].equals(sex);
      list.add(item);
    }
    Bundle options = new Bundle();
    options.putSerializable("list", list);
    
    DialogListFragment dialog = DialogListFragment.newInstance(options);
    dialog.setOnItemClickListener(new SexItemClickListener(this, list, dialog));
    dialog.show(getSupportFragmentManager(), "sex");
  }
  
  final void showSubjectSetting()
  {
    // Builds the list the same way as for sex, matching each entry against SubjectHelper's current
    // subject name.
    String[] suject = getResources().getStringArray(R.array.suject);
    String subject = SubjectHelper.getSubjectName();
    ArrayList<DialogListFragment.ListItem> list = new ArrayList<DialogListFragment.ListItem>();
    for (int i = 0; i < suject.length; i++)
    {
      DialogListFragment.ListItem item = new DialogListFragment.ListItem();
      item.title = suject[i];
      item.checked = suject[i].equals(subject);
      list.add(item);
    }
    Bundle options = new Bundle();
    options.putSerializable("list", list);
    
    DialogListFragment dialog = DialogListFragment.newInstance(options);
    dialog.setOnItemClickListener(
      new ProfileSubjectItemListener(this, list, dialog));
    dialog.show(getSupportFragmentManager(), "subject");
  }
  
  /**
   * Shows the saving dialog first, then maps the chosen name to a code and sends it as a form post
   * to /users/math/target with _method=PUT. For example, "理科" sends target_subject=1, and the
   * callback receives the subject name and the dialog.
   */
  public void subjectToService(String subject)
  {
    LoadingDialog loadingDialog = getShowProgressHUD();
    if (subject.equals("文科")) {
      subjectCode = 0;
    } else if (subject.equals("理科")) {
      subjectCode = 1;
    } else {
      subjectCode = 2;
    }
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair("target_subject", String.valueOf(subjectCode)));
    params.add(new BasicNameValuePair("_method", "PUT"));
    
    String subjectCheckStr = "send to server : " + params.toString() + " subjectCode is " + subjectCode;
    DebugLog.logInfo();
    String uri = "/users/math/target";
    ApiClient.postForm(uri, params, 
      new UpdateTargetCallback(this, 
      "[UpdateTarget]" + "(" + uri + ")", subject, 
      loadingDialog));
  }
  
  private void showYearSetting()
  {
    // Checks the stored year. When nothing is stored, the first option is checked; a stored year
    // outside yearOptions leaves every item unchecked.
    String user_year = HashStore.getValue("user_year");
    
    ArrayList<DialogListFragment.ListItem> list = new ArrayList<DialogListFragment.ListItem>();
    for (int i = 0; i < yearOptions.length; i++)
    {
      DialogListFragment.ListItem item = new DialogListFragment.ListItem();
      item.title = yearOptions[i];
      if ((i == 0) && (user_year == null)) {
        item.checked = true;
      } else {
        item.checked = yearOptions[i].equals(String.valueOf(user_year));
      }
      list.add(item);
    }
    Bundle options = new Bundle();
    options.putSerializable("list", list);
    
    DialogListFragment dialog = DialogListFragment.newInstance(options);
    dialog.setOnItemClickListener(new ProfileYearItemListener(this, list, dialog));
    dialog.show(getSupportFragmentManager(), "year");
  }
  
  private void showHeadIconChoose()
  {
    // The chooser is a three-column grid of preset heads inside a ChoiceDialog. Tapping a cell is
    // handled by PresetHeadClickListener, and the dialog's two buttons go to
    // HeadIconChooseListener.
    GridView gridView = new GridView(this);
    gridView.setCacheColorHint(0);
    gridView.setFocusableInTouchMode(true);
    gridView.setFocusable(true);
    
    gridView.setNumColumns(3);
    gridView.setVerticalScrollBarEnabled(false);
    gridView.setHorizontalScrollBarEnabled(false);
    gridView.setAdapter(presetHeadAdapter);
    gridView.setGravity(17);
    gridView.setHorizontalSpacing(0);
    gridView.setVerticalSpacing(10);
    
    ChoiceDialog choice = ChoiceDialog.create(this);
    
    gridView.setOnItemClickListener(new PresetHeadClickListener(choice));
    
    choice.setPositiveButton("相册")
      .setNegativeButton("拍照")
      .setTitle("上传头像")
      .setCustomView(gridView)
      .setListener(new HeadIconChooseListener(this, choice))
      .show();
  }
  
  /**
   * Feeds the preset grid. Each item is an asset path, shown through ImageLoader with the asset
   * prefix and captioned with the name at the same index.
   */
  final class PresetHeadAdapter
    extends BaseAdapter
  {
    private final Context context;
    
    public PresetHeadAdapter(Context context)
    {
      this.context = context;
    }
    
    @Override
    public final int getCount()
    {
      // The count is the smaller of the two array lengths, so getItem and getView never index past
      // either array; with six in each, six cells are shown.
      return presetHeadPaths.length > presetHeadNames.length ? presetHeadNames.length : presetHeadPaths.length;
    }
    
    @Override
    public final Object getItem(int position)
    {
      return presetHeadPaths[position];
    }
    
    @Override
    public final long getItemId(int position)
    {
      // Every item reports id 0, and PresetHeadClickListener works from the position instead.
      return 0L;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder;
      // share_item is inflated only when no view can be recycled. A recycled view carries its
      // ViewHolder as the tag, so findViewById runs once per view.
      if (convertView == null)
      {
        holder = new ViewHolder();
        
        LayoutInflater mInflater = LayoutInflater.from(context);
        
        convertView = mInflater.inflate(R.layout.share_item, null);
        holder.iconView = ((ImageView)convertView.findViewById(R.id.iv));
        holder.nameText = ((TextView)convertView.findViewById(R.id.tv));
        
        convertView.setTag(holder);
      }
      else
      {
        holder = (ViewHolder)convertView.getTag();
      }
      holder.nameText.setText(presetHeadNames[position]);
      ImageLoader.display(
        holder.iconView, 
        ImageLoader.getAssetPrefix() + presetHeadPaths[position]);
      
      return convertView;
    }
    
    final class ViewHolder
    {
      private TextView nameText;
      private ImageView iconView;
    }
  }
  
  /**
   * Applies a tapped preset: the asset is decoded to a bitmap, saved through HeadFileStore,
   * redisplayed and then uploaded by its asset path. The dialog closes only on success; an
   * IOException shows a save-failed toast and leaves the chooser open.
   */
  final class PresetHeadClickListener
    implements AdapterView.OnItemClickListener
  {
    private final ChoiceDialog dialog;
    
    public PresetHeadClickListener(ChoiceDialog dialog)
    {
      this.dialog = dialog;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      String log = "position is " + position;
      String headPath = String.valueOf(presetHeadAdapter.getItem(position));
      
      AssetManager assets = DraleraApp.getInstance().getAssets();
      try
      {
        InputStream is = assets.open(headPath);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        
        HeadFileStore.saveHead("dralera_head.png", bitmap);
      }
      catch (IOException e)
      {
        e.printStackTrace();
        showMessage("保存失败", ToastMessage.SAVE_FAILED);
        return;
      }
      setHeadIcon();
      // Passing the asset path makes the upload send an address instead of the image file.
      sendHeadIconToServer(headPath);
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }
  
  @Override
  @TargetApi(19)
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only when resultCode is -1; any other result is ignored.
    if (resultCode == -1) {
      switch (requestCode)
      {
      // Requests 100 and 101 both lead to cropping. Request 100 crops the file at cameraUri,
      // falling back to the head file, while 101 resolves the returned Uri with UriUtil.getPath,
      // and a null path is then reported by cropCamera.
      case 100: 
        if (cameraUri == null) {
          cameraUri = Uri.fromFile(HeadFileStore.getHeadFile());
        }
        cropCamera(cameraUri.getPath());
        break;
      case 101: 
        if (data != null)
        {
          Uri uri = data.getData();
          cropCamera(UriUtil.getPath(this, uri));
        }
        break;
      // Request 102 is the crop result. The head is redisplayed from the head file, and that file
      // is uploaded by passing a null path.
      case 102: 
        DebugLog.logWarn();
        setHeadIcon();
        sendHeadIconToServer(null);
      }
    }
  }
  
  /**
   * A null path shows a crop-failed toast and starts nothing. Otherwise CropperActivity receives
   * the path as "Path" under request 102, which onActivityResult answers.
   */
  public void cropCamera(String path)
  {
    if (path == null)
    {
      DebugLog.logDebug();
      showMessage("图像剪切失败", ToastMessage.CROP_FAILED);
    }
    else
    {
      String log = "pictureUri.getPath() is " + path;
      DebugLog.logDebug();
      Intent intent = new Intent(this, CropperActivity.class);
      intent.putExtra("Path", path);
      startActivityForResult(intent, 102);
    }
  }
  
  @Override
  public boolean hasFragment()
  {
    return false;
  }
  
  @Override
  public void goBack()
  {
    finish();
  }
  
  @Override
  public boolean getNeedTheme()
  {
    return false;
  }
  
  private void sendHeadIconToServer(String path)
  {
    LoadingDialog mLoadingDialog = LoadingDialog.create(this);
    mLoadingDialog.setMessage("保存中");
    mLoadingDialog.setStyle(2);
    try
    {
      mLoadingDialog.show();
      
      RequestParams params = new RequestParams();
      // A non-null path sends the asset prefix plus the path as "address", while null attaches the
      // head file itself as "head". The callback receives the dialog so it can close it.
      if (path != null) {
        params.put("address", ImageLoader.getAssetPrefix() + path);
      } else {
        params.put("head", HeadFileStore.getHeadFile());
      }
      params.put("_method", "POST");
      
      String uri = "/users/upload_head";
      ApiClient.post(uri, params, 
        new UploadHeadCallback(this, "[UpdateUserInfo](/users/info)", 
        mLoadingDialog));
    }
    catch (FileNotFoundException e)
    {
      // Attaching the head file can throw FileNotFoundException; then nothing is sent and the open
      // dialog shows an error instead.
      e.printStackTrace();
      mLoadingDialog.showError("Spoil");
    }
  }
}
