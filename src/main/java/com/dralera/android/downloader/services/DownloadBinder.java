/*
 * Binder that hands the bound client a direct reference to DLService, so calls go straight to the
 * service object.
 */
package com.dralera.android.downloader.services;

import android.os.Binder;

/**
 * What a client bound to DLService gets: the service, to start or cancel downloads and set its
 * listener.
 */
public class DownloadBinder extends Binder {
	final DLService service;

	DownloadBinder(DLService service) {
		this.service = service;
	}

	public DLService getService() {
		return service;
	}
}
