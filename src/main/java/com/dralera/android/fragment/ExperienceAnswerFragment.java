/*
 * Shows one question and its paged list of answers, lets the user post an answer with an optional
 * photo, shows like and accept controls on answers, and zooms an answer image to full screen. The
 * question comes from the activity intent. loadData optionally refetches the question and reloads
 * the first page of answers through ApiClient, and parseSolutions puts each page into the shared
 * answers list. The inner adapter draws the question as row 0 and answers[i] as row i+1, so every
 * mapping between list and row adds or subtracts one. Photo results arrive in onActivityResult and
 * set imagePath, which sendSolution uploads before posting.
 */
package com.dralera.android.fragment;

import static com.dralera.widget.ViewUtils.ALPHA;
import static com.dralera.widget.ViewUtils.SCALE_X;
import static com.dralera.widget.ViewUtils.SCALE_Y;
import static com.dralera.widget.ViewUtils.X;
import static com.dralera.widget.ViewUtils.Y;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dralera.android.activity.CommentQActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.entity.Comment;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.proxy.ImageUploader;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.MenuHelper;
import com.dralera.android.util.StorageDirs;
import com.dralera.android.util.UriUtil;
import com.dralera.android.web.ApiClient;
import com.dralera.common.HashUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;

import uk.co.senab.photoview.PhotoView;

public class ExperienceAnswerFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Loaded answers in server order; adapter row i+1 shows answers.get(i) because row 0 is the
	 * question header.
	 */
	final LinkedList<Comment> answers = new LinkedList<Comment>();
	Comment question;
	@InjectView(R.id.recycler_view) RecyclerView mRecyclerView;
	LinearLayoutManager layoutManager;
	ExperienceAnswerAdapter adapter;
	@InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.iv_photo) PhotoView iv_photo;
	@InjectView(R.id.container) View container;
	@InjectView(R.id.photo_container) View photo_container;
	@InjectView(R.id.reportFab) View reportFab;
	@InjectView(R.id.sendedit) EditText sendedit;
	@InjectView(R.id.loading) ProgressBar mProgressBar;
	@InjectView(R.id.takeapicture) ImageView takeapicture;
	/**
	 * Set by loadSolutions; while it is true, further loadSolutions calls return at once.
	 */
	boolean loading = false;
	/**
	 * Start scale of the last expand animation, reused by collapsePhoto to shrink back to the same
	 * size.
	 */
	private float scale;
	/**
	 * Thumbnail bounds relative to container, widened to the photo's aspect ratio in expandPhoto
	 * and reused as the collapse target.
	 */
	private Rect sourceRect = new Rect();
	/**
	 * The running expand or collapse animation; a new one cancels it, and goBack checks it first.
	 */
	Animator animator;
	View sourceView;
	/**
	 * User code from UserSession, filled lazily by isCurrentUser.
	 */
	private String userCode;
	/**
	 * Value of the q-flag-tag extra, 16 when it is absent; any other value makes loadData refetch
	 * the question.
	 */
	private int flag;
	/**
	 * Requested size of answer thumbnails, computed in onViewCreated.
	 */
	int imageWidth;
	int imageHeight;
	private MenuHelper toolbarHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getActivity().getIntent();
        question =(Comment)intent.getSerializableExtra("q-answer-tag");
        flag=intent.getIntExtra("q-flag-tag",16);
        // A flag other than the default 16 marks the passed question as not initialised, so the
        // header row shows its loading view instead of content while isInit is false.
        if(flag!=16){
        	question.setInit(false);
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_experience, container, false);
		// Fields must be injected here before onViewCreated uses them; setHasOptionsMenu makes the
		// fragment receive onCreateOptionsMenu.
		ButterKnife.inject(this, view);
		
		setHasOptionsMenu(true);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The report button is hidden by default and shown, with its listener, only in the test
		// environment.
		reportFab.setVisibility(View.GONE);
		if (BuildEnvironment.isTestEnvironment()) {
			reportFab.setVisibility(View.VISIBLE);
			reportFab.setOnClickListener(new ShareProblemClickListener(this));
		}
		
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		// Not reversed, so header row 0 sits at the top.
		layoutManager.setReverseLayout(false);
		mRecyclerView.setLayoutManager(layoutManager);
		
		adapter = new ExperienceAnswerAdapter(this);
		mRecyclerView.setAdapter(adapter);
		ImageLoader.bindRecyclerView(mRecyclerView);
		mRecyclerView.addOnScrollListener(new ScrollLoadListener(this));
		
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one,
				R.color.srp_two, R.color.srp_three, R.color.srp_four);
		mSwipeRefreshLayout.setEnabled(true);
		// The refresh spinner is shown before the first load starts.
		mSwipeRefreshLayout.setRefreshing(true);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int padding = (int) getResources().getDimension(R.dimen.head_size);
		// Thumbnail width is the screen width minus two head_size margins and 16dp. For example,
		// at 1080px wide, head_size 100px and density 3: 1080 - 200 - 48 = 832, and the 16:9
		// height is 832 * 9 / 16 = 468.
		imageWidth = metrics.widthPixels - 2 * padding
				- (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
		imageHeight = imageWidth * 9 / 16;
		
		toolbarHelper = new MenuHelper();
		toolbarHelper.setActionListener(new MenuActionListener(this));
		
		loadData();
	}
	
	/**
	 * Runs on view creation, each time the fragment becomes visible, and on swipe refresh. It
	 * always restarts the answers at offset 0, and it refetches the question only when flag is not
	 * 16.
	 */
	private void loadData(){
		if(flag!=16){
			fetchProblem();
		}
		loadSolutions(0);
	}
	
	private void fetchProblem() {
		// The question is fetched by its problem id.
		String path = "/wenda/problems/" +question.getProblemId();
		ApiClient.get(path, 
				null, new FetchProblemHandler(this, "[fetchProblem]("+path+")"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		View toolbar = getActivity().findViewById(R.id.toolbar);
		toolbarHelper.handleOptionsItem(item, toolbar);
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		toolbarHelper.inflateMenu(inflater, menu);
	}

	/**
	 * Asks for 10 answers starting at offset, and passes offset on to the handler as well. While
	 * loading is true, calls return without a request, so an overlapping refresh and scroll load
	 * is dropped rather than queued.
	 */
	void loadSolutions(int offset) {
		if (loading) return;
		loading = true;
		
		String path = "/wenda/problems/" +question.getProblemId()+ "/solutions";
		RequestParams params=new RequestParams();
		params.put("limit",String.valueOf(10));
		params.put("offset",offset);
		ApiClient.get(path, params, new SolutionsListHandler(this, "[FetchProblemsQuestion](  "+path+")",offset));
	}

	protected void parseSolutions(JSONArray solutions,int offset) {

		// Only Comment fields marked with Gson's Expose annotation are read from the response.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		Type type = new SolutionListTypeToken(this).getType();
		ArrayList<Comment> arrayForm = gson.fromJson(
				solutions.toString(),
				type);
		// Offset 0 replaces the whole list, as after a refresh; any other offset appends.
		if(offset==0){
			answers.clear();
			answers.addAll(arrayForm);
			adapter.notifyDataSetChanged();
		}
		else{
			int lastOffset=answers.size();
			answers.addAll(lastOffset, arrayForm);
			// Rows shift by one for the header. With 10 answers loaded, 10 more go to list indices
			// 10..19 and are notified as rows 11..20.
			adapter.notifyItemRangeInserted(lastOffset + 1, arrayForm.size());
		}
	}

	/**
	 * Caches the session user code on the first non-null read. A null code never matches, so no
	 * answer counts as the user's own while no code is available.
	 */
	private boolean isCurrentUser(String userCode) {
		if (this.userCode == null) {
			this.userCode = UserSession.getUserCode();
		}
		return this.userCode != null && this.userCode.equals(userCode);
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			loadData();
		}
	}

	@Override
	public void onRefresh() {
		loadData();
	}
	
	/**
	 * Works on a Gson round-trip copy, so the question fields added for the next screen do not
	 * change the list item. The position is set on the copy because onActivityResult uses it to
	 * find the row to refresh.
	 */
	protected void openComment(Comment comment) {
		hideKeyboard();
		Gson gson = new Gson();
		Comment copy = gson.fromJson(gson.toJson(comment), Comment.class);
		copy.setPosition(comment.getPosition());
		copy.setProblemId(question.getProblemId());
		copy.setQuestionId(question.getQuestionId());
		copy.setProblemContent(question.getContent());
		copy.setKemu(question.getRawKemu());
		
		Bundle data = new Bundle();
		// 4097 is both the flag extra and the request code, and onActivityResult reacts to a
		// result code of 4097.
		data.putInt("c-q-flag", 4097);
		data.putSerializable("AskAndAnswer", copy);
		data.putBoolean("hideLook", true);
		Intent intent;
		intent = new Intent(getActivity(),
				CommentQActivity.class);
		intent.putExtras(data);
		startActivityForResult(intent, 4097);
	}

	@OnClick(R.id.takeapicture)
	public void imageChooser(View v){
		showImageChooser();
	}
	
	protected void showImageChooser() {
		ArrayList<String> list=new ArrayList<String>();
		list.add("拍照");list.add("相册");
		final ConfirmDialog dialog = ConfirmDialog.create(getActivity());
		// The dialog offers two sources, and its listener gets both this fragment and the dialog.
		dialog.setItems(list).setTitle("上传图片").setListener(new PhotoSourceDialogListener(this, dialog)).show();
	}
	
	/**
	 * Names a new file in the image directory through generateImageName, so each call gives a
	 * fresh name.
	 */
	final File createImageFile() {
		File dir=StorageDirs.getImageDir();
		return new File(dir, generateImageName());
	}

	/**
	 * Hashes the user code plus the current time in milliseconds, so calls made in different
	 * milliseconds give different names. sendSolution calls this again, so the uploaded name is
	 * not the local file's name.
	 */
	private String generateImageName() {
		String hashString = HashUtil.hashOf(
				UserSession.getUserCode()
				+ String.valueOf(System.currentTimeMillis()));
		return hashString;
	}

	/**
	 * Path of the picked or captured image; a non-null value makes sendSolution upload it first.
	 */
	String imagePath;
	/**
	 * Uri of the camera capture, or of the picked item after request 101.
	 */
	Uri cameraUri;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.flush();
		if (resultCode == Activity.RESULT_OK) {
		    switch (requestCode) {
		    case 100:
		        // For request 100 without a data bitmap extra, the path comes from cameraUri. With
		        // the extra, the small bitmap is stored in the media store and its file path is
		        // read back.
		        if(data == null || !data.hasExtra("data")) {
		            	Logger2.log("REQEST_CODE_CAMERA ; cameraUri is "+(cameraUri==null ? "null" : cameraUri.toString()));
		                if (cameraUri != null) {
		                	imagePath = cameraUri.getPath();
		                }
		        }else{
		        	 Bitmap photo = (Bitmap) data.getParcelableExtra("data");
		        	 Uri photoUri=saveBitmapToUri(getActivity(), photo);
		        	 
		        	 imagePath=getRealPathFromUri(photoUri);
		        }
		        break;
		        
		    case 101:
		    	// Request 101 takes the picked content Uri and resolves it to a file path.
		    	if (data != null) {
		    		cameraUri = data.getData();
		            imagePath = UriUtil.getRealPath(getActivity(), cameraUri);
		        }
		    	break;
		    }
		    //刷新图片
		    if (imagePath != null) {
				// Bounds are decoded first, without pixels, so the sample size can be based on the
				// real width.
				BitmapFactory.Options options = new BitmapFactory.Options(); 
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				
				DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
				int length=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, displayMetrics);

				// The sample size shrinks the decode toward a 60dp square; for example, a 3000px
				// wide image with 60dp = 180px gives 3000 / 180 = 16.
				options.inSampleSize = options.outWidth / length;
				options.outWidth = length;
				options.outHeight = length;
				// RGB_565 uses two bytes per pixel instead of four, and the preview needs no
				// alpha.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inJustDecodeBounds = false;
				Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);
				if (bmp != null) {
					// Rounded corners use a radius of one twelfth of the size, 15px for 180px.
					com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable drawable=new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable(bmp, length/12, 0);
					takeapicture.setImageDrawable(drawable);
				} else {
					// A path that cannot be decoded is cleared, so sendSolution does not upload
					// it.
					imagePath = null;
					
					showMessage("图片解析错误,请重新选择",R.drawable.supertoast_red);
				}
			}
		}else if(resultCode==4097){
			Bundle bundle=data.getExtras();
			if(bundle!=null){
				Comment receiveQuestion=(Comment)bundle.getSerializable("AskAndAnswer");
				if(receiveQuestion!=null){
					try {
						int index=receiveQuestion.getPosition();
						Comment questionList=answers.get(index);
						questionList.setSCommentsTotal(receiveQuestion.getSCommentsTotal());
						adapter.notifyItemChanged(index+1);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	 /**
	  * Stores the bitmap as a new media store image and parses the Uri string that insertImage
	  * returns.
	  */
	 public Uri saveBitmapToUri(Context mContext, Bitmap b) {    
	        ByteArrayOutputStream o = new ByteArrayOutputStream();    
	        b.compress(Bitmap.CompressFormat.PNG, 100, o);    
	        return  Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(),b, "Title", null));    
	    }

	/**
	 * Reads the file path from the DATA column of the first row for the Uri.
	 */
	public String getRealPathFromUri(Uri contentUri) {
	   
	    Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
	    cursor.moveToFirst();
	    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
	    return cursor.getString(idx); 
	}
	
	/**
	 * The drawable already shown in the list is the placeholder for loading, empty and failed
	 * states, so the zoomed photo is never blank while the thumbnail URL loads.
	 */
	final void expandPhoto(View v, Drawable drawable, String thumbnail) {
		if (animator != null) {
			animator.cancel();
		}

		sourceView = v;
		iv_photo.setImageDrawable(drawable);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(drawable).showImageForEmptyUri(drawable)
				.showImageOnFail(drawable).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoader.display(iv_photo, thumbnail, options);

		Rect finalBounds = new Rect();
		Point point = new Point();
		// Both rects are moved relative to container's top-left, the coordinate space in which
		// iv_photo's X and Y are animated.
		sourceView.getGlobalVisibleRect(sourceRect);
		container.getGlobalVisibleRect(finalBounds, point);
		sourceRect.offset(-point.x, -point.y);
		finalBounds.offset(-point.x, -point.y);
		
		float startScale;
		// The source rect is widened along one axis to the final aspect ratio, so one uniform
		// scale fits. For example, final 1080x1800 (0.6) and source 300x200 (1.5): 0.6 > 1.5 is
		// false, so startScale = 300/1080 ≈ 0.278, startHeight = 500, and top and bottom move out
		// by 150. Rect fields are ints, so the float deltas are truncated.
		if ((float) finalBounds.width() / finalBounds.height() > (float) sourceRect
				.width() / sourceRect.height()) {
			startScale = (float) sourceRect.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - sourceRect.width()) / 2;
			sourceRect.left -= deltaWidth;
			sourceRect.right += deltaWidth;
		} else {
			startScale = (float) sourceRect.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - sourceRect.height()) / 2;
			sourceRect.top -= deltaHeight;
			sourceRect.bottom += deltaHeight;
		}

		// The thumbnail is made transparent so only the growing photo shows. A pivot of 0,0 makes
		// scaling grow from the top-left corner that X and Y animate.
		ViewCompat.setAlpha(sourceView, 0f);
		photo_container.setVisibility(View.VISIBLE);
		ViewCompat.setPivotX(iv_photo, 0);
		ViewCompat.setPivotY(iv_photo, 0);
		ViewCompat.setAlpha(photo_container, 0);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet
				.play(
						ObjectAnimator.ofFloat(photo_container, ALPHA,
								0f, 1f))
				.with(ObjectAnimator.ofFloat(iv_photo, X,
						sourceRect.left, finalBounds.left))
				.with(ObjectAnimator.ofFloat(iv_photo, Y, sourceRect.top,
						finalBounds.top))
				.with(ObjectAnimator.ofFloat(iv_photo, SCALE_X,
						startScale, 1f))
				.with(ObjectAnimator.ofFloat(iv_photo, SCALE_Y,
						startScale, 1f));
		animatorSet.setDuration(200);
		animatorSet.setInterpolator(new DecelerateInterpolator());
		animatorSet.addListener(new HideAnimatorListener(this));
		animatorSet.start();
		// The animator and scale are kept so goBack can cancel the animation and collapsePhoto can
		// return to the same start.
		animator = animatorSet;
		scale = startScale;

		iv_photo.setOnPhotoTapListener(new PhotoTapListener(this));
	}

	/**
	 * Single-value animators start from the current property values. A collapse that interrupts an
	 * expand therefore shrinks from wherever the photo is to the saved thumbnail rect and scale.
	 */
	final void collapsePhoto() {
		if (animator != null) {
			animator.cancel();
		}

		// Animate the four positioning/sizing properties in parallel,
		// back to their original values.
		AnimatorSet set = new AnimatorSet();
		set.play(
				ObjectAnimator.ofFloat(photo_container, ALPHA,
						1, 0f))
				.with(ObjectAnimator.ofFloat(iv_photo, X, sourceRect.left))
				.with(ObjectAnimator.ofFloat(iv_photo, Y, sourceRect.top))
				.with(ObjectAnimator.ofFloat(iv_photo, SCALE_X, scale))
				.with(ObjectAnimator.ofFloat(iv_photo, SCALE_Y, scale));
		set.setDuration(200);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new PhotoAnimatorListener(this));
		set.start();
		animator = set;
	}

	@OnClick({ R.id.return_prepage, R.id.turnleft, R.id.turnright })
	public void controlPicture(View v) {
		switch (v.getId()) {
		case R.id.return_prepage:
			collapsePhoto();
			break;
		case R.id.turnleft:
			iv_photo.setRotationBy(-90f);
			break;
		case R.id.turnright:
			iv_photo.setRotationBy(90f);
			break;
		default:
			break;
		}
	}

	/**
	 * true hides container and shows the progress bar, false does the reverse; the swap is posted
	 * as a DualViewRunnable.
	 */
	final void showLoading(boolean loading) {
		final View viewForDisapear = loading ? container : mProgressBar;
		final View viewForApear = loading ? mProgressBar : container;
		
		postTask(new DualViewRunnable(this, viewForDisapear, viewForApear));
	}

	@OnClick(R.id.sendbutton)
	public void sendSolution(View v) {
		// Content is trimmed, so text of only whitespace counts as empty and shows the error
		// message without any request.
		String content =sendedit.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			showMessage("输入描述才可以进行提问",R.drawable.supertoast_red);
			return;
		}else{
			RequestParams params=new RequestParams();
			params.add("content",content);
			hideKeyboard();
			showLoading(true);
			// With a picked image, the upload goes first and the params are handed to its callback
			// instead of being posted here; without one, the answer is posted at once.
			if (imagePath != null) {
				ImageUploader uploader = new ImageUploader();
				Bundle data = new Bundle();
				data.putString("filename", "wenda/" + generateImageName());
				uploader.setCallback(new SolutionImageUploadCallback(this, params));
				uploader.uploadImage(imagePath, data);
			} else {
				postSolution(params);
			}
		}
		
	}

	void postSolution(RequestParams params) {
		// Posts to the same solutions path that loadSolutions reads.
		String path = "/wenda/problems/" +question.getProblemId()+ "/solutions";
		ApiClient.post(path, params, new SubmitSolutionHandler(this, "[postExpSolution]("+path+")"));
	}

	protected void hideKeyboard() {
		InputMethodManager imm=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(sendedit.getWindowToken(), 0);
	}

	/**
	 * Row 0 uses the header layout and view type 0; every other row uses the answer layout and
	 * shows answers.get(position - 1).
	 */
	class ExperienceAnswerAdapter extends RecyclerView.Adapter<ExperienceAnswerAdapter.ExperienceListViewHolder> {

        final ExperienceAnswerFragment fragment;
        private int padding;
        
        public ExperienceAnswerAdapter(ExperienceAnswerFragment fragment) {
            this.fragment = fragment;
			// 8dp padding for answer rows, with the bottom doubled in bindItem.
			padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
					fragment.getResources().getDisplayMetrics());
        }

        @Override
        public int getItemCount() {
            // One extra row for the question header, so an empty answers list still shows one row.
            return fragment.answers.size()+1;
        }
        
        @Override
        public int getItemViewType(int position) {
        	return position == 0 ? 0 : 1;
        }

		@Override
		public void onBindViewHolder(ExperienceListViewHolder holder, int position) {
			bindItem(holder, position);
		}

		@Override
		public ExperienceListViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
			return createHolder(parent, viewType);
		}

		public ExperienceListViewHolder createHolder(ViewGroup parent, int type) {
			final ExperienceListViewHolder holder;
			
			switch (type) {
			case 0:
				holder = new ExperienceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience_answer_header, parent, false));
				break;
			default:
				holder = new ExperienceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience_answer, parent, false));
				break;
			}
			
			return holder;
		}

		public void bindItem(final ExperienceListViewHolder holder, int position) {
			switch (getItemViewType(position)) {
			case 0:
				// When the question is not initialised, content is made invisible rather than
				// gone, so it keeps its space under the loading view.
				if (fragment.question.isInit()) {
					holder.layout_content.setVisibility(View.VISIBLE);
					holder.loading.setVisibility(View.GONE);
					
					ImageLoader.load(holder.qHead, fragment.question.getHeadIcon());
					holder.qName.setText(fragment.question.getUserName());
					holder.qTime.setText(fragment.question.getTime());
					
					String thumbnail = fragment.question.getImgUrl();
					if (TextUtils.isEmpty(thumbnail)) {
						holder.qImage.setVisibility(View.GONE);
					} else {
						holder.qImage.setVisibility(View.VISIBLE);
						ImageLoader.display(holder.qImage, ImageLoader.thumbnailUrl(thumbnail,fragment.imageWidth,fragment.imageHeight));
						holder.qImage.setOnClickListener(new AnswerImageClickListener(this, holder, thumbnail));
					}
					
					holder.qStatus.setVisibility(fragment.question.isSolved() ? View.VISIBLE : View.GONE);
					holder.qContent.setText(fragment.question.getContent());
					holder.qTag.setText(fragment.question.getTag());
					holder.qTitle.setText(fragment.question.getTitle());
				}else{
					holder.layout_content.setVisibility(View.INVISIBLE);
					holder.loading.setVisibility(View.VISIBLE);
				}
				break;
			default:
				// i is this row's answers index at bind time. Listeners below capture it, unlike
				// the long click.
				final int i = position - 1;
				final Comment comment = fragment.answers.get(i);
				boolean isSelf = fragment.isCurrentUser(comment.getUserCode());
				holder.itemView.setBackgroundResource(isSelf ? R.drawable.aaa_item_self_bg : R.drawable.aaa_item_other_bg);
				// The index is taken from the row's adapter position when the long click happens.
				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						final int current = holder.getAdapterPosition() - 1;
						return current >= 0 && new AnswerLongClickListener(fragment, current).onLongClick(v);
					}
				});
				holder.itemView.setPadding(padding, padding, padding, padding * 2);

				ImageLoader.load(holder.qHead, comment.getHeadIcon());
				holder.qName.setText(comment.getUserName());
				holder.qTime.setText(comment.getTime());
				
				String content = comment.getContent();
				
				if (TextUtils.isEmpty(content)) {
					holder.qContent.setVisibility(View.GONE);
				} else {
					holder.qContent.setVisibility(View.VISIBLE);
					holder.qContent.setText(content);
				}
				
				String thumbnail = comment.getImgUrl();
				if (TextUtils.isEmpty(thumbnail)) {
					holder.qImage.setVisibility(View.GONE);
				} else {
					holder.qImage.setVisibility(View.VISIBLE);
					ImageLoader.display(holder.qImage, ImageLoader.thumbnailUrl(thumbnail, fragment.imageWidth, fragment.imageHeight));
					holder.qImage.setOnClickListener(new AnswerThumbnailClickListener(this, holder, thumbnail));
				}
				
				boolean accepted = comment.isAccepted();
				holder.qStatus.setVisibility(accepted ? View.VISIBLE : View.GONE);
				// Accept shows only when the current user asked the question, this answer is
				// someone else's, the question is unsolved, and the answer is neither accepted nor
				// solved.
				if (fragment.isCurrentUser(fragment.question.getUserCode()) && !isSelf && !fragment.question.isSolved()) {
					boolean solved = comment.isSolved();
					holder.qAccept.setVisibility(accepted || solved ? View.GONE : View.VISIBLE);
					if (accepted || solved) {
						// The listener is cleared because holders are recycled, and a listener
						// from an earlier binding would otherwise stay.
						holder.qAccept.setOnClickListener(null);
					} else {
						holder.qAccept.setOnClickListener(new AcceptClickListener(this, i));
					}
				} else {
					holder.qAccept.setVisibility(View.GONE);
				}
				holder.qReply.setText(comment.getSCommentsTotal() + " 回答");
				holder.qReply.setOnClickListener(new SolutionClickListener(this, comment, i));
				holder.zan.setText(comment.getZan());
				// The like icon and text colour follow isZan; updateZanView uses the same pairs.
				Drawable drawable = fragment.getResources().getDrawable(comment.isZan() ? R.drawable.zan_pr : R.drawable.zan_normal);
				holder.zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				holder.zan.setTextColor(fragment.getResources().getColor(comment.isZan()?R.color.text_blur_color : R.color.text_color_lv3));
				holder.zan.setOnClickListener(new ZanClickListener(this, isSelf, i, holder));
				
				break;
			}
	    	
		}

	    /**
	     * The count changes on screen before the request, based on the old state. The _method
	     * field selects DELETE to remove a like or POST to add one, and the handler receives the
	     * old state and the view.
	     */
	    protected void toggleZan(int position, TextView zan) {
	    	final Comment comment=fragment.answers.get(position);
	    	boolean oldZan = comment.isZan();
	    	updateZanView(oldZan, false, zan);
			String path = "/wenda/solutions/" +comment.getSolutionId()+ "/favour";
			RequestParams params=new RequestParams();
			params.put("_method", oldZan?"DELETE":"POST");
			ApiClient.post(path, params, new ZanHandler(this, "[reportZanToServer]("+path+")", comment, oldZan, zan));
		}
	    
		 /**
		  * Adjusts the shown count from its current text, not from the comment. local false moves
		  * it away from oldZan (+1 when it was not liked), and local true moves it back. For
		  * example, text 5 with oldZan false and local false gives 6. Unparsable text counts as 0,
		  * the result never drops below 0, and the icon and colour follow oldZan alone.
		  */
		 final void updateZanView(boolean oldZan, boolean local, TextView zan){
			 String value=zan.getText().toString();
			 int osize;
			 try {
				 osize=Integer.valueOf(value);
			} catch (Exception e) {
				osize=0;
			}
			int change;
			if(local){
				change=oldZan?1:-1;
				osize=osize+change;
			}else{
				change=oldZan?-1:1;
				osize=osize+change;
			}
			osize=osize<0?0:osize;
			zan.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(oldZan?R.drawable.zan_normal:R.drawable.zan_pr), null, null, null);
			zan.setTextColor(fragment.getResources().
					getColor(oldZan?R.color.text_color_lv3:R.color.text_blur_color));
			zan.setText(String.valueOf(osize));
		 }

		/**
		 * Every field is optional because the header and answer layouts are both bound through
		 * this holder; any id missing from the inflated layout leaves its field null.
		 */
		class ExperienceListViewHolder extends RecyclerView.ViewHolder {
	        @InjectView(R.id.qHead) @Optional ImageView qHead;
	        @InjectView(R.id.qName) @Optional TextView qName;
	        @InjectView(R.id.qTime) @Optional TextView qTime;
	        @InjectView(R.id.qStatus) @Optional View qStatus;
	        @InjectView(R.id.qTitle) @Optional TextView qTitle;
	        @InjectView(R.id.qContent) @Optional TextView qContent;
	        @InjectView(R.id.qImage) @Optional ImageView qImage;
	        @InjectView(R.id.qTag) @Optional TextView qTag;
	        @InjectView(R.id.qReply) @Optional TextView qReply;
	        @InjectView(R.id.qAccept) @Optional Button qAccept;
	        @InjectView(R.id.zan) @Optional TextView zan;
	        @InjectView(R.id.layout_content) @Optional View layout_content;
	        @InjectView(R.id.loading) @Optional View loading;

	        public ExperienceListViewHolder(View v) {
	            super(v);
	            ButterKnife.inject(this, v);
	        }
	    }

	}

	@Override
	public void goBack() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		} else if (photo_container.isShown()) {
			postTask(new RefreshRunnable(this));
		} else {
			hideKeyboard();
			Intent intent = getActivity().getIntent();
			Bundle b = intent.getExtras();
			question.setSolutionsTotal(String.valueOf(answers.size()));
			b.putSerializable("q-answer-tag", question);
			intent.putExtras(b);
			getActivity().setResult(259, intent);
			getActivity().finish();
		}
	}

}
