/*
 * Fills a ConvenientBanner with image URLs and, when there is more than one, styles it as an
 * auto-turning carousel that shows parts of the neighbouring pages. NetworkImageHolderView builds
 * each page. A null banner or null list does nothing, and a one-entry list gets its page but no
 * indicator, transformer or turning.
 */
package com.cn.jalnevan.ui.banner;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.cn.jalnevan.R;
import com.cn.jalnevan.ui.banner.transformer.ScaleInTransformer;
import com.cn.jalnevan.util.ScreenUtils;
import com.cn.jalnevan.util.TDevice;
import com.cn.jalnevan.util.improve.ClassUtil;

import java.util.List;

public class BannerUtil {

    public BannerUtil() {
    }



    public void setBanner(ConvenientBanner banner, List<String> list) {
        if (banner != null) {
            if (list != null) {
                // The creator returns a fresh NetworkImageHolderView for each page, and each list
                // entry is the image URL handed to that page.
                banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>(){
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }

                }, list);
                // Carousel styling applies only to two or more pages, so a single page never
                // turns.
                if (list.size() > 1) {
                      banner
                        .setPageIndicator(new int[]{R.mipmap.wdhk_icon_point_grey, R.mipmap.wdhk_icon_point_red})
                        .setPageTransformer(new ScaleInTransformer())
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    try{
                        // The banner's inner ViewPager is private, so it is read reflectively to show neighbouring pages
                        ViewPager viewPager = (ViewPager) ClassUtil.getFieldValue(banner, "viewPager");
                        ((RelativeLayout) viewPager.getParent()).setClipChildren(false);
                        // Width and height are set to the screen's size, and the 15dp side margins
                        // set next leave a strip at each edge where neighbouring pages show.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                        params.leftMargin = (int) TDevice.dp2px(15);
                        params.rightMargin = params.leftMargin;
                        viewPager.setLayoutParams(params);
                        // With clipping off on both the pager and its parent, neighbouring pages
                        // drawn beyond the pager's bounds stay visible.
                        viewPager.setClipChildren(false);
                        viewPager.setPageMargin((int) TDevice.dp2px(5));
                        // Keeps up to three pages on each side attached, so the visible neighbours
                        // are already laid out.
                        viewPager.setOffscreenPageLimit(3);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The banner turns to the next page every 2000 ms.
                    banner.startTurning(2000);


                }
            }
        }
    }

}
