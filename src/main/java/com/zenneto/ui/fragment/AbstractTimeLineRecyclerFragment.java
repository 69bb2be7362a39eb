/*
 * Base fragment for a list screen built on a refresh-and-load-more RecyclerView, with a footer for
 * paging and header views for a first-load spinner and an error or empty tip. onCreate makes the
 * image loader, and onCreateView inflates the layout and every helper view. onViewCreated then
 * asks the subclass for its adapter, wires listeners and attaches a hidden footer. Paging starts
 * from the list's load-more callback or a footer tap, shows the footer spinner, and one second
 * later calls delayLoadMore, which subclasses override to fetch. Subclasses report page sizes
 * through the setLastPageFlag overloads, and isLastPage then stops automatic load-more.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.ui.R;
import com.zenneto.ui.recyclerview.OnItemClickListener;
import com.zenneto.ui.recyclerview.OnLoadMoreListener;
import com.zenneto.ui.recyclerview.RefreshAndLoadMoreRecyclerView;

public abstract class AbstractTimeLineRecyclerFragment extends AbstractAppFragment {
    /**
     * Delay in milliseconds between showing the loading footer and calling delayLoadMore.
     */
    protected static final int DELAY_TIME = 1000;
    protected RefreshAndLoadMoreRecyclerView recyclerView;
    protected View footerView;
    protected TextView progressTip;
    protected ImageView progressImage;
    protected View lyPrgoress;
    protected TextView tvError;
    protected View errorTip;
    protected ImageView tipImage;
    protected ImageView errorImage;
    protected Button reload;

    protected CloudImageLoader imageLoader;

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            listOnItemClick(view, position);
        }
    };

    /**
     * Pauses image loading while the list is dragged or settling and resumes it once scrolling
     * stops, so it relies on imageLoader having been set in onCreate.
     */
    private RecyclerView.OnScrollListener recyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            // 当不滚动时
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                imageLoader.resume();
            } else {
                imageLoader.pause();
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            listOnLoadMore();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before any view exists, because the scroll listener attached in onViewCreated
        // calls it as soon as the list scrolls.
        imageLoader = new CloudImageLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recyclerview_layout, container, false);
        initBaseView(inflater, root);
        return root;
    }

    private void initBaseView(LayoutInflater inflater, View root) {
        recyclerView = (RefreshAndLoadMoreRecyclerView) root.findViewById(R.id.recyclerViewLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        footerView = inflater.inflate(R.layout.listview_footer_layout, recyclerView, false);

        lyPrgoress = inflater.inflate(R.layout.loading_first_layout, recyclerView, false);
        progressImage = (ImageView) lyPrgoress.findViewById(R.id.pull_to_refresh_image);
        progressTip = (TextView) lyPrgoress.findViewById(R.id.pull_to_refresh_text);

        // Inflated without a parent, unlike the footer and progress views; it reaches the list
        // only as a header when a tip is shown.
        errorTip = inflater.inflate(R.layout.loading_error, null);
        tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
        errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
        tvError = (TextView) errorTip.findViewById(R.id.tv_error);
        reload = (Button) errorTip.findViewById(R.id.btn_reload);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set before the footer is attached, and the footer is hidden at once so
        // nothing shows until paging starts.
        initAdapter();
        setViewListener();
        addLoadMoreFooterView();
    }


    protected void addLoadMoreFooterView() {
        recyclerView.addFooterView(footerView);
        dismissFooterView();
    }

    protected abstract void initAdapter();

    protected void setViewListener() {
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.addOnScrollListener(recyclerViewScrollListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipOnClick();
            }
        });

        footerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap retries only when the spinner is hidden, as after showErrorFooterView;
                // while a load is running the tap does nothing, so repeated taps cannot queue more
                // loads.
                if (!isLoadingMore()) {
                    showFooterView();
                    loadMore();
                }
            }
        });
    }

    protected void loadMore() {
        // Posting on the list view runs delayLoadMore on the UI thread after DELAY_TIME; each call
        // posts a new runnable, which is why callers check isLoadingMore or isFooterVisible first.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayLoadMore();
            }
        }, DELAY_TIME);
    }

    /**
     * The footer spinner's visibility is the loading state: showFooterView makes it visible, while
     * showErrorFooterView and dismissFooterView hide it.
     */
    protected boolean isLoadingMore() {
        return footerView.findViewById(R.id.refresh).getVisibility() == View.VISIBLE;
    }

    protected boolean isFooterVisible() {
        return footerView.findViewById(R.id.listview_footer).getVisibility() == View.VISIBLE;
    }

    protected void listOnItemClick(View view, int position) {

    }

    /**
     * Automatic load-more stops on the last page and whenever the footer text is showing, which
     * covers both a running load and the error footer; after an error only a footer tap retries.
     */
    protected void listOnLoadMore() {
        if (isLastPage()) {
            return;
        }

        if (isFooterVisible()) {
            return;
        }

        showFooterView();
        loadMore();
    }

    protected void delayLoadMore() {

    }

    protected void tipOnClick() {

    }

    protected void showListView() {
        hideProgressView();
        hideErrorTipView();
    }

    /**
     * Adds the first-load spinner as a header and removes any error tip, while showErrorTipView
     * removes the spinner, so the two headers swap rather than stack.
     */
    protected void showProgressView() {
        progressImage.setImageResource(R.drawable.default_ptr_rotate);
        progressTip.setText(R.string.pull_to_refresh_refreshing_label);
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_refresh_header);
        progressImage.startAnimation(rotation);
        recyclerView.addHeaderView(lyPrgoress);
        hideErrorTipView();
    }

    private void hideProgressView() {
        progressImage.clearAnimation();
        recyclerView.removeHeaderView(lyPrgoress);
    }

    protected void showFooterView() {
        TextView footerText = (TextView) footerView.findViewById(R.id.listview_footer);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(getString(R.string.loading));

        View refresh = footerView.findViewById(R.id.refresh);
        refresh.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_refresh_footer);
        refresh.startAnimation(rotation);
    }

    /**
     * Keeps the footer text visible with a tap-to-load message but stops and hides the spinner,
     * which makes isLoadingMore false so the footer click handler can retry.
     */
    protected void showErrorFooterView() {
        TextView footerText = (TextView) footerView.findViewById(R.id.listview_footer);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(getString(R.string.click_to_load_older_message));

        View refresh = footerView.findViewById(R.id.refresh);
        refresh.clearAnimation();
        refresh.setVisibility(View.GONE);
    }

    /**
     * showNetErrorTipView makes the reload button visible, so it has to run before the button is
     * hidden again here.
     */
    protected void showDefaultErrorTipView(int imageResource, int stringResource) {
        showNetErrorTipView(stringResource);
        errorImage.setImageResource(imageResource);
        reload.setVisibility(View.GONE);
    }

    protected void dismissFooterView() {
        footerView.findViewById(R.id.refresh).setVisibility(View.GONE);
        footerView.findViewById(R.id.refresh).clearAnimation();
        footerView.findViewById(R.id.listview_footer).setVisibility(View.GONE);
    }

    private void hideErrorTipView() {
        recyclerView.removeHeaderView(errorTip);
    }

    private void showErrorTipView() {
        recyclerView.addHeaderView(errorTip);

        hideProgressView();
    }

    /**
     * The empty state shows the tip image in place of the error image and offers no reload button.
     */
    protected void showEmptyTipView(int imageId, int stringId) {
        errorImage.setVisibility(View.GONE);
        reload.setVisibility(View.GONE);
        tipImage.setVisibility(View.VISIBLE);

        tipImage.setImageResource(imageId);
        tvError.setText(stringId);

        showErrorTipView();
    }

    private void showNetErrorTipView(int stringid) {
        errorImage.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);

        tvError.setText(stringid);

        showErrorTipView();
    }

    protected void showNetErrorTipView() {
        showNetErrorTipView(R.string.error_tip_network_error);
    }

    /**
     * Zero or negative ids leave the current image or button text unchanged; for example (0,
     * textId, 0) swaps only the message.
     */
    protected void showNetErrorTipView(int imageId, int textId, int buttonTextId) {
        if (imageId > 0) {
            errorImage.setImageResource(imageId);
        }

        if (buttonTextId > 0) {
            reload.setText(buttonTextId);
        }

        showNetErrorTipView(textId);
    }

    /**
     * Clearing first lets a full batch undo a last-page flag set by an earlier short batch; with
     * 25 items the flag ends false.
     */
    private void resetLastPageFlag(int subListSize) {
        isLastPage = false;
        setLastPageFlag(subListSize);
    }

    /**
     * Only ever sets the flag: a batch of 10 marks the last page, but a batch of 25 or more leaves
     * an earlier true value in place.
     */
    private void setLastPageFlag(int subListSize) {
        if(subListSize < 25) {
            isLastPage = true;
        }
    }

    /**
     * Compares what has been loaded against the total: 30 of 30 sets the flag, and 20 of 30 clears
     * it.
     */
    protected void setLastPageFlag(int subListSize, int listSize) {
        if (subListSize >= listSize) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }
    }

    protected void setLastPageFlag(int subListSize, boolean resetFlag) {
        if(resetFlag) {
            resetLastPageFlag(subListSize);
        } else {
            setLastPageFlag(subListSize);
        }
    }

    protected boolean isLastPage() {
        return isLastPage;
    }


    protected boolean isLastPage;
    // 总数
    protected int totalNum;
}
