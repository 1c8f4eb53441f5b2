/*
 * Shows a pull-to-refresh list of experience posts under a header of pinned posts, plus an overlay
 * for viewing a post's image full size. reload reads the current tag and sends two requests to
 * /wenda/exp-problems through ApiClient, one for up to three posts and one for a ten-item page
 * whose results are applied in handleProblems; the adapter reads topPosts and posts directly.
 * showPhoto and hidePhoto animate the overlay between a tapped view's bounds and the list area,
 * sharing sourceRect, photoScale and animator, so hidePhoto depends on showPhoto having run first.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;

import uk.co.senab.photoview.PhotoView;

public class ExperienceListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.loading)
    ProgressBar mProgressBar;
    @InjectView(R.id.iv_photo)
    PhotoView iv_photo;
    @InjectView(R.id.photo_container)
    View photo_container;

    /**
     * Both are created in onViewCreated; the adapter holds this fragment and reads its lists.
     */
    ExperienceListFragment$ExperienceListAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Pixel size of a post image, computed in onViewCreated and read by the adapter to request
     * sized image URLs.
     */
    int itemWidth, itemHeight;

    /**
     * Pinned posts for the header row; posts holds the list body, with post index n shown at
     * adapter position n + 1.
     */
    final LinkedList<Comment> topPosts = new LinkedList<Comment>();
    final LinkedList<Comment> posts = new LinkedList<Comment>();
    /**
     * Set when a page request is sent; while it is true fetchProblems sends nothing, so a refresh
     * during a pending page request does not start another.
     */
    boolean loading = false;

    private String currentTag;
    // The tag of the page request in flight, so a reply for another tag is refetched.
    private String requestedTag;

    // Loads a page of problems on behalf of other classes in this package.
    static void requestProblems(ExperienceListFragment fragment, int offset) {
        fragment.fetchProblems(offset);
    }

    /**
     * imageExist picks the direction: true moves from the list to the progress bar, false from the
     * progress bar back to the list; the photo overlay is hidden first and the switch is posted
     * through postTask to AnimateViewsRunnable.
     */
    final void crossFadeLoadingViews(boolean imageExist) {
        photo_container.setVisibility(View.GONE);
        final View from = imageExist ? mSwipeRefreshLayout : mProgressBar;
        final View to = imageExist ? mProgressBar : mSwipeRefreshLayout;
        postTask(new AnimateViewsRunnable(this, from, to));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_experiencelist, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ExperienceListFragment$ExperienceListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        ImageLoader.bindRecyclerView(mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
        mSwipeRefreshLayout.setEnabled(true);
        // The refresh spinner is shown at once because reload below starts loading.
        mSwipeRefreshLayout.setRefreshing(true);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int margin = (int) getResources().getDimension(R.dimen.head_size);
        // Example: a 1080 px screen with head_size 120 px at density 3 (16 dp = 48 px) gives 1080
        // - 240 - 48 = 792 px wide, and 792 * 9 / 16 = 445 px high after integer division.
        itemWidth = metrics.widthPixels - margin * 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        itemHeight = itemWidth * 9 / 16;

        // reload runs last because fetchHotRecommend notifies the adapter, which must exist by
        // then.
        reload();
    }

    private void reload() {
        currentTag = LibSettings.getLastTag();
        fetchHotRecommend();
        fetchProblems(0);
    }

    private void fetchHotRecommend() {
        // Emptying topPosts and notifying position 0 makes the header show its loading view until
        // pinned posts arrive.
        topPosts.clear();
        adapter.notifyItemChanged(0);
        final RequestParams params = new RequestParams();
        params.put("type", "1");
        params.put("offset", "0");
        params.put("limit", "3");
        //当前切换的tag是全部或者其它就不要加上了
        if (! ("\u5168\u90e8".equals(currentTag) || "\u5176\u4ed6".equals(currentTag))    ) {
            params.put("tag", currentTag);
        }
        params.add("stage",LibSettings.getStage());
        // The handler gets this fragment and a label naming the caller and the path.
        ApiClient.get("/wenda/exp-problems", params, new ExperienceListLoadHandler(this, "[fetchHotRecommend]( " + "/wenda/exp-problems" + ")"));
    }

    private void fetchProblems(final int offset) {
        if (!loading) {
            loading = true;
            // The tag at send time is kept so handleProblems can tell whether the reply still
            // matches currentTag.
            requestedTag = currentTag;
            final RequestParams params = new RequestParams();
            params.put("limit", "10");
            //当前切换的tag是全部或者其它就不要加上了
            if (! ("\u5168\u90e8".equals(currentTag) || "\u5176\u4ed6".equals(currentTag))    ) {
                params.put("tag", currentTag);
            }
            params.put("offset", String.valueOf(offset));
            params.add("stage",LibSettings.getStage());
            Logger2.debug(params.toString());
            // The offset is passed to the handler so the reply can be applied as a replacement or
            // an append.
            ApiClient.get("/wenda/exp-problems", params, new ExperienceListPageHandler(this, "[FetchProblemsQuestion](  " + "/wenda/exp-problems" + ")", offset));
        }
    }

    protected void handleProblems(JSONArray json, int offset) {
        // If the tag changed after the request went out, the reply is dropped and the first page
        // is requested for the new tag.
        if (!TextUtils.equals(currentTag, requestedTag)) {
            fetchProblems(0);
            return;
        }
        final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Type listType = new ExperienceProblemListTypeToken(this).getType();
        final ArrayList<Comment> list = gson.fromJson(json.toString(), listType);
        final int oldSize = posts.size();
        // Offset 0 replaces the whole list and any other offset appends. Example: with 10 posts
        // and 10 more arriving, rows are inserted at adapter positions 11 to 20, shifted by one
        // for the header.
        if (offset == 0) {
            posts.clear();
            posts.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            posts.addAll(oldSize, list);
            adapter.notifyItemRangeInserted(oldSize + 1, list.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll listener is attached only while the fragment is resumed and removed in
        // onPause, so each resume adds it once.
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

    private android.support.v7.widget.RecyclerView.OnScrollListener scrollListener = new ExperienceListScrollListener(this);



    @Override
    public void onVisibilityChanged(boolean visible) {
        Logger2.trace();
        // Each time the fragment becomes visible the tag is read again and both lists are
        // reloaded.
        if (visible) {
            reload();
        }
    }



    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void goBack() {
        // Back handling goes in order: a running photo animation is cancelled first, then a
        // visible overlay is handed to ExperienceListRefreshRunnable, and only otherwise does the
        // activity finish.
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        } else if (photo_container.isShown()) {
            postTask(new ExperienceListRefreshRunnable(this));
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.info("onActivityResult->requestCode:"+requestCode+"  resultCode:"+resultCode);
        // Request and result codes must match: 260 marks a return from posting a question and 259
        // from answering one, as the inline comments state.
        if(requestCode==resultCode && resultCode==260){  //提问问题后跳转回来的
            final String localTag = data.getStringExtra("post-tag");
            // A post with a different tag triggers a full reload; a null or matching tag puts the
            // returned post at the front of posts and marks every post row from adapter position 1
            // as changed.
            if(localTag!=null && !localTag.equals(currentTag)   ) {
                reload();
            }else{
                Comment newComment = (Comment) data.getSerializableExtra("new-post");
                posts.add(0,newComment);
                adapter.notifyItemRangeChanged(1,posts.size());                      //加载这个新的问题而已
            }
        }else if(requestCode==resultCode && resultCode==259){ //回答问题后跳转回来的的
            Comment commentFeedback = (Comment) data.getSerializableExtra("q-answer-tag");
            if(commentFeedback!=null){
                // position is the post's index in posts, with -1 meaning none; its row sits at
                // position + 1 because of the header, and an index out of range throws inside the
                // try and is printed.
                int position = commentFeedback.getPosition();
                if(position!=-1) {
                    try {
                        posts.get(position).setSolutionsTotal(commentFeedback.getSolutionsTotal());  //设置回答的个数
                        adapter.notifyItemChanged(position + 1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * photoScale, sourceRect and sourceView hold the start state of the last showPhoto so
     * hidePhoto can animate back to it; animator is the running show or hide animation, cancelled
     * before the next one starts.
     */
    private float photoScale;
    Animator animator;
    private Rect sourceRect = new Rect();
    View sourceView;


    final void showPhoto(View sourceView, Drawable drawable, String url) {
        if (null != animator) {
            animator.cancel();
        }

        FragmentActivity activity = getActivity();
        // The activity receives show-add-fab as false while the photo is shown; hidePhoto sends
        // true.
        if (null != activity && activity instanceof BaseActivity) {
            Bundle extras = new Bundle();
            extras.putBoolean("show-add-fab", false);
            ((BaseActivity)activity).onInitData(extras);
        }

        this.sourceView = sourceView;
        iv_photo.setImageDrawable(drawable);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable).showImageForEmptyUri(drawable).showImageOnFail(drawable)
                .resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true)
                .build();
        ImageLoader.displayImageWithOptions(iv_photo, url, options);

        final Rect targetRect = new Rect();
        final Point globalOffset = new Point();
        this.sourceView.getGlobalVisibleRect(sourceRect);
        mSwipeRefreshLayout.getGlobalVisibleRect(targetRect, globalOffset);
        // Both rectangles are shifted by the list's global offset, so translations are measured in
        // the swipe layout's own coordinates.
        sourceRect.offset(-globalOffset.x, -globalOffset.y);
        targetRect.offset(-globalOffset.x, -globalOffset.y);

        final float startScale;
        // The source rectangle is stretched to the target's aspect ratio so the scaled image
        // covers it. Example: target 1080x1500 and source 400x300 take the else branch; startScale
        // = 400/1080 ≈ 0.370, startHeight ≈ 555.6, deltaHeight ≈ 127.8, so top and bottom each
        // move out by about that amount, truncated to int.
        if ((float) targetRect.width() / targetRect.height()
                > (float) sourceRect.width() / sourceRect.height()) {
            startScale = (float) sourceRect.height() / targetRect.height();
            float startWidth = startScale * targetRect.width();
            float deltaWidth = (startWidth - sourceRect.width()) / 2;
            sourceRect.left -= deltaWidth;
            sourceRect.right += deltaWidth;
        } else {
            startScale = (float) sourceRect.width() / targetRect.width();
            float startHeight = startScale * targetRect.height();
            float deltaHeight = (startHeight - sourceRect.height()) / 2;
            sourceRect.top -= deltaHeight;
            sourceRect.bottom += deltaHeight;
        }

        // The source view is made invisible so only the overlay appears to move; pivot (0, 0)
        // makes scaling grow from the top-left corner, matching the translation to the rectangle's
        // left and top.
        android.support.v4.view.ViewCompat.setAlpha(this.sourceView, 0f);
        photo_container.setVisibility(View.VISIBLE);
        android.support.v4.view.ViewCompat.setPivotX(iv_photo, 0);
        android.support.v4.view.ViewCompat.setPivotY(iv_photo, 0);
        android.support.v4.view.ViewCompat.setAlpha(photo_container, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .play(ObjectAnimator.ofFloat(photo_container, ViewUtils.ALPHA, 0, 1))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATION_X, sourceRect.left, targetRect.left))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATION_Y, sourceRect.top, targetRect.top))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_X, startScale, 1))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_Y, startScale, 1));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new ExperienceListAnimatorListener(this));
        animatorSet.start();
        animator = animatorSet;
        photoScale = startScale;

        iv_photo.setOnPhotoTapListener(new ExperienceListPhotoTapListener(this));
    }

    /**
     * Each animator gets only an end value, so it starts from the overlay's current state, which
     * lets a close interrupt a half-finished open.
     */
    final void hidePhoto() {
        if (null != animator) {
            animator.cancel();
        }

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .play(ObjectAnimator.ofFloat(photo_container, ViewUtils.ALPHA, 1, 0))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATION_X, sourceRect.left))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATION_Y, sourceRect.top))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_X, photoScale))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_Y, photoScale));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof BaseActivity) {
            Bundle extras = new Bundle();
            extras.putBoolean("show-add-fab", true);
            ((BaseActivity)activity).onInitData(extras);
        }

        animatorSet.addListener(new ExperiencePhotoAnimatorListener(this));
        animatorSet.start();
        animator = animatorSet;
    }

    /**
     * return_prepage closes the overlay; the two turn buttons rotate the photo by 90 degrees per
     * press, adding to any earlier rotation.
     */
    @OnClick({R.id.return_prepage, R.id.turnleft, R.id.turnright})
    public void controlPicture(View view) {
        switch (view.getId()) {
            case R.id.return_prepage:
                hidePhoto();
                break;
            case R.id.turnleft:
                iv_photo.setRotationBy(-90);
                break;
            case R.id.turnright:
                iv_photo.setRotationBy(90);
                break;

        }
    }

}
