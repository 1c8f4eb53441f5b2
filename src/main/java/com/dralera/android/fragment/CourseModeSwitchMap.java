package com.dralera.android.fragment;

import com.dralera.android.entity.ModuleAction;

class CourseModeSwitchMap {
    static final int[] $MAP;

    static {
        // Indexed by ModuleAction ordinal; unlisted modes stay 0. A constant missing at runtime is
        // skipped, leaving its slot 0.
        $MAP = new int[ModuleAction.values().length];
        try {
            $MAP[ModuleAction.TONGBU.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $MAP[ModuleAction.ZONGHE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $MAP[ModuleAction.MODULE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
