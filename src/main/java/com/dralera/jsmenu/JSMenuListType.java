/*
 * Captures the generic type ArrayList<JSMenu> for Gson through a TypeToken subclass, and also
 * holds the delegate that created it.
 */
package com.dralera.jsmenu;

import com.google.gson.reflect.TypeToken;
import com.dralera.entity.JSMenu;

import java.util.ArrayList;

class JSMenuListType extends TypeToken<ArrayList<JSMenu>> {
    final JSMenuDelegate delegate;

    JSMenuListType(JSMenuDelegate jsMenuDelegate) {
        super();
        delegate = jsMenuDelegate;
    }
}
