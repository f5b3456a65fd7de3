/*
 * Wraps one loaded native ad from AdManager's banner list and draws it as a full-width TextView
 * added over the activity's content. show first removes any view it added before, so repeated
 * calls keep a single banner on screen. It then reports the show, and reports clicks on the view,
 * to GravityEngineHelper. destroy takes the view down, releases the ad and drops this entry from
 * the list.
 */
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
 * One loaded native ad shown as a banner across the game: the ad's title on a blue strip.
 */
public class NativeBannerAd {
    private final NativeAd nativeAd;
    /**
     * Null while nothing is on screen. removeBannerView resets it, so a second removal does
     * nothing.
     */
    private TextView bannerView;

    public NativeBannerAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void show(AdShowCallback callback, int gravity, final String subChannel) {
        Activity activity = CommonData.getActivity();
        removeBannerView();
        bannerView = new TextView(activity);
        bannerView.setText(nativeAd.getTitle());
        bannerView.setTextColor(Color.WHITE);
        bannerView.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        bannerView.setOnClickListener(v -> GravityEngineHelper.trackAdClick(AdType.AdFormat.NativeBanner, subChannel));
        // The width fills the parent and the height wraps the title, so only gravity decides where
        // the strip sits.
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        // The callback may be null; the show is tracked either way.
        if (callback != null) callback.onShow();
        GravityEngineHelper.trackAdShow(AdType.AdFormat.NativeBanner, subChannel);
    }

    /**
     * Also empties the banner cache, so the next showNativeBanner loads a new ad.
     */
    public void destroy() {
        removeBannerView();
        nativeAd.destroy();
        // Removes only this entry, and needs the list that AdManager.loadNativeBanner created.
        AdManager.getInstance().getNativeBannerCache().remove(this);
    }

    private void removeBannerView() {
        if (bannerView != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            bannerView = null;
        }
    }
}
