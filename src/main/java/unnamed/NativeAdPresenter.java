package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.zenmedor.common.CommonData;
import com.zenmedor.iaasdk.callback.AdShowCallback;

/**
 * One loaded native ad, placed by the game: the ad's title, on green or, for type 1, on nothing.
 */
public class NativeAdPresenter {
    private final NativeAd nativeAd;
    private TextView adView;

    public NativeAdPresenter(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Width and height are scaled by scale percent, then the view is moved by the offsets from
     * where gravity puts it.
     */
    public void show(int width, int height, int gravity, int offsetX, int offsetY, int scale, int type,
                     AdShowCallback callback, final String subChannel) {
        Activity activity = CommonData.getActivity();
        // Removes the view from an earlier show first, so this ad is never on screen twice.
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Any type other than 1 is a plain native ad with a background.
        final AdType.AdFormat adFormat = type == 1 ? AdType.AdFormat.NativeTransparent : AdType.AdFormat.Native;
        adView = new TextView(activity);
        adView.setText(nativeAd.getTitle());
        adView.setTextColor(Color.WHITE);
        if (adFormat == AdType.AdFormat.Native) {
            adView.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        }
        adView.setTranslationX(offsetX);
        adView.setTranslationY(offsetY);
        adView.setOnClickListener(v -> GravityEngineHelper.trackAdClick(adFormat, subChannel));
        // Integer math: width 300 and height 100 at scale 150 give 450 by 150. A scale of 100
        // keeps the size.
        activity.addContentView(adView, new FrameLayout.LayoutParams(width * scale / 100, height * scale / 100, gravity));
        // The callback may be null; analytics is told either way.
        if (callback != null) callback.onShow();
        GravityEngineHelper.trackAdShow(adFormat, subChannel);
    }
}
