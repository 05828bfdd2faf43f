/*
 * Wraps a caller-owned list in a RecyclerView adapter. The framework's onCreateViewHolder hands
 * inflation to the subclass's overload and attaches one click listener per holder, and
 * onBindViewHolder passes the item at that position to bindViewHolder. The list is held by
 * reference, so its size and items are read anew on every count and bind.
 */
package com.talnolin.chesttracker.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a fixed list. Subclasses inflate and bind the rows; a tap on a row is
 * handed to the item click listener, if one is set.
 */
public abstract class UnderRecyclerViewAdapter<T, VH extends UnderRecyclerViewAdapter.BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private List<T> items;
    private OnItemClickListener<T> itemClickListener;

    public UnderRecyclerViewAdapter(List<T> items) {
        // No copy is made and null is not checked; a null list fails at the first getItemCount.
        this.items = items;
    }

    public abstract VH onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(VH holder, T item, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so rows take the theme of the screen they
        // sit in.
        final VH holder = onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because holders are reused for other rows.
                int position = holder.getAdapterPosition();
                // The listener is read at click time, so one set after the rows exist still gets
                // taps; with none set, a tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(v, position, getItem(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClickListener(View rowView, int position, T item);
    }

    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
