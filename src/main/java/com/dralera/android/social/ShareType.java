/*
 * Kind of WeChat message; WeChatShare.share handles only TEXT, IMAGE, WEBPAGE and APPMSG.
 */
package com.dralera.android.social;

public enum ShareType {
	TEXT, IMAGE, MUSIC, VIDEO, WEBPAGE, APPMSG, EMOJIMSG; 
}
