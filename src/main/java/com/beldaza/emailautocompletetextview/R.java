package com.beldaza.emailautocompletetextview;

/**
 * Master class for aggregating references to embedded resources of the library.
 */
public final class R {
    public static final class styleable {
        public static final int[] EmailAutoCompleteTextView = { 2130772037, 2130772038 };
        public static final int EmailAutoCompleteTextView_setClearButtonEnabled = 0;
        public static final int EmailAutoCompleteTextView_clearButtonDrawable = 1;
    }

    public static final class drawable {
        public static final int close = 2130837565;
    }

    public static final class attr {
        public static final int setClearButtonEnabled = 2130772037;
        public static final int clearButtonDrawable = 2130772038;
    }
}
