package com.dralera.android.fragment;

import com.dralera.android.entity.StudyMode;

class CourseModeSwitchMap {
    static final int[] $MAP;

    static {
        // Indexed by StudyMode ordinal; unlisted modes stay 0. A constant missing at runtime is
        // skipped, leaving its slot 0.
        $MAP = new int[StudyMode.values().length];
        try {
            $MAP[StudyMode.TONGBU.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $MAP[StudyMode.ZONGHE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $MAP[StudyMode.MODULE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
