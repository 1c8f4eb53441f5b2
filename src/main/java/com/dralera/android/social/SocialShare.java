/*
 * Shares one piece of content to SMS, the system chooser, Weibo, WeChat or QQ. Callers first set
 * the content, type and page alias through the setters. They then call a share method directly, or
 * call showShareGrid, whose dialog lists targets built from the installed ACTION_SEND handlers and
 * passes clicks to ShareItemClickListener. Each share method logs the action under the page alias
 * and then maps shareType onto that channel's intent or builder. Image shares use
 * getShareImageUri, which captures anchorView or falls back to a bundled asset image.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.tencent.connect.share.QQShare;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.log.AppLogger;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享助手
 */
public class SocialShare {

	private String title;
	private String text;
	private String imagePath;
	private String targetUrl;
	/**
	 * Package-private, as is adapter, so the grid's helper classes in this package can reach them.
	 */
	Activity activity;
	/**
	 * When null, image shares use the bundled asset image instead of a screen capture.
	 */
	private View anchorView = null;
	private ShareContentType shareType = ShareContentType.TEXT;
	/**
	 * Label under which every share action is logged, until setPageName replaces it.
	 */
	private String source = "UNKNOWN";
	ShareItemAdapter adapter;

	private SocialShare() {}

	/**
	 * @param activity  分享Activity
	 */
	public SocialShare(Activity activity) {
		this.activity = activity;
	}

	public SocialShare(Activity activity, View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
	}

	private String buildShareText() {
		String desc;
		if (text.contains("http")) {
			desc = text;
		} else {
			desc = text + " " + LibSettings.stageHandler.getHostUrl() + "/app/" + AppInfo.getPackageName() + " (分享自 @示例应用)";
		}
		return desc;
	}

	private String buildAppUrl() {
		return "http://a.app.qq.com/o/simple.jsp?pkgname=" + AppInfo.getPackageName();
	}

	public void showShareGrid() {
		GridView gridView = new GridView(activity);

		gridView.setCacheColorHint(0);
		gridView.setFocusableInTouchMode(true);
		gridView.setFocusable(true);
		gridView.setSelector(new ColorDrawable(0));

		// Lays the targets out three to a row.
		gridView.setNumColumns(3);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
		ArrayList<ShareItem> targetList = buildShareTargets(activity);
		adapter = new ShareItemAdapter(this, targetList);
		gridView.setAdapter(adapter);

		final ConfirmDialog dialogBuilder = ConfirmDialog.create(activity);
		gridView.setOnItemClickListener(new ShareItemClickListener(this, dialogBuilder));

        dialogBuilder.setTitle(activity.getString(R.string.share))
                .cancelable(true)
                .setContentView(gridView)
                .show();
	}

	/**
	 * Every target except the last is kept only if some ACTION_SEND handler matches its package. A
	 * target with a null package is kept as soon as any handler exists. The break adds each target
	 * at most once, even when one package has several matching activities. The last ShareTarget
	 * value is then appended with no check, so the list is never empty.
	 */
	private ArrayList<ShareItem> buildShareTargets(Activity activity) {
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The wildcard type makes the query match handlers for any content type.
        intent.setType("*/*");

        ShareTarget[] targets = ShareTarget.values();
		ArrayList<ShareItem> list = new ArrayList<ShareItem>();

		List<ResolveInfo> reInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
        for (int i = 0; i < targets.length-1; i++) {
            for (final ResolveInfo info : reInfos) {
                String pack = info.activityInfo.packageName;
                ShareTarget target = targets[i];
                if (target.getPackageName() == null || target.getPackageName().equals(pack)) {
                    ShareItem item = new ShareItem(this);
                    item.setTarget(target);
                    list.add(item);
                    break;
                }
            }
        }
        ShareItem item = new ShareItem(this);
        item.setTarget(targets[targets.length - 1]);
        list.add(item);

		return list;
	}

    public void shareBySms() {
        AppLogger.logAction("share", source, "短信分享");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "分享");
        String desc = buildShareText();
        // For TEXT and WEB the attributed text is replaced by the raw text plus targetUrl, or plus
        // a blank when the URL is empty. For example, "hi" with no URL gives "hi" followed by two
        // spaces.
        if (shareType == ShareContentType.TEXT || shareType == ShareContentType.WEB) {// 不需要分享图片和应用地址
            desc = text + " " + (TextUtils.isEmpty(targetUrl) ? " " : targetUrl);
        }
        intent.putExtra(Intent.EXTRA_TEXT, desc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, LibSettings.stageHandler.getAppName()));
    }

    public void shareMore() {
        AppLogger.logAction("share", source, "更多");
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The image Uri is attached for every content type, so this path always produces or copies
        // an image file.
        intent.putExtra(Intent.EXTRA_STREAM, getShareImageUri());
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, LibSettings.stageHandler.getAppName()));
    }

    public void shareToWeibo() {
        AppLogger.logAction("share", source, "微博分享");
        String description;
        // Copied to a local because the fallback branch rewrites it to TEXT, and that rewritten
        // type is what is passed on.
        ShareContentType type = shareType;

        if (type == ShareContentType.TEXT) {
            description = buildShareText();
        } else if (type == ShareContentType.WEB){
            description = text;
        } else if (type == ShareContentType.IMAGE) {
            description = "#示例#" + buildShareText();
        } else if (type == ShareContentType.APP) {
            description = buildShareText();
        } else {
            // Reached for a null shareType or any other value, so SocialActivity always receives
            // one of the four handled types.
            type = ShareContentType.TEXT;
            description = buildShareText();
        }


        Intent intent = new Intent(activity, SocialActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("description", description);
        intent.putExtra("targetUrl", targetUrl);

        if (type == ShareContentType.IMAGE) {// 分享图片
            // Only the file path of the Uri is sent, which assumes a file-scheme Uri, as both
            // branches of getShareImageUri return.
            intent.putExtra("imagePath", getShareImageUri().getPath());
        }

        activity.startActivity(intent);
    }

	public void shareToWechat(boolean moments) {
        AppLogger.logAction("share", source, moments ? "朋友圈分享" : "微信分享");
		// The launcher icon is used as the thumbnail on every WeChat share, whatever the content
		// type.
		Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

        WeChatShareBuilder builder = new WeChatShareBuilder();

        if (shareType == ShareContentType.TEXT) {// 分享文字
            builder.setShareType(ShareType.TEXT)
                    .setText(text)
                    .setDescription(LibSettings.stageHandler.getAppName());
        } else if (shareType == ShareContentType.WEB) {// 分享网页
            // An empty targetUrl falls back to the app store page built by buildAppUrl.
            String url = TextUtils.isEmpty(targetUrl) ? buildAppUrl() : targetUrl;
            builder.setShareType(ShareType.WEBPAGE)
                    .setWebpageUrl(url)
                    .setText(text)
                    .setDescription(LibSettings.stageHandler.getAppName());
        } else if (shareType == ShareContentType.IMAGE) {// 分享图片
            // Overwrites the imagePath field, so it keeps the path of the last image shared.
            imagePath = getShareImageUri().getPath();
            builder.setShareType(ShareType.IMAGE);
            builder.setImageType(ShareImageType.LOCATION);
            builder.setImagePath(imagePath);
        } else if (shareType == ShareContentType.APP) {
            String url = TextUtils.isEmpty(targetUrl) ? buildAppUrl() : targetUrl;
            // For Moments the text is the title and the app name the description; for a chat the
            // two are swapped.
            builder.setShareType(ShareType.WEBPAGE)
                    .setWebpageUrl(url)
                    .setText(moments ? text : LibSettings.stageHandler.getAppName())
                    .setDescription(moments ? LibSettings.stageHandler.getAppName() : text);
        }

        builder.setSceneTimeline(moments)
				.setThumbBitmap(thumb)
                .share();
	}

    public void shareToQq(boolean zone) {
        AppLogger.logAction("share", source, zone ? "QQ空间分享" : "QQ分享");
        QqShareBuilder builder = new QqShareBuilder();

        if (zone) {
            builder.setShareTarget(QqShareType.SHARETOQZONE);
        } else {
            builder.setShareTarget(QqShareType.SHARETOQQ);
        }

        // Cleared first, so that only the IMAGE branch leaves an image URL set.
        builder.setImageUrl(null);

        if (shareType == ShareContentType.TEXT) {// 分享文本
            builder.setShareType(QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            String url = TextUtils.isEmpty(targetUrl) ? buildAppUrl() : targetUrl;
            builder.setTargetUrl(url);
        } else if (shareType == ShareContentType.WEB) {// 分享网页
            builder.setShareType(QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            String url = TextUtils.isEmpty(targetUrl) ? buildAppUrl() : targetUrl;
            builder.setTargetUrl(url);
        } else if (shareType == ShareContentType.IMAGE) {// 分享图片
            imagePath = getShareImageUri().getPath();

            // QQ zone receives an image share as the default type with an image URL; only a QQ
            // chat uses the image-only type.
            builder.setShareType(zone ? QQShare.SHARE_TO_QQ_TYPE_DEFAULT: QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            builder.setImageUrl(imagePath);
            String url = TextUtils.isEmpty(targetUrl) ? buildAppUrl() : targetUrl;
            builder.setTargetUrl(url);
        } else if (shareType == ShareContentType.APP) {
            builder.setShareType(QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            String url = TextUtils.isEmpty(targetUrl) ? buildAppUrl() : targetUrl;
            builder.setTargetUrl(url);
        }

        // Title and summary swap by target: QQ gets the attributed text as title and the app name
        // as summary, and QQ zone gets the reverse.
        builder.setTitle(zone ? LibSettings.stageHandler.getAppName() : text + " (分享自 @示例应用)")
                .setSummary(zone ? text + " (分享自 @示例应用)" : LibSettings.stageHandler.getAppName())
                .setListener(new QqShareListener(this))
                .share(activity);
    }

    /**
     * A capture of anchorView is preferred. If there is no anchor or the capture returns null, the
     * bundled asset is used.
     */
    private Uri getShareImageUri() {
		Uri uri = null;
		if (anchorView != null) {
            uri = new ShareImageBuilder().
                    setContentView(anchorView)
                    .setCropToSquare(false)
                    .setMode(HeaderFooterMode.NORMAL)
                    .build();
			if (uri != null) {
				return uri;
			}
		}
		// The asset is copied into the app's external files directory only when that file does not
		// exist yet, so later calls reuse the copy.
		String wechatPath = LibSettings.getContext().getExternalFilesDir(null) + "/wechat.png";
		File file = new File(wechatPath);
        if (!file.isFile()) {
            try {
                InputStream is = LibSettings.getContext().getAssets()
                        .open("wechat.png");
                OutputStream os = new FileOutputStream(file);
                int bytesRead = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((bytesRead = is.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
                os.flush();
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (Exception e) {
                e.printStackTrace();
        }
        }
		uri = Uri.fromFile(file);
		return uri;
	}

	/**
	 * Passes a null URL, so any earlier targetUrl is cleared.
	 */
	public void setText(String title, String text) {
		setContent(title, text, null);
	}
	
	public void setContent(String title, String text, String url) {
		this.title = title;
		this.text = text;
		this.targetUrl = url;
	}

	public void setPageName(String pageAlias) {
		source = pageAlias;
	}

	public void setShareType(ShareContentType type) {
		this.shareType = type;
	}
}
