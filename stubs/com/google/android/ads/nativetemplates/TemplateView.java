// Stand-in for the Google native ad templates' TemplateView (ad services are not rebuilt): a
// view for layouts that stays empty, as no native ad is ever loaded.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad; with no ads it shows nothing. */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the style, which the library applies to its template views.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /** Shows the ad; the stand-in ad service never hands one over. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
