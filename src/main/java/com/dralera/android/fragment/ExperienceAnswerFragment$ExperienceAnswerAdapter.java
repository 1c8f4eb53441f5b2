package com.dralera.android.fragment;
