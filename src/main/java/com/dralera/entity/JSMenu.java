/*
 * Holds one menu entry that Gson reads from JSON; only the fields marked @Expose are filled, and
 * the entry moves between Android components as a Parcelable. The accessors turn the raw strings
 * into menu behaviour: type selects system opening, visiable is read as a flag, and showAsAction
 * is mapped to a MenuItem constant. Writing and reading the parcel must keep the same field order.
 */
package com.dralera.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;

import com.google.gson.annotations.Expose;

public class JSMenu implements Parcelable {
    @Expose
    private String name;

    @Expose
    private String action;

    @Expose
    private String data;

    @Expose
    private String showAsAction;

    @Expose
    private String type;

    @Expose
    private String title;

    /**
     * Stays 0 when the JSON omits it; the delegate uses it as both the menu item id and its order.
     */
    @Expose
    private int itemId = 0;

    /**
     * Any nonzero value counts as visible, and the default 0 hides the entry.
     */
    @Expose
    private int visiable = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.action);
        dest.writeString(this.data);
        dest.writeString(this.showAsAction);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeInt(this.itemId);
        dest.writeInt(this.visiable);
    }

    public JSMenu() {
    }

    protected JSMenu(Parcel in) {
        this.name = in.readString();
        this.action = in.readString();
        this.data = in.readString();
        this.showAsAction = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.itemId = in.readInt();
        this.visiable = in.readInt();
    }

    public static final Parcelable.Creator<JSMenu> CREATOR = new JSMenuCreator();

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSystemOpen() {
        return "system".equalsIgnoreCase(type);
    }

    public boolean isVisiable() {
        return visiable != 0;
    }

    /**
     * Matching ignores case, so "IFROOM" also works; null or any other text falls back to
     * SHOW_AS_ACTION_NEVER.
     */
    public int getShowAsAction() {
        if ("never".equalsIgnoreCase(this.showAsAction)) {
            return MenuItem.SHOW_AS_ACTION_NEVER;
        }
        if ("ifRoom".equalsIgnoreCase(this.showAsAction)) {
            return MenuItem.SHOW_AS_ACTION_IF_ROOM;
        }
        if ("always".equalsIgnoreCase(this.showAsAction)) {
            return MenuItem.SHOW_AS_ACTION_ALWAYS;
        }
        if ("withText".equalsIgnoreCase(this.showAsAction)) {
            return MenuItem.SHOW_AS_ACTION_WITH_TEXT;
        }
        if ("collapseActionView".equalsIgnoreCase(this.showAsAction)) {
            return MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW;
        }
        return MenuItem.SHOW_AS_ACTION_NEVER;
    }
}
