// Stand-in for the Google native ad templates' NativeTemplateStyle (ad services are not
// rebuilt): the default style.
package com.google.android.ads.nativetemplates;

/** How a TemplateView draws its ad. */
public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    /** Builds a NativeTemplateStyle: a builds. */
    public static class Builder {

        public NativeTemplateStyle a() {
            return new NativeTemplateStyle();
        }
    }
}
