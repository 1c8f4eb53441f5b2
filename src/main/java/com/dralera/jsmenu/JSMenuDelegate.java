/*
 * Turns a JSON menu description into an Android options menu and routes clicks back to a listener.
 * init parses the "menus" array with Gson, keeps the entries whose action matches a MenuAction
 * value, and asks the listener to invalidate. populateMenu then builds a submenu from the kept
 * list, and onMenuItemSelected maps a clicked id back to its entry. reset drops the shared
 * listener, Gson instance and list, so the other calls have entries only after a successful init.
 */
package com.dralera.jsmenu;

import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralera.entity.JSMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSMenuDelegate {
    private InvalidateMenuListener listener;
    private ArrayList<JSMenu> menus;
    private int menuIcon = 0;
    private Gson gson;
    private Type listType;

    /**
     * Only stores the icon, and the menu argument is ignored; the icon takes effect on the next
     * populateMenu.
     */
    public boolean setMenuIcon(int imgId, Menu menu) {
        menuIcon = imgId;
        return true;
    }

    /**
     * Returns true for every item, whichever group it is in; any exception in the lookup is
     * printed and swallowed.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getGroupId() == 1) {
            try {
                // The item id is matched against the entries' itemId, so id 0, the parent "更多"
                // item, never triggers an action.
                int index = item.getItemId();
                if (index > 0) {
                    for (JSMenu menu : menus) {
                        if (menu.getItemId() != index) {
                            continue;
                        }
                        Log.e("JSMenuDelegate", menu.getAction());
                        if (listener != null) {
                            listener.onMenuAction(menu);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }

    /**
     * Returns false and leaves the menu empty when there are no entries; otherwise it returns
     * true, even if every entry turned out hidden.
     */
    public boolean populateMenu(Menu menu) {
        menu.clear();
        if (menus == null || menus.size() < 1) {
            return false;
        }

        // Group 1 marks the items this delegate owns; onMenuItemSelected looks up clicks only from
        // that group.
        SubMenu subMenu = menu.addSubMenu(1, 0, 0, "更多");

        MenuItem item = subMenu.getItem();
        if (menuIcon != 0) {
            item.setIcon(menuIcon);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        Iterator<JSMenu> ite = menus.iterator();
        JSMenu jsmenu;
        while (ite.hasNext()) {
            jsmenu = ite.next();
            // Hidden entries are removed from menus for good.
            if (jsmenu.isVisiable()) {
                int index = jsmenu.getItemId();
                // itemId serves as both id and order, so an entry with itemId 3 sorts after one
                // with 2 and is found again by id 3 on click.
                SubMenu inner = subMenu.addSubMenu(1, index, index, jsmenu.getName());
                item = inner.getItem();
                int showAsAction = jsmenu.getShowAsAction();
                MenuItemCompat.setShowAsAction(item, showAsAction);
            } else {
                // Calling remove on the iterator rather than on the list keeps the iteration
                // valid.
                ite.remove();
            }
        }
        // If every entry was hidden, the parent item is cleared as well.
        if (menus.size() < 1) {
            menu.clear();
        }
        return true;
    }

    public void reset() {
        listener = null;
        gson = null;
        listType = null;
        if (menus != null) {
            menus.clear();
        }
        menus = null;
        menuIcon = 0;
    }

    /**
     * Returns true after notifying the listener. On any failure, such as bad JSON, a missing
     * "menus" array or a null listener, it resets all state, including a listener from an earlier
     * call, and returns false.
     */
    public boolean init(InvalidateMenuListener listener, String initJSMenu) {
        try {
            JSONObject json = new JSONObject(initJSMenu);
            Log.i("JSMenuDelegate", "initJSMenu->" + initJSMenu);

            if (listener == null) {
                throw new IllegalArgumentException("InvalidateMenuListener must be set!");
            }
            if (gson == null) {
                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                gson = builder.create();
            }

            if (listType == null) {
                listType = new JSMenuListType(this).getType();
            }

            if (menus == null) {
                menus = new ArrayList<JSMenu>();
            }

            menus.clear();
            JSONArray array = json.getJSONArray("menus");
            JSONObject item = null;
            JSMenu jsmenu;
            for (int i = 0; i < array.length(); i++) {
                item = (JSONObject) array.get(i);
                jsmenu = gson.fromJson(item.toString(), JSMenu.class);
                MenuAction[] actions = MenuAction.values();
                // The action values are distinct, so an entry is added at most once; a null or
                // unknown action drops it, e.g. "Share" is kept but "mail" is not.
                for (int k = 0; k < actions.length; k++) {
                    if (actions[k].getValue().equalsIgnoreCase(jsmenu.getAction())) {
                        menus.add(jsmenu);
                    }
                }
            }
            this.listener = listener;
            this.listener.onInvalidate();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        reset();
        return false;
    }
}
