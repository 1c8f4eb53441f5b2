package com.dralera.android.sys.catalog;

import android.os.Build;

import com.dralera.android.IndexedStringTable;
import com.dralera.android.LibSettings;
import com.dralera.android.sys.SubjectProvider;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ResourceWebViewClient;
import com.telvivia.tifenapp.R;

public abstract class AppConfig implements SubjectProvider {

	public static String baseUrl = "http://www.studyapp.example";
	public static String apiUrl = baseUrl + "/api/v1";
	public static String staticUrl = baseUrl + "/static/app/";
	
	public abstract boolean isDebugMode();
	
	public abstract boolean isLocalAssetMode();
	
	/**
	 * Replaces only staticUrl. apiUrl still points at the server.
	 */
	public void useLocalAssets() {
		staticUrl = "file:///android_asset/app/";
	}

	/**
	 * Resolves the final URLs, then hands them to the web clients. In a test environment the host
	 * comes from settings, or the fixed test host if none is stored.
	 */
	public final void setupEnvironment() {
		if ( BuildEnvironment.isTestEnvironment() ) {
			String server = LibSettings.getHostServer();
			if ( null == server ) {
				baseUrl = "http://test.studyapp.example";
			} else {
				baseUrl = server;
			}
			// apiUrl and staticUrl were built from the old baseUrl when the class loaded. They
			// must be rebuilt here or they keep the old host.
			apiUrl = baseUrl + "/api/v1";
			staticUrl = baseUrl + "/static/app/";
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			useLocalAssets();
		}
		// This runs last so both clients receive the final values, including the local asset
		// override.
		ResourceWebViewClient.setBaseUrl(getStaticUrl());
		ApiClient.setBaseUrl(getApiUrl());
	}

	@Override
	public String getBaseUrl() {
		return baseUrl;
	}
	
	@Override
	public String getStaticUrl() {
		return staticUrl;
	}

	@Override
	public String getApiUrl() {
		return apiUrl;
	}

	@Override
	public String getShareTitle() {
        return "提分";
		
	}

	@Override
	public String getWechatAppId() {
		return "YOUR_WECHAT_APP_ID";
	}

	@Override
	public int getIconRes(String iconId) {
		if ( "login".equals(iconId)) {
			return R.drawable.dralera_logo;
		} else if (  "logo".equals(iconId) ) {
			return R.drawable.gz_icon;
		} else if ( "tasklogo".equals(iconId)) {
			return R.drawable.gz_tasktip_logo;
		} else {
			return R.drawable.gz_dralera_icon;
		}
	}

	@Override
	public String getShareContent() {
		return "我正在使用#提分#, 最迅速的抓分方法, 最有效的提分技巧. |点击我开始传送|";
	}
	
	/** Whether this is the full edition, which offers every province. */
	public boolean isFull() {
		return true;
	}

	/** Whether this stage prepares for the junior exam (中考); the junior catalog says so. */
	public boolean isZhongkao() {
		return false;
	}

	/** Whether this stage prepares for the senior exam (高考). */
	public boolean isGaokao() {
		return !isZhongkao();
	}

	/** Stage facts under the names the screens ask for; each one is one of the members above. */
	public String getAppName() { return getShareTitle(); }
	public String getBrandName() { return getShareTitle(); }
	public String getShareText() { return getShareContent(); }
	public String getHostUrl() { return getBaseUrl(); }
	public String getSiteUrl() { return getBaseUrl(); }
	public String getWeixinAppId() { return getWechatAppId(); }
	public String getWxAppId() { return getWechatAppId(); }
	public int getResourceId(String iconId) { return getIconRes(iconId); }
	public IndexedStringTable getCatalog() { return getDataStore(); }
	public String[] getModules(int index) { return getDataStore().get(index); }
	public boolean isSeniorHigh() { return isGaokao(); }
	public boolean isHighSchool() { return isGaokao(); }
	public boolean isGaozhong() { return isGaokao(); }
	public boolean isSeniorBrand() { return isGaokao(); }
	/** Senior (gaozhong) pages use subject code 1, junior ones code 2. */
	public boolean isFirstKemu() { return isGaokao(); }
	public boolean isFirstStage() { return isGaokao(); }
	public boolean useFirstSubject() { return isGaokao(); }
	public boolean isEnabled() { return isGaokao(); }
	/** The senior stage has the 高三 grade filter, module choice and its own weixin account. */
	public boolean hasGradeFilter() { return isGaokao(); }
	public boolean isModuleChoiceEnabled() { return isGaokao(); }
	public boolean isFollowedWeixin() { return isGaokao(); }
	public boolean isJuniorHigh() { return isZhongkao(); }
	public boolean isChuzhong() { return isZhongkao(); }
	/** The junior stage always lists its nine subjects (no arts/science split). */
	public boolean hasMoreSubjects() { return isZhongkao(); }

	public String getShareDescription() {
		return "小伙伴们都在用的高考提分神器；学渣，学糕，学酥…进阶学霸的必经之路；知识模块专项突破，让你考场试卷见“熟人er”；草稿本功能，谁说做题一定要用纸的，屏幕就能当草稿纸你们造吗；漂亮的数学符号，满足外貌协会的视觉挑剔.";
	}
}
