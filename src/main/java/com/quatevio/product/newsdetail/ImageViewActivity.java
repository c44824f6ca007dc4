/*
 * Two sources fill one images list: a sticky ImageGroup, used only when no news_id came in, or an
 * ArticlePresenter request that hands results back to this activity as its ArticleView. Either way
 * showImages then sets a fresh ViewPager adapter over that list and jumps to a start page.
 * showCaption keeps the "n/total" index and the caption in step with the page on screen. The
 * presenter also loads the article's counts, and onDestroy cancels it.
 */
package com.quatevio.product.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.newsdetail.bean.ArticalStatCountBean;
import com.quatevio.product.newsdetail.bean.ImageViewDetailResponse;
import com.quatevio.product.newsdetail.bean.NewsDetailResponse;
import com.quatevio.product.newsdetail.fragments.ImageViewerFragment;
import com.quatevio.product.newsdetail.model.ImageGroup;
import com.quatevio.product.newsdetail.presenter.ArticlePresenter;
import com.quatevio.product.newsdetail.view.ArticleView;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集: pages through a picture article's pictures, one ImageViewerFragment each. The pictures
 * come from getArticle (extra news_id) or, from an article page, from the sticky ImageGroup.
 */
public class ImageViewActivity extends BaseActivity implements ArticleView {
    private int newsId;
    private int columnId;
    private String newsTitle;
    /**
     * Only the sticky ImageGroup sets startPosition; otherwise it stays 0. showImages falls back
     * to 0 when the value lies outside the list.
     */
    private int startPosition;
    /**
     * The adapter reads this list by index, so it is refilled in place and never replaced.
     */
    private final List<ImageViewDetailResponse.ImagesEntity> images = new ArrayList<>();

    private ArticlePresenter presenter;
    private ViewPager viewPager;
    private View buttonBar;
    private TextView indexView;
    private TextView summaryView;
    private TextView countView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            newsId = bundle.getInt("news_id");
            columnId = bundle.getInt("column_id");
            newsTitle = bundle.getString("news_title");
        }
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.image_view_pager);
        buttonBar = findViewById(R.id.image_view_bottom_bar);
        indexView = (TextView) findViewById(R.id.image_view_index);
        summaryView = (TextView) findViewById(R.id.image_view_summary);
        countView = (TextView) findViewById(R.id.image_view_count);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
    }

    @Override
    protected void initData() {
        // The sticky event is removed whether or not it is used, so a later opening of this screen
        // cannot pick up a stale group.
        ImageGroup group = EventBus.getDefault().removeStickyEvent(ImageGroup.class);
        // A nonzero news_id wins over the group. getInt gives 0 for a missing extra, so the group
        // is used only when no id came in.
        if (newsId == 0 && group != null) {
            newsTitle = group.getTitle();
            startPosition = group.getPosition();
            if (group.getImages() != null) {
                for (NewsDetailResponse.ImagesBean.ImagearrayBean image : group.getImages()) {
                    // Each article picture is copied into an ImagesEntity, so both sources feed
                    // the same list type.
                    images.add(new ImageViewDetailResponse.ImagesEntity(image.imageUrl, image.summary));
                }
            }
            showImages();
        } else {
            // Example: news_id 12 and column_id 3 make the call buildArticleUrl(12, 3). The counts
            // are asked for with the id as text, "12".
            presenter = new ArticlePresenter(this);
            presenter.loadArticle(presenter.buildArticleUrl(newsId, columnId));
            presenter.loadArticleStat(String.valueOf(newsId));
        }
    }

    @Override
    public void getImageViewData(ImageViewDetailResponse response) {
        // A null reply leaves whatever the pager already shows.
        if (response == null) {
            return;
        }
        // A reply without a title keeps the news_title extra, which showCaption uses when a
        // picture has no summary.
        if (response.title != null) {
            newsTitle = response.title;
        }
        // Clearing first means a second reply replaces the pictures rather than adding to them.
        images.clear();
        images.addAll(response.getImages());
        showImages();
    }

    private void showImages() {
        // A new adapter is set on each call, so the pager counts the current list.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                ImageViewerFragment fragment = new ImageViewerFragment();
                Bundle args = new Bundle();
                // Each page receives its picture as the serializable "imgEntity" argument.
                args.putSerializable("imgEntity", images.get(position));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        // Example: startPosition 5 with 3 pictures is out of range, so the pager opens on page 0.
        int position = startPosition >= 0 && startPosition < images.size() ? startPosition : 0;
        // The false argument jumps without the slide animation. ViewPager does not call
        // onPageSelected when the page does not change, for example on page 0, so the caption is
        // set directly below.
        viewPager.setCurrentItem(position, false);
        showCaption(position);
    }

    private void showCaption(int position) {
        // This covers an empty list: with no pictures the index is blank and the title stands as
        // the caption.
        if (position >= images.size()) {
            indexView.setText("");
            summaryView.setText(newsTitle);
            return;
        }
        // Example: the second of five pictures reads "2/5". A picture without a summary shows the
        // title instead.
        indexView.setText((position + 1) + "/" + images.size());
        String summary = images.get(position).getSummary();
        summaryView.setText(summary != null ? summary : newsTitle);
    }

    /** A tap on a picture shows or hides the caption bar. */
    public void setButtonBarInvisible() {
        // Any state other than VISIBLE, GONE included, turns into VISIBLE.
        buttonBar.setVisibility(buttonBar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCount) {
        if (articalStatCount != null) {
            countView.setText(String.valueOf(articalStatCount.getCountDiscuss()));
        }
    }

    @Override
    public void showError(String message) {
        // The message passed in is not shown; every failure gives the same fixed toast.
        ToastUtil.show(getApplicationContext(), getString(R.string.image_view_load_error));
    }

    @Override
    protected void onDestroy() {
        // presenter is null when the pictures came from the sticky group, so there is nothing to
        // cancel.
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }
}
