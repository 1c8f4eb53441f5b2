/*
 * Click handler for one module item. It passes the adapter's fragment and its module to
 * StudyModuleFragment.handleModuleClick, which does all the work.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Module;

class ModuleClickListener2 implements
		View.OnClickListener {
	final StudyModuleFragment$ModuleAdapter adapter;
	final Module module;

	ModuleClickListener2(StudyModuleFragment$ModuleAdapter moduleAdapter, Module module) {
		adapter = moduleAdapter;
		this.module = module;
	}

	@Override
	public void onClick(View v) {
		StudyModuleFragment.handleModuleClick(adapter.fragment, module);
	}
}
