/*
 * Shows the top image carousel of a detail page using three parts. A ViewPager is fed by
 * ImagePagerAdapter, a row of dot indicators lives in llContainer, and an AutoScrollTask advances
 * one page every 5000 ms through HandlerUtils. The adapter reports Integer.MAX_VALUE pages and
 * maps each position onto the url list with modulo, so the pager can keep moving forward; the page
 * listener maps the selected position onto the dots in the same way. Auto-scroll has three
 * triggers. bindData starts or drops it depending on the image count, touch down or cancel stops
 * it while up restarts it, and attaching or detaching the item view starts or stops it.
 */
package com.zalbetor.huimai.adapter.detailholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.common.BannerPageTransformer;
import com.zalbetor.huimai.util.DensityUtils;
import com.zalbetor.huimai.util.HandlerUtils;

import java.util.List;

public class DTopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_d_top_points_behind)
    LinearLayout llContainer;
    @BindView(R.id.item_d_top_vp)
    ViewPager mViewPager;
    /**
     * Null until a bind with more than one image. It is set back to null when a later bind has one
     * image or none, and after that the attach and touch handlers do nothing.
     */
    private AutoScrollTask autoScrollTask;

    public DTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Auto-scroll runs only while the carousel is on screen, so a recycled holder or a closed
        // screen no longer keeps it going.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoScrollTask != null)
                    autoScrollTask.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (autoScrollTask != null)
                    autoScrollTask.stop();
            }
        });
    }

    /**
     * Each call builds a new adapter and a new set of dots, so a recycled holder fully replaces
     * what an earlier item showed.
     */
    public void bindData(Context context, List<String> imgUrls) {
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(context, imgUrls);

        mViewPager.setAdapter(pagerAdapter);

        // Clears the dots of an earlier bind so the row ends with exactly one dot per url.
        llContainer.removeAllViews();
        pagerAdapter.notifyDataSetChanged();
        ImageView imageView;
        LinearLayout.LayoutParams params;
        // With 3 urls this adds three dots: dot 0 red, and dots 1 and 2 white, each with an 8 dp
        // left margin.
        for (int i = 0; i < imgUrls.size(); i++) {
            imageView = new ImageView(context);

            // The first dot starts red to match url index 0.
            imageView.setImageResource(i == 0 ? R.drawable.shape_point_red : R.drawable.shape_point_white);

            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is only placed between dots, so the first dot has no leading gap.
            if (i != 0)
                params.leftMargin = DensityUtils.dp2px(8.0F);
            llContainer.addView(imageView, params);
        }

        // Replaces the listener of an earlier bind instead of adding one more.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更新小圆点
                int childCount = llContainer.getChildCount();
                // The pager positions run far past the dot count, so modulo maps them back. For
                // example, with 3 dots, position 7 gives 7 % 3 = 1, so the second dot turns red.
                // This matches the index instantiateItem uses for that page's image.
                int pos = position % childCount;
                for (int i = 0; i < childCount; i++) {
                    ImageView oneChild = (ImageView) llContainer.getChildAt(i);
                    oneChild.setImageResource(i == pos ? R.drawable.shape_point_red : R.drawable.shape_point_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置viewPager的触碰事件监听
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and cancel stop auto-scroll so the pager does not move under the finger. Up
                // starts it again with a full 5000 ms delay.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //按下事件
                    case MotionEvent.ACTION_CANCEL://取消事件
                        if (autoScrollTask != null)
                            autoScrollTask.stop();//轮播自动停止
                        break;
                    case MotionEvent.ACTION_UP: //抬起事件
                        if (autoScrollTask != null)
                            autoScrollTask.start();//轮播自动开始
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager itself, so manual swiping
                // keeps working.
                return false;
            }
        });

        //给viewPager切换效果
        mViewPager.setPageTransformer(true, new BannerPageTransformer());

        // With one image or none there is nothing to rotate, so the task is stopped and dropped.
        // An existing task is reused, and start() replaces its pending post.
        if (imgUrls.size()>1) {
            if (autoScrollTask == null)
                autoScrollTask = new AutoScrollTask();
            autoScrollTask.start();
        } else if (autoScrollTask != null) {
            autoScrollTask.stop();
            autoScrollTask = null;
        }
    }


    /**
     * Advances the pager one page, then reschedules itself. It keeps running until stop() is
     * called, which happens when the carousel leaves the screen.
     */
    private class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            // The field is cleared by unbind(), so a post that is still pending after that skips
            // the page change.
            if (mViewPager != null) {
                int totalPosition = mViewPager.getCurrentItem();

                //让viewpage切换到下一个地址去
                mViewPager.setCurrentItem(++totalPosition);
            }

            // Posting itself again forms a loop every 5000 ms that only stop() breaks.
            HandlerUtils.postDelayed(this, 5000);
        }

        public void start() {
            // stop() runs first, so calling start() while a post is pending replaces it instead of
            // queuing a second one that would double the speed.
            stop();

            HandlerUtils.postDelayed(this, 5000);
        }

        public void stop() {
            HandlerUtils.removeCallbacks(this);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> urls;

        public ImagePagerAdapter(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // The very large count lets both the user and the task keep moving forward;
            // instantiateItem maps each position back onto the real list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView added in instantiateItem, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // For example, with 4 urls, position 9 loads urls.get(9 % 4), which is the url at
            // index 1.
            loadImage(context, urls.get(position % urls.size()), imageView);
            // The view has to be added to the container before it is returned, because ViewPager
            // expects each page to be in the container already.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView once its page leaves the range the pager keeps alive, so views
            // do not pile up as the carousel runs.
            container.removeView((View) object);
        }

        public void loadImage(Context context, String url, ImageView imageView) {
            // Uses Glide with a 600 ms cross-fade and a placeholder while loading. The source data
            // is cached on disk, so revisiting a page after wrapping around can avoid another
            // download.
            Glide.with(context)
                    .load(url)
                    .crossFade(600)
                    .priority(Priority.IMMEDIATE)//设置优先级
                    .placeholder(R.drawable.img_goods_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }
}
