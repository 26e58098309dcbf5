/*
 * Base for RecyclerView adapters that keep the items in one list. It asks the subclass for a view
 * type and a binding class per item, inflates that class through BaseActivity.inflate and hands
 * the binding to onBindView. Click and long-click listeners are stored in fields and attached to
 * each row on every bind. The list can be replaced with refreshData or grown with addData.
 */
package com.dradadex.xk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over a list, whose items are shown by the binding class that
 * {@link #onCreateView} names for their view type.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row is created.
     */
    public Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    public ArrayList<T> data;
    /**
     * Null means rows get no click listener.
     */
    private OnItemClickListener<? super T> onItemClickListener;
    private OnItemClickListener<? super T> onLongItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnPositionClickListener {
        void onItemClick(View view, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BaseAdapter() {
        // Starts with an empty list, so addData works without an earlier refreshData.
        this(new ArrayList<>());
    }

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(OnPositionClickListener listener) {
        // Wraps a position-only listener so both overloads share one field; the item is dropped.
        onItemClickListener = (view, item, position) -> listener.onItemClick(view, position);
    }

    public void setOnLongItemClickListener(OnItemClickListener<? super T> listener) {
        onLongItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnPositionClickListener listener) {
        onLongItemClickListener = (view, item, position) -> listener.onItemClick(view, position);
    }

    public void refreshData(ArrayList<T> list) {
        // Replaces the reference and redraws every row; the caller's list itself becomes the data.
        data = list;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        // The new item is last: with four items after the add, position 3 is announced.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set here because subclasses use context in onBindView, and a holder is created before it
        // is bound.
        context = parent.getContext();
        // BaseActivity.inflate passes false for attaching, which leaves the RecyclerView to add
        // the row itself.
        return new BindingHolder(BaseActivity.inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        // Set on every bind, so a recycled row drops the previous item's listener. The item is the
        // one bound, but the position is read at click time, so it reflects later inserts and
        // removals.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null
                : v -> onItemClickListener.onItemClick(v, item, holder.getBindingAdapterPosition()));
        holder.itemView.setOnLongClickListener(onLongItemClickListener == null ? null : v -> {
            onLongItemClickListener.onItemClick(v, item, holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        // Passes the holder's view type, the one onCreateView was given for this row.
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
    }
}
