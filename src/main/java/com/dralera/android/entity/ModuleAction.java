/*
 * The three targets a study module card can open, stored by ordinal.
 */
package com.dralera.android.entity;

/**
 * What a study module opens. The ordinal is stored as "latest_choose_module" (0 TONGBU,
 * 1 ZONGHE, 2 MODULE), so keep this order.
 */
public enum ModuleAction {
	TONGBU, ZONGHE, MODULE
}
