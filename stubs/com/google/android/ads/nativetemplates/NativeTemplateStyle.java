// Stand-in for the Google native ad templates' NativeTemplateStyle (ad services are not
// rebuilt): the default style.
package com.google.android.ads.nativetemplates;

/** How a TemplateView draws its ad. */
public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    /** Builds a NativeTemplateStyle. */
    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
