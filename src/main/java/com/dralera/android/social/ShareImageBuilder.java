/*
 * Gathers settings into a single PageShareImage, and build has that object save a capture of the
 * given view and return the file Uri. The setters return the builder so they can be chained. Only
 * the content view is required before build; the file name gets a default there.
 */
package com.dralera.android.social;

import android.net.Uri;
import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 生成带头部和尾部的分享截图
 */
public class ShareImageBuilder {

    private PageShareImage image = new PageShareImage();

    /**
     * 分享大图模式 {@link HeaderFooterMode}
     */
    public ShareImageBuilder setMode(HeaderFooterMode mode) {
        image.mode = mode;
        return this;
    }

    /**
     * 要截图的View
     */
    public ShareImageBuilder setContentView(View view) {
        image.contentView = view;
        return this;
    }

    public ShareImageBuilder setCropToSquare(boolean crop) {
        image.saveToAlbum = crop;
        return this;
    }

    public ShareImageBuilder setRoundCorners(boolean round) {
        image.drawEdges = round;
        return this;
    }

    /**
     * 生成截图
     */
    public Uri build() {
        // Fails fast, because there is nothing to capture without a view.
        if (image.contentView == null) {
            throw new IllegalArgumentException("Can't create ShareImageCreator without setContentView");
        }
        // When no file name has been set, the current time formatted by PageShareImage.dateFormat
        // becomes the name.
        if (image.fileName == null) {
            Calendar calendar = GregorianCalendar.getInstance();
            image.fileName = PageShareImage.dateFormat.format(calendar.getTime());
        }
        return image.saveImage();
    }

}
