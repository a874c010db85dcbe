// Stand-in for the maker's library banner ad view (see com.telriro.teldeza.TeldeZa): an empty
// container, so layouts that hold it show no ad.
package com.telriro.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class PhShimmerBannerAdView extends FrameLayout {
    public PhShimmerBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
