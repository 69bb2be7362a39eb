/*
 * Drives an empty-state panel through data binding: a message with a reload button, a loading
 * spinner, or the panel hidden and the content restored. It binds either to a FragmentLayoutView's
 * empty view, whose content and empty views it also toggles, or to a plain view paired with an
 * XRefreshRecyclerView. For the latter, pull-to-load is turned off while the panel shows.
 * bindParts must run first, because every other method uses the binding it creates.
 */
package com.zenneto.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.enums.EmptyOperationType;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.DefaultEmptyViewBinding;
import com.cloud.coms.refresh.XRefreshRecyclerView;
import com.cloud.coms.widgets.FragmentLayoutView;
import com.cloud.objects.ObjectJudge;

public class DefaultEmptyViewParts implements View.OnClickListener
{
    private Context context;
    private DefaultEmptyViewBinding binding;
    private OnDefaultEmptyViewPartsListener onDefaultEmptyViewPartsListener;
    private FragmentLayoutView fragmentLayoutView;
    private XRefreshRecyclerView refreshRecyclerView;

    /**
     * A null layout returns early and leaves the binding unset. The reload button's clicks come
     * back to this object's onClick.
     */
    public void bindParts(FragmentLayoutView fragmentLayoutView, OnDefaultEmptyViewPartsListener onDefaultEmptyViewPartsListener)
    {
        if (fragmentLayoutView == null) return;
        this.fragmentLayoutView = fragmentLayoutView;
        this.context = fragmentLayoutView.getContext();
        this.onDefaultEmptyViewPartsListener = onDefaultEmptyViewPartsListener;

        this.binding = DataBindingUtil.bind(fragmentLayoutView.getEmptyView());
        this.binding.reloadBtn.setOnClickListener(this);
    }

    /**
     * For use without a FragmentLayoutView; show and hide then change only the bound view and the
     * recycler's load state.
     */
    public void bindParts(View view, XRefreshRecyclerView refreshRecyclerView, OnDefaultEmptyViewPartsListener
            onDefaultEmptyViewPartsListener)
    {
        if (view == null) return;
        this.refreshRecyclerView = refreshRecyclerView;
        this.context = view.getContext();
        this.onDefaultEmptyViewPartsListener = onDefaultEmptyViewPartsListener;

        this.binding = DataBindingUtil.bind(view);
        this.binding.reloadBtn.setOnClickListener(this);
    }

    /**
     * Re-enables the reload button but leaves its visibility alone. After a reload click or hide
     * has hidden it, setReloadViewVisibility is needed to show it again.
     */
    public void show(CharSequence message)
    {
        this.binding.emptyViewRl.setVisibility(View.VISIBLE);
        this.binding.tipImageIv.setVisibility(View.VISIBLE);
        this.binding.tipTv.setText(message);
        this.binding.progressPb.setVisibility(View.GONE);
        this.binding.reloadBtn.setEnabled(true);

        if (this.fragmentLayoutView != null)
        {
            final View contentView = this.fragmentLayoutView.getContentView();
            if (contentView != null)
            {
                contentView.setVisibility(View.GONE);
            }

            final View emptyView = this.fragmentLayoutView.getEmptyView();
            if (emptyView != null)
            {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        setRefreshRecyclerViewLoadEnable(false);
    }

    /**
     * Does nothing when no bindParts call has set the context.
     */
    public void show(int resId)
    {
        if (this.context == null) return;
        this.show(this.context.getString(resId));
    }

    /**
     * Leaves the reload button hidden; a later show does not bring it back.
     */
    public void hide()
    {
        this.binding.emptyViewRl.setVisibility(View.GONE);
        this.binding.reloadBtn.setVisibility(View.GONE);
        this.binding.reloadBtn.setEnabled(false);
        this.binding.progressPb.setVisibility(View.GONE);

        if (this.fragmentLayoutView != null)
        {
            final View contentView = this.fragmentLayoutView.getContentView();
            if (contentView != null)
            {
                contentView.setVisibility(View.VISIBLE);
            }

            final View emptyView = this.fragmentLayoutView.getEmptyView();
            if (emptyView != null)
            {
                emptyView.setVisibility(View.GONE);
            }
        }

        setRefreshRecyclerViewLoadEnable(true);
    }

    public void setReloadViewVisibility(int visibility)
    {
        this.binding.reloadBtn.setVisibility(visibility);
    }

    @Override
    public void onClick(View v)
    {
        // The id check limits the handling to the reload button, since this object is a general
        // click listener.
        if (v.getId() == R.id.reload_btn)
        {
            if (this.onDefaultEmptyViewPartsListener != null)
            {
                // The listener is called before the panel switches to its loading state.
                this.onDefaultEmptyViewPartsListener.onReloadCall(v);
            }

            // A tag naming the login or go operation type leaves the panel unchanged. Any other
            // tag, including none (read as "null"), switches the panel to loading and hides the
            // button.
            if (!ObjectJudge.isContains(String.valueOf(v.getTag()), EmptyOperationType.login.name(), EmptyOperationType.go.name()))
            {
                v.setEnabled(false);
                this.binding.progressPb.setVisibility(View.VISIBLE);
                this.binding.tipTv.setText("加载中请稍候");
                this.binding.tipImageIv.setVisibility(View.GONE);
                this.binding.reloadBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty text is ignored, leaving text and tag unchanged. A null operation type clears the tag,
     * which onClick then handles as a plain reload.
     */
    public void setButtonText(String text, EmptyOperationType operationType)
    {
        if (TextUtils.isEmpty(text)) return;
        this.binding.reloadBtn.setText(text);
        this.binding.reloadBtn.setTag(operationType == null ? null : operationType.name());
    }

    public void setButtonText(String text)
    {
        this.setButtonText(text, null);
    }

    public void setButtonText(int resId, EmptyOperationType operationType)
    {
        if (this.context == null) return;
        final String value = this.context.getResources().getString(resId);
        this.setButtonText(value, operationType);
    }

    public void setButtonText(int resId)
    {
        this.setButtonText(resId, null);
    }

    /**
     * An empty message does nothing. Unlike show, this hides the reload button and leaves its
     * enabled state as it was.
     */
    public void showLoading(String message)
    {
        if (TextUtils.isEmpty(message)) return;
        this.binding.emptyViewRl.setVisibility(View.VISIBLE);
        this.binding.tipImageIv.setVisibility(View.GONE);
        this.binding.tipTv.setText(message);
        this.binding.reloadBtn.setVisibility(View.GONE);
        this.binding.progressPb.setVisibility(View.VISIBLE);

        if (this.fragmentLayoutView != null)
        {
            final View contentView = this.fragmentLayoutView.getContentView();
            if (contentView != null)
            {
                contentView.setVisibility(View.GONE);
            }

            final View emptyView = this.fragmentLayoutView.getEmptyView();
            if (emptyView != null)
            {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        setRefreshRecyclerViewLoadEnable(false);
    }

    /**
     * Does nothing unless the XRefreshRecyclerView overload of bindParts supplied a recycler.
     */
    private void setRefreshRecyclerViewLoadEnable(boolean isLoadEnable)
    {
        if (this.refreshRecyclerView != null)
        {
            this.refreshRecyclerView.setTemporaryPullLoadEnable(isLoadEnable);
        }
    }
}
